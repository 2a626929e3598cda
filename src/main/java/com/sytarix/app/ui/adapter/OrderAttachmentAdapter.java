/*
 * Shows a thumbnail for each case attachment. A video path is turned into a bitmap by a background
 * BitmapTask that targets the row's image view. An image path is loaded through ImageLoader with a
 * default placeholder.
 */
package com.sytarix.app.ui.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Cases;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.MediaFileUtil;

public class OrderAttachmentAdapter extends BaseQuickAdapter<Cases, BaseViewHolder> {

    public OrderAttachmentAdapter() {
        super(R.layout.item_order_attachment_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Cases item) {
        ImageView iv_file = helper.getView(R.id.iv_file);
        // A path that matches neither the video check nor the image check leaves the image view
        // unchanged.
        if (MediaFileUtil.isVideoFileType(item.getCase_filepath())) {
            new BitmapUtils.BitmapTask(iv_file).execute(item.getCase_filepath());
        } else if (MediaFileUtil.isImageFileType(item.getCase_filepath())) {
            ImageLoader.display(mContext, iv_file, item.getCase_filepath(), R.mipmap.ic_image_default, R.mipmap.ic_image_default);
        }
    }
}
