/*
 * Shows each bank card's bank name and a masked card number that keeps only the card's last four
 * characters.
 */
package com.sytarix.app.ui.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.BankInfo;

public class BankListAdapter extends BaseQuickAdapter<BankInfo, BaseViewHolder> {

    public BankListAdapter() {
        super(R.layout.item_recycler_bank_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, BankInfo item) {
        helper.setText(R.id.tv_bankName, item.getBankname());
        String bankNo = item.getBankcard();
        // An empty number, or one of four characters or fewer, is used whole; for example
        // 6222020012345678 is shown as "**** **** **** 5678".
        if (!TextUtils.isEmpty(bankNo) && bankNo.length() > 4) {
            bankNo = bankNo.substring(bankNo.length() - 4);
        }
        helper.setText(R.id.tv_bankNo, String.format("**** **** **** %s", bankNo));
    }
}
