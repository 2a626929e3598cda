/*
 * Binds one OfficalRight card per row, with an action label that depends on the type and a toggle
 * that reveals two two-column grids of Materials. Taps on tv_operate and tv_sq go to the owner's
 * item-child click listener. This adapter only reads isSq when drawing the row.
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

public class MbGyRightAdapter extends BaseQuickAdapter<OfficalRight, BaseViewHolder> {

    private int mType;

    public MbGyRightAdapter(int type) {
        super(R.layout.item_mbyg_right);
        this.mType = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, OfficalRight item) {
        // Type 1 gets the first label; any other type value gets the second.
        helper.setText(R.id.tv_operate, mType == 1?"使用":"存为个人方");
        helper.setText(R.id.tv_name, item.getP_name());
        helper.setText(R.id.tv_gx, item.getEfficacy());
        helper.setText(R.id.tv_syz, item.getIndications());

        helper.addOnClickListener(R.id.tv_operate, R.id.tv_sq);

        RecyclerView rv_yf = helper.getView(R.id.rv_yf);
        // Fresh two-column layout managers are set on every bind of the recycled row.
        rv_yf.setLayoutManager(new GridLayoutManager(mContext, 2));
        RecyclerView rv_gf = helper.getView(R.id.rv_gf);
        rv_gf.setLayoutManager(new GridLayoutManager(mContext, 2));
        if (item.isSq()) {
            helper.setText(R.id.tv_sq, "收起");
            rv_yf.setVisibility(View.VISIBLE);
            rv_gf.setVisibility(View.VISIBLE);
            // Materials are split by getDrug_isaccessories(): 0 goes to rv_yf and any other value
            // goes to rv_gf. New adapters are built on each bind, so a recycled row never keeps
            // another card's lists.
            if (item.getDetails() != null && item.getDetails().size() > 0) {
                MbGyDataAdapter yf_adapter = new MbGyDataAdapter();
                MbGyDataAdapter gf_adapter = new MbGyDataAdapter();
                for (Materials details : item.getDetails()) {
                    if (details.getDrug_isaccessories() == 0) {
                        yf_adapter.addData(details);
                    } else {
                        gf_adapter.addData(details);
                    }
                }
                rv_yf.setAdapter(yf_adapter);
                rv_gf.setAdapter(gf_adapter);
            } else {
                // Clearing both adapters stops a recycled row from showing the previous card's
                // materials when this card has none.
                rv_yf.setAdapter(null);
                rv_gf.setAdapter(null);
            }
        } else {
            // A collapsed row only hides the grids; any adapters already attached stay set.
            helper.setText(R.id.tv_sq, "展开");
            rv_yf.setVisibility(View.GONE);
            rv_gf.setVisibility(View.GONE);
        }
    }
}
