/*
 * Binds each Delivery to an item_deliver row by loading the image at its case file path into one
 * ImageView, with the default picture passed as both fallback drawables.
 */
package com.sytarix.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Delivery;
import com.sytarix.app.utils.ImageLoader;

public class DeliverAdapter extends BaseQuickAdapter<Delivery, BaseViewHolder> {

    public DeliverAdapter() {
        // The row layout is fixed here, so callers supply only the data list.
        super(R.layout.item_deliver);
    }

    @Override
    protected void convert(BaseViewHolder helper, Delivery item) {
        ImageView imageView = helper.getView(R.id.iv_deliver);
        ImageLoader.display(mContext, imageView, item.getCase_filepath(), R.mipmap.ic_image_default, R.mipmap.ic_image_default);
    }
}
