/*
 * Binds product categories into rows that reuse the question category layout. Each row shows the
 * name, with its checked state and underline driven by the bean's checked flag. Selection lives in
 * the beans, so changing it means updating the flags and refreshing the adapter.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.mall.bean.ProductClassificationBean;

public class MallClassificationAdapter extends BaseQuickAdapter<ProductClassificationBean, BaseViewHolder> {


    public MallClassificationAdapter() {
        super(R.layout.item_question_category_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductClassificationBean item) {
        helper.setText(R.id.tv_category_name,item.name);
        helper.setChecked(R.id.tv_category_name,item.checked);
        helper.setVisible(R.id.view_line,item.checked);
    }

}
