/*
 * Loads each product image bean's url into the image view of an item_pic_list row through Glide.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.ui.activity.mall.bean.ProductImageBean;

public class MallDetailPictureAdapter extends BaseQuickAdapter<ProductImageBean, BaseViewHolder> {


    public MallDetailPictureAdapter() {
        super(R.layout.item_pic_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductImageBean item) {
        // Glide is given the application context, so each load follows the app's lifetime rather
        // than that of the screen showing the list.
        Glide.with(LocalApplication.getInstance()).load(item.url).into((ImageView) helper.getView(R.id.iv_image));
    }
}
