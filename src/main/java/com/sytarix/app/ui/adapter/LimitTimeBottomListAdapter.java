/*
 * Lists time options by name, coloured with the primary colour when checked and dark grey
 * otherwise.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.LimitTime;
import com.sytarix.app.utils.Utils;

public class LimitTimeBottomListAdapter extends BaseQuickAdapter<LimitTime, BaseViewHolder> {

    public LimitTimeBottomListAdapter() {
        super(R.layout.item_limit_time_bottom_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, LimitTime item) {
        helper.setText(R.id.tv_bottom_time_name, item.time);
        helper.setTextColor(R.id.tv_bottom_time_name, Utils.getColor(item.checked ? R.color.colorPrimary : R.color.black_33));
    }
}
