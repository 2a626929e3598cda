/*
 * Binds each share entry to an item_share row. The portrait is loaded into the rounded image
 * through ImageLoader with the adapter's context, and the username, getAttentiontime and
 * getApprove values are set as plain text.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.ShareList;
import com.sytarix.app.utils.ImageLoader;

/**
 * 分享adapter
 */
public class ShareAdapter extends BaseQuickAdapter<ShareList, BaseViewHolder> {
    public ShareAdapter() {
        super(R.layout.item_share);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareList item) {
        RoundedImageView imageView = helper.getView(R.id.riv_headImg);
        ImageLoader.display(mContext, imageView, item.getPortrait());
        helper.setText(R.id.tv_name, item.getUsername());
        helper.setText(R.id.tv_time, item.getAttentiontime());
        helper.setText(R.id.tv_approve, item.getApprove());
    }
}
