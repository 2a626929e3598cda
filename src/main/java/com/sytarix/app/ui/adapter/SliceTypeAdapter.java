/*
 * Lists slice types, each row showing the type's name and the drawable resource id it carries. One
 * constructor seeds the rows from a list that may be null; the other starts empty for data added
 * later.
 */
package com.sytarix.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.SliceType;

import java.util.List;

/**
 * 切片类型
 */
public class SliceTypeAdapter extends BaseQuickAdapter<SliceType, BaseViewHolder> {
    public SliceTypeAdapter(@Nullable List<SliceType> data) {
        super(R.layout.item_slice_type, data);
    }
      public SliceTypeAdapter() {
        super(R.layout.item_slice_type);
    }

    @Override
    protected void convert(BaseViewHolder helper, SliceType item) {
        helper.setText(R.id.tv_name, item.getName());
        helper.setImageResource(R.id.iv_type, item.getImgId());
    }
}
