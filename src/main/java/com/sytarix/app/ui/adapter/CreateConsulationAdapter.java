/*
 * Binds each Consulation to a row showing its name, the name again as the first numbered entry,
 * and its question count.
 */
package com.sytarix.app.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Consulation;

public class CreateConsulationAdapter extends BaseQuickAdapter<Consulation, BaseViewHolder> {

    public CreateConsulationAdapter() {
        super(R.layout.item_create_consulation);
    }

    @Override
    protected void convert(BaseViewHolder helper, Consulation item) {
        helper.setText(R.id.tv_consulation_name,item.name);
        helper.setText(R.id.tv_consulation_first,"1，" +item.name);
        // Counts read as 共N题; for example, a total of 5 gives 共5题.
        helper.setText(R.id.tv_question_total,"共" +item.total + "题");
    }
}
