/*
 * Lists custom words, one per row, showing each entry's describe text.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.CustomWordsBean;

public class CommonWordsRightAdapter extends BaseQuickAdapter<CustomWordsBean.CustomWords, BaseViewHolder> {

    public CommonWordsRightAdapter() {
        super(R.layout.item_conmon_words_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, CustomWordsBean.CustomWords item) {
        // Only the describe field is shown; other fields of the item are not bound.
        helper.setText(R.id.tv_name, item.describe);
    }
}
