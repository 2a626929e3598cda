/*
 * Shows LabelBean items in item_label_list rows, putting each bean's title into tv_label.
 * BaseQuickAdapter holds the data list and recycles the rows.
 */
package com.sytarix.app.ui.activity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.LabelBean;

public class DefaultLabelListAdapter extends BaseQuickAdapter<LabelBean, BaseViewHolder> {
    public DefaultLabelListAdapter() {
        super(R.layout.item_label_list);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, LabelBean labelBean) {
        baseViewHolder.setText(R.id.tv_label, labelBean.title);
    }
}
