/*
 * Binds one saved entry per row: its name, rename/modify/delete buttons shown only while editState
 * is true, and a use button shown only while useState is true. Clicks on the four buttons go to
 * the adapter's child-click listener. Each row also holds a nested two-column grid that lists the
 * entry's childrens through its own EnteringMaterialsAdapter.
 */
package com.sytarix.app.ui.adapter;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.JingYanFangBean;

public class JingYanFangAdapter extends BaseQuickAdapter<JingYanFangBean, BaseViewHolder> {

    public JingYanFangAdapter() {
        super(R.layout.item_jingyanfang_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, JingYanFangBean item) {
        helper.setText(R.id.tv_index,item.p_name);
        // setGone(id, true) makes the view visible and false hides it, so editState switches all
        // three edit buttons together.
        helper.setGone(R.id.tv_rename,item.editState);
        helper.setGone(R.id.tv_modify,item.editState);
        helper.setGone(R.id.tv_delete,item.editState);
        helper.setGone(R.id.tv_use,item.useState);
        helper.addOnClickListener(R.id.tv_rename);
        helper.addOnClickListener(R.id.tv_delete);
        helper.addOnClickListener(R.id.tv_use);
        helper.addOnClickListener(R.id.tv_modify);

        RecyclerView recyclerView = helper.getView(R.id.rv_jing_yan_fang);
        // A new layout manager and child adapter are created on every bind, so a recycled row
        // never keeps the previous item's children.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,2));
        EnteringMaterialsAdapter adapter = new EnteringMaterialsAdapter();
        recyclerView.setAdapter(adapter);
        adapter.setNewData(item.childrens);
    }

}
