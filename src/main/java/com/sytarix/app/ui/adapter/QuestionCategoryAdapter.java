/*
 * Shows question categories in which each item's checked flag both checks the title view and shows
 * the underline beneath it.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.CategoryBean;

public class QuestionCategoryAdapter extends BaseQuickAdapter<CategoryBean, BaseViewHolder> {

    public QuestionCategoryAdapter() {
        super(R.layout.item_question_category_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, CategoryBean item) {
        helper.setText(R.id.tv_category_name, item.title);
        helper.setChecked(R.id.tv_category_name, item.checked);
        // An unchecked item makes the underline invisible instead of removing it, so every row
        // keeps the same height.
        helper.setVisible(R.id.view_line, item.checked);
    }
}
