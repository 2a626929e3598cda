/*
 * Binds InquiryInfo items to checkbox rows, showing each title with its checked flag.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.InquiryInfo;

public class ConsultationBottomListAdapter extends BaseQuickAdapter<InquiryInfo, BaseViewHolder> {

    public ConsultationBottomListAdapter() {
        super(R.layout.item_consulation_bottom_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryInfo item) {
        helper.setText(R.id.tv_bottom_consulation_name, item.title);
        // Uses the same row layout as the common-words bottom list; the checkbox state comes only
        // from item.checked.
        helper.setChecked(R.id.cb_bottom_consulation, item.checked);
    }
}
