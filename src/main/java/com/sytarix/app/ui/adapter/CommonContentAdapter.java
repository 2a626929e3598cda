/*
 * Lists plain strings, one per row, each with a delete icon.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;

public class CommonContentAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommonContentAdapter() {
        super(R.layout.item_common_content_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        // The delete icon is registered for the base adapter's child-click callback, which
        // receives the row position.
        helper.setText(R.id.tv_level, item)
                .addOnClickListener(R.id.iv_del);
    }
}
