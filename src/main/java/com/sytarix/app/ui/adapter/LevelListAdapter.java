/*
 * Draws each level name as a toggle cell: a selected item gets white text on the primary colour,
 * and an unselected one gets black text on white.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.MusenumLeft;
import com.sytarix.app.utils.Utils;

public class LevelListAdapter extends BaseQuickAdapter<MusenumLeft, BaseViewHolder> {

    public LevelListAdapter() {
        super(R.layout.item_level_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, MusenumLeft item) {
        helper.setText(R.id.tv_level, item.getText());
        // Text and background both switch on isSelect so the two colours are always inverted
        // together.
        helper.setTextColor(R.id.tv_level, Utils.getColor(item.isSelect() ? R.color.white : R.color.black));
        helper.setBackgroundColor(R.id.tv_level, Utils.getColor(item.isSelect() ? R.color.colorPrimary : R.color.white));
    }
}
