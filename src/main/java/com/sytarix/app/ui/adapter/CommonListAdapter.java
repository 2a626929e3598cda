/*
 * Binds a list of strings, each shown as the text of the single type view in its row.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;

public class CommonListAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonListAdapter() {
        super(R.layout.item_common_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_type, item);
    }
}
