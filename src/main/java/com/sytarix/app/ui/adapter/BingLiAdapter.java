/*
 * Loads each string item as an image source into the row's image view with Glide.
 */
package com.sytarix.app.ui.adapter;

import android.util.Log;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;

public class BingLiAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BingLiAdapter() {
        super(R.layout.item_bing_li_image);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // Exceptions thrown while building the Glide request are caught and logged under a fixed
        // tag, so they do not stop the bind.
        try {
            Glide.with(mContext).load(item).into((ImageView) helper.getView(R.id.iv_bing_li));
        } catch (Exception e) {
            Log.e("======",e.getMessage().trim());

        }

    }
}
