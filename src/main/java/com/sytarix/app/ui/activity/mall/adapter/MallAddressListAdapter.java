/*
 * Binds each ProductAddressInfo to a shipping address row. The row shows name, phone, and
 * province, city, area and detail joined with no separator, plus a tag that is visible only for
 * the default address. The edit and delete icons are registered as child click targets, so the
 * owner handles them through the adapter's child click listener.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.mall.bean.ProductAddressInfo;

public class MallAddressListAdapter extends BaseQuickAdapter<ProductAddressInfo, BaseViewHolder> {


    public MallAddressListAdapter() {
        super(R.layout.item_mall_address_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductAddressInfo item) {
        helper.setText(R.id.tv_name,item.name);
        helper.setText(R.id.tv_phone,item.phone);
        helper.setText(R.id.tv_address,item.province+""+item.city
                +""+item.area+""+item.detail);
        helper.setVisible(R.id.tv_tag,item.defaultAddr);

        helper.addOnClickListener(R.id.iv_edit);
        helper.addOnClickListener(R.id.iv_del);

        // INVISIBLE rather than GONE hides delete for the default address while keeping its space,
        // so the row layout does not shift.
        helper.getView(R.id.iv_del).setVisibility(item.defaultAddr?View.INVISIBLE:View.VISIBLE);

    }

}
