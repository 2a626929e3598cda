/*
 * Shows prescription types as a name plus an icon. The adapter can be created empty or with an
 * initial list.
 */
package com.sytarix.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.PrescribeType;

import java.util.List;

public class PrescribeTypeAdapter extends BaseQuickAdapter<PrescribeType, BaseViewHolder> {

    public PrescribeTypeAdapter() {
        super(R.layout.item_prescribe_type);
    }

    public PrescribeTypeAdapter(@Nullable List<PrescribeType> data) {
        super(R.layout.item_prescribe_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescribeType item) {
        helper.setText(R.id.tv_name, item.getDt_name());
        // The item's image id goes straight to setImageResource, so it must be a valid drawable
        // resource id.
        helper.setImageResource(R.id.iv_type, item.getImgId());
    }
}
