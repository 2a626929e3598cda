/*
 * Shows a swipeable gallery with one page per ImageInfo, each page holding a PhotoView and a
 * progress bar. instantiateItem inflates the page, sets a default drawable, then has Glide load
 * the entry's bigImageUrl as a bitmap into the PhotoView and hides the progress bar once the load
 * ends either way. ViewPager reports the visible page through setPrimaryItem, and getPrimaryItem
 * and getPrimaryImageView read it back. A tap on a photo casts the context to ImagePreviewActivity
 * and calls finishActivityAnim, so the adapter must be built with that activity as its context.
 */
package com.sytarix.app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.sytarix.app.R;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.ui.activity.ImagePreviewActivity;
import com.sytarix.app.view.photoview.PhotoView;
import com.sytarix.app.view.photoview.PhotoViewAttacher;

import java.util.List;

public class ImagePreviewAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener {

    private List<ImageInfo> imageInfo;
    private Context context;
    private View currentView;


    public ImagePreviewAdapter(Context context, @NonNull List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
        this.context = context;
    }

    @Override
    public int getCount() {
        return imageInfo == null ? 0 : imageInfo.size();
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The page object is the inflated view itself, so it can be kept as the current page
        // directly; getPrimaryImageView needs this to have been set by the pager first.
        currentView = (View) object;
    }

    public View getPrimaryItem() {
        return currentView;
    }

    public ImageView getPrimaryImageView() {
        return currentView.findViewById(R.id.pv);
    }


    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_photoview, container, false);
        ProgressBar pb = itemView.findViewById(R.id.pb);
        PhotoView photoView = itemView.findViewById(R.id.pv);

        // info stays null only when the list is empty, and then getCount is 0, so the pager has no
        // position to request.
        ImageInfo info = null;
        if (imageInfo != null && imageInfo.size() != 0) {
            info = imageInfo.get(position);
        }


        photoView.setOnPhotoTapListener(this);
        // The default colour drawable gives the PhotoView content before Glide applies its
        // placeholder and starts the request.
        showExcessPic(info,photoView);
        pb.setVisibility(View.VISIBLE);

        Glide.with(context).asBitmap().load(info.bigImageUrl)
                .placeholder(R.mipmap.ic_image_default)
                .error(R.mipmap.ic_image_default).listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                pb.setVisibility(View.GONE);
                // Returning false lets Glide go on to put the error drawable into the PhotoView;
                // the listener only hides the spinner.
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                pb.setVisibility(View.GONE);
                // Returning false here likewise leaves setting the bitmap on the target to Glide.
                return false;
            }
        }).into(photoView);
        // The view must be added to the container before it is returned, because destroyItem later
        // removes this same object.
        container.addView(itemView);
        return itemView;
    }

    private void showExcessPic(ImageInfo info, PhotoView view) {
        view.setImageResource(R.drawable.ic_default_color);

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onOutsidePhotoTap() {

    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((ImagePreviewActivity) context).finishActivityAnim();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Identity comparison works because instantiateItem returns the page view as its key
        // object.
        return view == object;
    }
}
