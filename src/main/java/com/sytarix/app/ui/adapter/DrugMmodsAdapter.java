/*
 * Draws dictionary entries as single-choice mode buttons. The entry whose id equals the stored
 * mode id gets the selected background and white text, and every other entry gets the plain
 * background and dark text. Callers set the list and the chosen id together through setDrugModes.
 * They handle taps through the click registered on each button, then call setDrugModes again to
 * move the highlight.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Dictionaries;

import java.util.List;

public class DrugMmodsAdapter extends BaseQuickAdapter<Dictionaries.ChildrenBean, BaseViewHolder> {

    /**
     * Holds the list reference last passed to setNewData, so changes to its items also change what
     * the adapter shows; it is null after a null list is passed.
     */
    public List<Dictionaries.ChildrenBean> mSelectData;
    private OnCheckeListener mOnCheckeListener;
    private OnCheckeOneListener mOnCheckeOneListener;
    private String mDrugMode;

    public DrugMmodsAdapter(int layout) {
        super(layout);
    }

    @Override
    public void setNewData(@Nullable List<Dictionaries.ChildrenBean> data) {
        super.setNewData(data);
        mSelectData = data;
    }

    /**
     * The list is set first and the id second; both are in place before the next bind pass, so
     * rows compare against the new id.
     */
    public void setDrugModes(List<Dictionaries.ChildrenBean> data, String id) {
        setNewData(data);
        mDrugMode = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dictionaries.ChildrenBean item) {
        helper.setText(R.id.tv_mode, item.getText());
        helper.addOnClickListener(R.id.tv_mode);
        // TextUtils.equals treats two nulls as equal, so a null mode id matches only an entry
        // whose id is also null.
        if (TextUtils.equals(mDrugMode, item.getId())) {
            helper.setBackgroundRes(R.id.tv_mode, R.drawable.shape_dialog_bt_t);
            helper.setTextColor(R.id.tv_mode, Color.parseColor("#ffffff"));
        } else {
            helper.setBackgroundRes(R.id.tv_mode, R.drawable.shape_dialog_bt_f);
            helper.setTextColor(R.id.tv_mode, Color.parseColor("#333333"));
        }
    }

    public void setOnCheckeListener(OnCheckeListener listener) {
        mOnCheckeListener = listener;
    }

    public void setOnCheckeOneListener(OnCheckeOneListener listener) {
        mOnCheckeOneListener = listener;
    }

    public interface OnCheckeOneListener {
        void onCheckedChanged(boolean isCheck, int position);
    }

    public interface OnCheckeListener {
        void onCheckedChanged(List<Dictionaries.ChildrenBean> data);
    }
}
