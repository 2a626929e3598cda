/*
 * Shows each inquiry as a row with its title, question count, an optional submit time and one line
 * of label titles.
 */
package com.sytarix.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.InquiryInfo;

public class ConsultationListAdapter extends BaseQuickAdapter<InquiryInfo, BaseViewHolder> {

    public ConsultationListAdapter() {
        super(R.layout.item_consulation_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, InquiryInfo item) {
        helper.setText(R.id.tv_consulation_name, item.title);
        // For example, a totalQuestion of 12 is shown as 共12题.
        helper.setText(R.id.tv_consulation_total, "共" + item.totalQuestion + "题");
        // The submit-time view is shown only for submitted items, but its text is set either way.
        helper.setVisible(R.id.tv_submit_time, item.submit);
        helper.setText(R.id.tv_submit_time, item.submitTime);
        String label = "";
        if (item.labels != null && item.labels.size() > 0) {
            // Each title is prepended, so labels appear in reverse order with a trailing space;
            // for example, labels A and B give "B A ".
            for (int i = 0; i < item.labels.size(); i++) {
                label = item.labels.get(i).title + " " + label;
            }
        }

        // Trimming makes a string of only spaces count as empty, so all-blank titles hide the
        // label view.
        if (!TextUtils.isEmpty(label.trim())) {
            helper.setVisible(R.id.tv_labels, true);
            helper.setText(R.id.tv_labels, label);
        } else {
            // setGone with false hides the view and frees its space, unlike the setVisible call in
            // the branch above.
            helper.setGone(R.id.tv_labels, false);
        }

    }
}
