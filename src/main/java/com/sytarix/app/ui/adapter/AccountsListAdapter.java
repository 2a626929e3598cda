/*
 * Binds each ProfitDetail to a list row showing revenue, revenue type, creation time and
 * transaction code, with the amount masked until the caller turns masking off.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.ProfitDetail;

public class AccountsListAdapter extends BaseQuickAdapter<ProfitDetail, BaseViewHolder> {
    /**
     * Starts true, so amounts are masked until setCloseEye(false); the setter does not notify the
     * adapter, so the caller must refresh the list after changing it.
     */
    private boolean mCloseEye = true;

    public AccountsListAdapter() {
        super(R.layout.item_accounts_list);
    }

    public void setCloseEye(boolean closeEye) {
        mCloseEye = closeEye;
    }

    @Override
    protected void convert(BaseViewHolder helper, ProfitDetail item) {
        // When masked, the money view shows three asterisks instead of the revenue value.
        helper.setText(R.id.tv_money, mCloseEye ? "***" : item.getRevenue())
                .setText(R.id.tv_type, item.getRevenuetype())
                .setText(R.id.tv_time, item.getCreationtime())
                .setText(R.id.tv_code, "交易号：" + item.getVbillcode());
    }
}
