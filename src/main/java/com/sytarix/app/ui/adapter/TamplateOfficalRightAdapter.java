/*
 * Binds official template entries, each with a name, efficacy, indications and two nested
 * two-column grids built from the entry's detail materials. The item's isSq flag decides whether
 * the grids are shown, and nothing in this adapter changes that flag. Taps on tv_operate and tv_sq
 * are only registered as child clicks for the adapter's child-click listener.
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
 * 模板-官方数据
 */
public class TamplateOfficalRightAdapter extends BaseQuickAdapter<OfficalRight, BaseViewHolder> {
    private int mType;

    public TamplateOfficalRightAdapter(int type) {
        super(R.layout.item_mbyg_right);
        mType = type;
    }


    @Override
    protected void convert(BaseViewHolder helper, OfficalRight item) {
        // Type 1 labels the action "使用"; any other type value gets "存为个人方".
        helper.setText(R.id.tv_operate, mType == 1 ? "使用" : "存为个人方");
        helper.setText(R.id.tv_name, item.getP_name());
        helper.setText(R.id.tv_gx, item.getEfficacy());
        helper.setText(R.id.tv_syz, item.getIndications());
        helper.addOnClickListener(R.id.tv_operate, R.id.tv_sq);

        RecyclerView rvYf = helper.getView(R.id.rv_yf);
        rvYf.setLayoutManager(new GridLayoutManager(mContext, 2));
        RecyclerView rvGf = helper.getView(R.id.rv_gf);
        rvGf.setLayoutManager(new GridLayoutManager(mContext, 2));

        if (item.isSq()) {
            helper.setText(R.id.tv_sq, "收起");
            rvYf.setVisibility(View.VISIBLE);
            rvGf.setVisibility(View.VISIBLE);
            // If details are null or empty, the lists are shown with no adapter.
            if (item.getDetails() != null && item.getDetails().size() > 0) {
                MbGyDataAdapter yfAdapter = new MbGyDataAdapter();
                MbGyDataAdapter gfAdapter = new MbGyDataAdapter();
                // Materials whose getDrug_isaccessories() is 0 go to the rv_yf grid, and every
                // other value goes to rv_gf. Fresh adapters and layout managers are built on each
                // bind, so an expanded row shows only this entry's materials.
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
