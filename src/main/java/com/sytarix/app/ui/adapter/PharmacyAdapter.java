/*
 * Binds pharmacy choices, with each radio button checked from the item's select flag. The remark
 * text and the price line are fixed strings, not item data, and the price amount is coloured
 * through an HTML font tag rendered by Html.fromHtml.
 */
package com.sytarix.app.ui.adapter;

import android.text.Html;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Pharmacy;

public class PharmacyAdapter extends BaseQuickAdapter<Pharmacy, BaseViewHolder> {

    public PharmacyAdapter() {
        super(R.layout.item_pharmacy);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pharmacy item) {
        helper.setText(R.id.tv_remark, "可代煎\n药费满80顺丰免邮费\n江浙沪次日达");
        String bindingField="<font color='#ab8b73'>260.00</font>元";
        helper.setText(R.id.tv_total, Html.fromHtml("药价"+bindingField));
        helper.setChecked(R.id.rb_pharmacy, item.isSelect());
    }

}
