/*
 * Shows each progress record as four text fields: maintainer, operate time, status flag and
 * explanation. Values are copied straight from the bean, with no formatting and no click handling.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.FilingsProgressBean;

public class FilingsProgressAdapter extends BaseQuickAdapter<FilingsProgressBean.Progress, BaseViewHolder> {
    public FilingsProgressAdapter() {
        super(R.layout.item_fillings_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, FilingsProgressBean.Progress item) {
        helper.setText(R.id.tv_maintainer, item.maintainer);
        helper.setText(R.id.tv_operatetime, item.operatetime);
        helper.setText(R.id.tv_fstatusflag, item.fstatusflag);
        helper.setText(R.id.tv_explain, item.explain);

    }
}
