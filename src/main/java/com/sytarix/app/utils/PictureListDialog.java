/*
 * Shows a list of image URLs in a full-screen ViewPager, one zoomable PhotoView per page, each
 * loaded by Glide, with a "current/total" counter kept in step by a page-change listener. A tap on
 * or outside a picture closes the dialog. The save button only notifies OnSavePictureListener. The
 * caller then calls savePic, which loads the current page's URL again as a Bitmap, inserts it into
 * MediaStore and reports success or failure to a SavePictureStatusListener. savePic depends on
 * onCreate having run, because it reads the pager's current item; before that it fails at once.
 */
package com.sytarix.app.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.sytarix.app.R;
import com.sytarix.app.view.photoview.PhotoView;
import com.sytarix.app.view.photoview.PhotoViewAttacher;

import java.util.List;

/**
 * 全屏看大图：左右滑动切换、双指缩放，单击关闭。“保存图片”回调 OnSavePictureListener，
 * 调用方（检查权限后）再用 savePic 把当前这张存进系统相册。
 */
public class PictureListDialog extends Dialog {
    /**
     * Held as given, one page per entry. Its size is both the adapter's page count and the
     * counter's total.
     */
    private final List<String> mUrls;
    /**
     * Requested first page. It may be out of range; onCreate clamps it.
     */
    private final int mStartIndex;
    /**
     * May be null. The save button then does nothing.
     */
    private final OnSavePictureListener mOnSavePictureListener;
    /**
     * Assigned in onCreate. savePic treats null as "not created yet" and otherwise saves the URL
     * at its current item.
     */
    private ViewPager mViewPager;

    public PictureListDialog(Context context, List<String> urls, int startIndex, OnSavePictureListener listener) {
        super(context, R.style.Dialog_FullScreen);
        mUrls = urls;
        mStartIndex = startIndex;
        mOnSavePictureListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_picture_list);
        // A dialog window otherwise sizes to its content. Setting MATCH_PARENT here makes it cover
        // the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        TextView tvIndex = findViewById(R.id.tv_index);
        mViewPager = findViewById(R.id.vp_picture);
        mViewPager.setAdapter(new PictureAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The counter is 1-based: position 0 of 5 URLs shows "1/5".
                tvIndex.setText((position + 1) + "/" + mUrls.size());
            }
        });
        // Clamps into [0, size-1]: with 3 URLs, 7 becomes 2 and -1 becomes 0. With an empty list,
        // min gives -1 and max turns it back into 0.
        int start = Math.max(0, Math.min(mStartIndex, mUrls.size() - 1));
        mViewPager.setCurrentItem(start, false);
        // When start is 0 the pager's item does not change, so no page-selected callback fires.
        // The counter is therefore set directly here for every start value.
        tvIndex.setText((start + 1) + "/" + mUrls.size());
        // Nothing is saved here. The listener is expected to call savePic once it is ready.
        findViewById(R.id.tv_save).setOnClickListener(v -> {
            if (mOnSavePictureListener != null) {
                mOnSavePictureListener.onSavePicture();
            }
        });
    }

    /**
     * 把当前显示的图片存进系统相册，结果在主线程回调。
     */
    public void savePic(SavePictureStatusListener listener) {
        // Fails synchronously, before any loading, when onCreate has not run or there is nothing
        // to save.
        if (mViewPager == null || mUrls.isEmpty()) {
            listener.saveFail();
            return;
        }
        Glide.with(getContext()).asBitmap().load(mUrls.get(mViewPager.getCurrentItem())).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String uri = null;
                try {
                    // insertImage returns the new entry's URI string, or null if the insert
                    // failed. The title is "IMG_" plus the current milliseconds, and there is no
                    // description.
                    uri = MediaStore.Images.Media.insertImage(getContext().getContentResolver(), resource,
                            "IMG_" + System.currentTimeMillis(), null);
                } catch (Exception e) {
                    // Any exception leaves uri null, so it is reported through saveFail below.
                    e.printStackTrace();
                }
                if (uri != null) {
                    listener.savePictureSuccess();
                } else {
                    listener.saveFail();
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                listener.saveFail();
            }

            // The bitmap is used only inside onResourceReady, so there is nothing to release here.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Builds pages on demand and uses each PhotoView itself as the page key.
     */
    private class PictureAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return mUrls.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the view itself as the key, so an identity check is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            PhotoView photoView = new PhotoView(container.getContext());
            photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
                @Override
                public void onPhotoTap(View view, float x, float y) {
                    dismiss();
                }

                @Override
                public void onOutsidePhotoTap() {
                    dismiss();
                }
            });
            // Loads asynchronously into the page view, tied to the container's context.
            Glide.with(container.getContext()).load(mUrls.get(position)).into(photoView);
            container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            return photoView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The key is the PhotoView returned by instantiateItem, so it can be cast and removed
            // directly.
            container.removeView((View) object);
        }
    }

    public interface OnSavePictureListener {
        void onSavePicture();
    }

    public interface SavePictureStatusListener {
        void savePictureSuccess();

        void saveFail();
    }
}
