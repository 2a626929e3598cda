/*
 * Binds personal template entries with a name, efficacy, indications and two nested two-column
 * material grids, shown only while the item's isSq flag is set. Taps on tv_operate, tv_sq and
 * tv_delete are registered as child clicks for the adapter's listener. The action label and its
 * background depend on the type given at construction.
 */
package com.sytarix.app.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OfficalRight;

/**
 * 模板-个人方
 */
public class TamplatePersonalAdapter extends BaseQuickAdapter<OfficalRight, BaseViewHolder> {
    private int mType;

    public TamplatePersonalAdapter(int type) {
        super(R.layout.item_template_personal);
        mType = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, OfficalRight item) {
        // Type 1 shows "使用" on a shape_f1_bg drawable; any other type shows "编辑" on a plain white
        // background.
        if (mType == 1) {
            helper.setBackgroundRes(R.id.tv_operate, R.drawable.shape_f1_bg);
            helper.setText(R.id.tv_operate, "使用");
        } else {
            helper.setText(R.id.tv_operate, "编辑");
            helper.setBackgroundRes(R.id.tv_operate, R.color.white);
        }
        helper.setText(R.id.tv_name, item.getP_name());
        helper.setText(R.id.tv_gx, item.getEfficacy());
        helper.setText(R.id.tv_syz, item.getIndications());
        helper.addOnClickListener(R.id.tv_operate, R.id.tv_sq, R.id.tv_delete);

        RecyclerView rvYf = helper.getView(R.id.rv_yf);
        rvYf.setLayoutManager(new GridLayoutManager(mContext, 2));
        RecyclerView rvGf = helper.getView(R.id.rv_gf);
        rvGf.setLayoutManager(new GridLayoutManager(mContext, 2));
        // The tv_sq label reads "收起" while expanded and "展开" while collapsed.
        if (item.isSq()) {
            helper.setText(R.id.tv_sq, "收起");
            rvYf.setVisibility(View.VISIBLE);
            rvGf.setVisibility(View.VISIBLE);
            // If details are null or empty, the lists are made visible with no adapter.
            if (item.getDetails() != null && item.getDetails().size() > 0) {
                MbGyDataAdapter yfAdapter = new MbGyDataAdapter();
                MbGyDataAdapter gfAdapter = new MbGyDataAdapter();
                // A material with getDrug_isaccessories() equal to 0 lands in rv_yf, and anything
                // else lands in rv_gf. For example, details flagged 0, 1, 0 give two cells in
                // rv_yf and one in rv_gf.
                for (Materials data : item.getDetails()) {
                    if (data.getDrug_isaccessories() == 0) {
                        yfAdapter.addData(data);
                    } else {
                        gfAdapter.addData(data);
                    }
                }
                rvYf.setAdapter(yfAdapter);
                rvGf.setAdapter(gfAdapter);
            } else {
                rvYf.setAdapter(null);
                rvGf.setAdapter(null);
            }
        } else {
            helper.setText(R.id.tv_sq, "展开");
            rvYf.setVisibility(View.GONE);
            rvGf.setVisibility(View.GONE);
        }
    }
}
