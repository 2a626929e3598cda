/*
 * Lists questions as a title with a type suffix, an option count and a checkbox. The checkbox
 * state comes from each item's checked flag. Checkbox taps go to the adapter's child-click
 * listener, where the owner updates the flag.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.QuestionBean;

public class QuestionListAdapter extends BaseQuickAdapter<QuestionBean, BaseViewHolder> {

    public QuestionListAdapter() {
        super(R.layout.item_recycler_question_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionBean item) {
        helper.setText(R.id.tv_pk, item.title + getType(item.type));
        // A null options list shows "0个选项" rather than failing on size().
        helper.setText(R.id.tv_patient, item.options != null ? item.options.size() + "个选项" : 0 + "个选项");
        helper.setChecked(R.id.cb_select, item.checked);
        helper.addOnClickListener(R.id.cb_select);
    }


    /**
     * Maps type codes to suffixes: 3 gives "(简答)", 2 gives "(多选)", 1 gives "(单选)", and any other
     * value gives an empty string.
     */
    private String getType(int type) {
        if (type == 3) {
            return "(简答)";
        } else if (type == 2) {
            return "(多选)";
        } else if (type == 1) {
            return "(单选)";
        } else {
            return "";
        }
    }
}
