/*
 * Sectioned list for choosing paste materials. Header rows show the section title. Item rows show
 * a radio button labelled with the drug name and checked from that material's select flag.
 */
package com.sytarix.app.ui.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.PasteSection;

import java.util.List;

public class PasteAdapter extends BaseSectionQuickAdapter<PasteSection, BaseViewHolder> {

    public PasteAdapter(List<PasteSection> data) {
        super(R.layout.item_dialog_rb, R.layout.item_dialog_tv, data);
    }


    /**
     * Only delegates to the base class, so replacing the data works exactly as in
     * BaseSectionQuickAdapter.
     */
    @Override
    public void setNewData(@Nullable List<PasteSection> data) {
        super.setNewData(data);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PasteSection item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(BaseViewHolder helper, PasteSection item) {
        // For a non-header section, item.t carries the Materials payload. The checked state comes
        // from its select flag, so changing a selection means updating that flag and rebinding.
        final Materials inquiryRecommendDrugDetailVos = item.t;
        helper.setText(R.id.rb, inquiryRecommendDrugDetailVos.getDrug_name());
        helper.setChecked(R.id.rb, inquiryRecommendDrugDetailVos.isSelect());
    }

}
