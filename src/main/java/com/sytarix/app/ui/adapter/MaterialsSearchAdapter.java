/*
 * Lists searchable ingredients with their name and a "price/unit" line, shown grey once an item is
 * selected and in the primary colour otherwise.
 */
package com.sytarix.app.ui.adapter;

import android.os.Build;

import androidx.annotation.RequiresApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.bean.Materials;

/**
 * 搜索添加 原料 列表
 */
public class MaterialsSearchAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {

    public MaterialsSearchAdapter() {
        super(R.layout.item_materials_search);
    }

    /**
     * Context.getColor(int) exists from API level 23, which is why the method carries this
     * annotation.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        helper.setText(R.id.tv_name, item.getDrug_name());

        // Name and unit line share one colour choice so a selected entry reads as already added.
        helper.setTextColor(R.id.tv_name, item.isSelect() ? LocalApplication.getInstance().getColor(R.color.gray_99) : LocalApplication.getInstance().getColor(R.color.colorPrimary));
        helper.setTextColor(R.id.tv_unit, item.isSelect() ? LocalApplication.getInstance().getColor(R.color.gray_99) : LocalApplication.getInstance().getColor(R.color.colorPrimary));

        // The price is joined to the unit name as stored, without MedicalUtils formatting.
        helper.setText(R.id.tv_unit, item.getDrug_price() + "/" + item.getDrug_unitname());

    }
}
