/*
 * Shows a list of image URLs as thumbnails. An empty string marks an add-picture slot, which is
 * drawn with the icon_choose_pic drawable. A tap on any thumbnail reports the item string and its
 * current layout position to the optional ImageClickListener.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;

public class MallCommendImagesListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.mImageClickListener = imageClickListener;
    }

    private ImageClickListener mImageClickListener;

    public MallCommendImagesListAdapter() {
        super(R.layout.item_mall_images_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {

        // An empty item has no image to load, so the placeholder and error drawable make the
        // add-picture icon appear.
        if(TextUtils.isEmpty(item))
        {
            Drawable mIcon=  LocalApplication.getInstance().getResources().getDrawable(R.mipmap.icon_choose_pic);
            RequestOptions options = new RequestOptions()
                    .error(mIcon)
                    .placeholder(mIcon);
            Glide.with(LocalApplication.getInstance()).load(item).apply(options).into((ImageView) helper.getView(R.id.iv_commend_image));
        }else {
            Glide.with(LocalApplication.getInstance()).load(item).into((ImageView) helper.getView(R.id.iv_commend_image));
        }
        // The click listener is replaced on every bind. The position is read when the click
        // happens, so it is current even after items move.
        helper.getView(R.id.iv_commend_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mImageClickListener != null)
                {
                    mImageClickListener.clickImage(item,helper.getLayoutPosition());
                }
            }
        });
    }

    public interface ImageClickListener{
        void clickImage(String path,int position);
    }
}
