/*
 * Lists patients with avatar and name, using the same row layout as the indexed contact list but
 * with no index headings.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.utils.ImageLoader;

public class ContactAdapterNonSideBar extends BaseQuickAdapter<PatientInfo, BaseViewHolder> {

    public ContactAdapterNonSideBar() {
        super(R.layout.item_recyclerview_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientInfo item) {
        // The shared layout's index heading is hidden on every row here.
        helper.setGone(R.id.tv_index, false);
        helper.setText(R.id.tv_name, item.getName());
        RoundedImageView riv = helper.getView(R.id.iv_avatar);
        // The default icon is passed to ImageLoader for both image arguments.
        ImageLoader.display(mContext, riv, item.getPortrait(), R.mipmap.icon_default, R.mipmap.icon_default);
    }
}
