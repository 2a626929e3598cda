package com.sytarix.app.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.PrescribeType;

/**
 * 处方类型右侧列表
 */
public class YjRightAdapter extends BaseQuickAdapter<PrescribeType, BaseViewHolder> {
    public YjRightAdapter() {
        super(R.layout.item_yj_right);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrescribeType item) {
        helper.setText(R.id.tv_name, item.getDt_name());

        TextView tvRemarks = helper.getView(R.id.tv_um_remarks);
        // Null remarks clear the text. Each "<br/>" becomes a line break.
        if (item.getDt_remarks() != null) {
            tvRemarks.setText(item.getDt_remarks().replace("<br/>", "\n"));
        } else {
            tvRemarks.setText("");
        }

        TextView tvInfo = helper.getView(R.id.tv_info);
        ImageView ivUp = helper.getView(R.id.iv_up);

        if (item.isSelect())
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_fff_5);
        else
            helper.setBackgroundRes(R.id.ll_bg, R.drawable.shape_fff_5_f);


        // The expanded state exists only in view visibility, never in the item. convert resets
        // these visibilities to collapsed when a row is bound.
        tvRemarks.setVisibility(View.GONE);
        ivUp.setVisibility(View.GONE);
        tvInfo.setVisibility(View.VISIBLE);
        tvInfo.setOnClickListener(v -> {
            tvRemarks.setVisibility(View.VISIBLE);
            ivUp.setVisibility(View.VISIBLE);
            tvInfo.setVisibility(View.GONE);
        });
        ivUp.setOnClickListener(v -> {
            tvRemarks.setVisibility(View.GONE);
            ivUp.setVisibility(View.GONE);
            tvInfo.setVisibility(View.VISIBLE);
        });
    }
}
