/*
 * Serves two layouts chosen in the constructor. In checkbox mode each dictionary entry is a
 * CheckBox; its state is written back into the item list and reported to up to two listeners. One
 * listener receives the whole list, and the other receives the new flag and the row position. In
 * level mode each entry is a button drawn as selected when its id matches the id given to
 * setDruglevel, and taps go through the click registered on the button.
 */
package com.sytarix.app.ui.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Dictionaries;

import java.util.List;

public class EnteringSelectAdapter extends BaseQuickAdapter<Dictionaries.ChildrenBean, BaseViewHolder> {

    /**
     * The same reference as the list passed to setNewData; checkbox changes update its items, so a
     * caller reading it sees the current selections.
     */
    public List<Dictionaries.ChildrenBean> mSelectData;
    private boolean mIsDruglevel;
    private OnCheckeListener mOnCheckeListener;
    private OnCheckeOneListener mOnCheckeOneListener;
    private String mDruglevel;

    public EnteringSelectAdapter(int layout, boolean isDruglevel) {
        super(layout);
        mIsDruglevel = isDruglevel;
    }

    @Override
    public void setNewData(@Nullable List<Dictionaries.ChildrenBean> data) {
        super.setNewData(data);
        mSelectData = data;
    }

    public void setDruglevel(List<Dictionaries.ChildrenBean> data, String id) {
        setNewData(data);
        mDruglevel = id;
    }

    @Override
    protected void convert(BaseViewHolder helper, Dictionaries.ChildrenBean item) {
        if (!mIsDruglevel) {
            CheckBox checkBox = helper.getView(R.id.cb);
            checkBox.setText(item.getText());
            // Clearing the listener before setChecked stops the state restore on a recycled box
            // from firing the old listener and reporting a change the user never made.
            checkBox.setOnCheckedChangeListener(null);
            checkBox.setChecked(item.isSelect());
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The position is read when the box changes rather than captured at bind time,
                    // so it follows the row if items shift.
                    mSelectData.get(helper.getAdapterPosition()).setSelect(isChecked);
                    if (mOnCheckeListener != null) {
                        mOnCheckeListener.onCheckedChanged(mSelectData);
                    }

                    if (mOnCheckeOneListener != null) {
                        mOnCheckeOneListener.onCheckedChanged(isChecked, helper.getAdapterPosition());
                    }
                }
            });
        } else {
            helper.setText(R.id.bt, item.getText());
            helper.addOnClickListener(R.id.bt);
            // A null level id matches only entries whose id is also null, because TextUtils.equals
            // treats two nulls as equal.
            if (TextUtils.equals(mDruglevel, item.getId())) {
                helper.setBackgroundRes(R.id.bt, R.drawable.shape_dialog_bt_t);
                helper.setTextColor(R.id.bt, Color.parseColor("#ffffff"));
            } else {
                helper.setBackgroundRes(R.id.bt, R.drawable.shape_dialog_bt_f);
                helper.setTextColor(R.id.bt, Color.parseColor("#333333"));
            }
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
