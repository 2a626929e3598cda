/*
 * Binds each Address to a row showing consignee, phone and full address, and registers taps on the
 * edit icon with the base adapter's child-click listener.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Address;

public class AddressListAdapter extends BaseQuickAdapter<Address, BaseViewHolder> {

    public AddressListAdapter() {
        super(R.layout.item_address_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, Address item) {
        // The default tag shows only when isdefault equals 1; any other value hides it.
        helper.setText(R.id.tv_name, item.getConsignee())
                .setText(R.id.tv_phone, item.getContactnumber())
                .setText(R.id.tv_address, item.getFulladdress())
                .setVisible(R.id.tv_tag, item.getIsdefault() == 1)
                .addOnClickListener(R.id.iv_edit);
    }
}
