/*
 * Shows a list of image sources, each loaded by Glide into one ImageView, and registers a tap on
 * the delete icon so the owner can remove that position.
 */
package com.sytarix.app.ui.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;

public class ImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public ImageAdapter() {
        super(R.layout.item_image_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Glide is bound to the application instance, so loads are not tied to the hosting
        // screen's lifecycle.
        Glide.with(LocalApplication.getInstance()).load(item).into((ImageView)helper.getView(R.id.iv_image));
        helper.addOnClickListener(R.id.iv_file_del);
    }


}
