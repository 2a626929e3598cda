/*
 * Lists patients as contacts with avatar and name, grouped by index text so that a heading appears
 * only on the first patient of each index.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.utils.ImageLoader;

public class ContactAdapter extends BaseQuickAdapter<PatientInfo, BaseViewHolder> {

    public ContactAdapter() {
        super(R.layout.item_recyclerview_contact);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientInfo item) {
        int position = helper.getAdapterPosition();
        // The heading is hidden when the previous item has an equal index, so the data must
        // already be sorted by index; for example, indexes A, A, B show headings on rows 0 and 2.
        if (position != 0 && getData().get(position - 1).getIndex().equals(item.getIndex())) {
            helper.setGone(R.id.tv_index, false);
        } else {
            helper.setGone(R.id.tv_index, true);
            helper.setText(R.id.tv_index, item.getIndex());
        }
        helper.setText(R.id.tv_name, item.getName());
        RoundedImageView riv = helper.getView(R.id.iv_avatar);
        // The avatar loads through ImageLoader, with the default icon passed for both image
        // arguments.
        ImageLoader.display(mContext, riv, item.getPortrait(), R.mipmap.icon_default, R.mipmap.icon_default);
    }
}
