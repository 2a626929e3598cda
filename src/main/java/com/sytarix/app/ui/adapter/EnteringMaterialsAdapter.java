/*
 * Shows each entered material with its name, processing note, current quantity and original
 * quantity. When a material has sign text, the warning row is shown with a signature image decoded
 * from the string stored under "autograph" in shared preferences. Otherwise that row is hidden and
 * its image is cleared. setHalf controls whether the original quantity appears.
 */
package com.sytarix.app.ui.adapter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.app.utils.MedicalUtils;
import com.sytarix.httpcore.utils.SPUtil;

public class EnteringMaterialsAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> {

    /**
     * The original-quantity text is shown only when this value is 1; any other value hides it.
     */
    private int mIsHalf = 0;

    public EnteringMaterialsAdapter() {
        super(R.layout.item_entering_materials);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void setHalf(int isHalf) {
        mIsHalf = isHalf;
        // A full rebind is needed because the flag affects every row.
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        helper.setText(R.id.tv_name, item.getDrug_name());
        helper.setText(R.id.tv_wei_fan, item.getSign());
        if (!TextUtils.isEmpty(item.getSign())) {
            helper.setImageBitmap(R.id.iv_sign, BitmapUtils.stringToBitmap
                    (SPUtil.getString(mContext.getApplicationContext(), "autograph", "")));
        } else {
            helper.setImageBitmap(R.id.iv_sign, null);
        }
        helper.setGone(R.id.ll_wei_fan, !TextUtils.isEmpty(item.getSign()));
        helper.setGone(R.id.tv_orig_num, mIsHalf == 1);
        helper.setText(R.id.tv_processing, !TextUtils.isEmpty(item.getProcessing()) ? item.getProcessing() : "");
        // An empty quantity shows a bare "0" with no unit; a filled one is passed through
        // MedicalUtils.formatNumber and followed by the unit name.
        helper.setText(R.id.tv_num, TextUtils.isEmpty(item.getDrug_quantity()) ? "0" : (MedicalUtils.formatNumber(item.getDrug_quantity()) + item.getDrug_unitname()));
        // Unlike the current quantity, an empty original quantity still gets the unit, giving
        // "(原0" plus the unit plus ")".
        helper.setText(R.id.tv_orig_num, "(原" + (!TextUtils.isEmpty(item.getDrug_origquantity()) ? MedicalUtils.formatNumber(item.getDrug_origquantity()) : "0") + item.getDrug_unitname() + ")");
    }
}
