/*
 * Shows each custom common phrase by its description with its action area visible. It registers
 * edit and delete taps so the owning screen can act on that row's position.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.CustomWordsBean;

public class EditCommonWordsRightAdapter extends BaseQuickAdapter<CustomWordsBean.CustomWords, BaseViewHolder> {
    public EditCommonWordsRightAdapter() {
        super(R.layout.item_conmon_words_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomWordsBean.CustomWords item) {
        helper.setText(R.id.tv_name, item.describe);
        // Set visible on every bind, so a recycled row never keeps a hidden action area.
        helper.setVisible(R.id.ll_to_do, true);
        helper.addOnClickListener(R.id.tv_edit);
        helper.addOnClickListener(R.id.tv_delete);
    }
}
