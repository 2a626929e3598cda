/*
 * Binds editable ingredient rows, each showing a serial number, name, unit, unit price, an amount
 * field, a computed total and a processing choice. mData is a public list kept in step with
 * getData() by setNewData, addData, remove, removeAll and onItemMove, and every row listener
 * writes edits into mData at the row's current adapter position. Typing passes through a watcher
 * that tidies the number, stores it as the quantity, sets the total to price times amount and
 * notifies OnZjListener. When focus leaves the field in half mode, the typed value is stored as
 * the original amount and half of it becomes the quantity. Processing choices are parsed lazily
 * from the "processing_json" preference the first time the dialog opens.
 */
package com.sytarix.app.ui.adapter;

import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.Dictionaries;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.utils.MedicalUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 原料 adapter
 */
public class MaterialsAdapter extends BaseQuickAdapter<Materials, BaseViewHolder> implements IItemTouchHelperAdapter {

    /**
     * Shown when an item has no processing set, and restored when the dialog's cancel entry is
     * chosen.
     */
    private static final String DEFAULT_PROCESSING = "选择工艺";

    /**
     * Stored as the total when the price or amount is empty or a parse fails, paired with
     * ZERO_YUAN as the displayed text.
     */
    private static final String ZERO = "0";
    private static final String ZERO_YUAN = "0元";


    /**
     * Stays null until showProcessing reads the stored JSON; if that string is empty it stays
     * null, so the next open tries again.
     */
    private List<Dictionaries> mDictionariesList;

    private TextView.OnEditorActionListener mOnEditorActionListener;

    /**
     * Must hold the same items in the same order as getData(), because listeners index it with
     * getAdapterPosition().
     */
    public final ArrayList<Materials> mData = new ArrayList<>();
    /**
     * The price row is visible only while this is 0; changing it rebinds every row.
     */
    private int type;
    /**
     * 1 is half mode: the original-amount label is shown and leaving the field halves the typed
     * value; any other value hides the label and skips halving.
     */
    private int mIsHalf = 1;

    public MaterialsAdapter() {
        super(R.layout.item_materials);

        // Processing options are read by showProcessing once a context is available; when the key
        // is empty the list stays null and showProcessing only shows a toast.
    }


    @Override
    public void setNewData(@Nullable List<Materials> data) {
        // Copied item by item, so a null argument leaves mData empty while the base adapter
        // receives null.
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        super.setNewData(data);
    }

    @Override
    public void addData(@NonNull Materials data) {
        super.addData(data);
        mData.add(data);
    }


    @Override
    public void remove(int position) {
        // Positions outside the list are ignored; the full refresh renumbers the serials of the
        // rows that follow.
        if (position >= 0 && position < getData().size()) {
            getData().remove(position);
            mData.remove(position);
            notifyDataSetChanged();
        }
    }


    public void removeAll() {
        getData().clear();
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    protected void convert(BaseViewHolder helper, Materials item) {
        setListener(helper, item);

    }

    public void setType(int type) {
        this.type = type;
        notifyDataSetChanged();
    }

    /**
     * 全部刷新之后 再次更新
     */
    public void setHalf(int isHalf) {
        mIsHalf = isHalf;
        notifyDataSetChanged();
    }

    private void setListener(BaseViewHolder helper, Materials item) {
        // Serial numbers are 1-based, e.g. position 0 shows "1".
        helper.setText(R.id.tv_serial, "" + (helper.getAdapterPosition() + 1));
        helper.setText(R.id.tv_name, item.getDrug_name());
        helper.setText(R.id.tv_unit, item.getDrug_unitname());
        helper.setText(R.id.tv_drug_price, MedicalUtils.formatNumber(item.getDrug_price()) + "元/" + item.getDrug_unitname() + " = ");
        // setGone(id, true) shows the view, so the price line is visible only when type is 0.
        helper.setGone(R.id.ll_drug_price, type == 0);
        helper.addOnClickListener(R.id.iv_del);
        final EditText editText = helper.getView(R.id.et_gram);
        // Only the last row asks for focus, which puts the cursor in a row just appended by
        // addData.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
        }
        TextView tvDrugOrigQuantity = helper.getView(R.id.tv_drug_orig_quantity);
        tvDrugOrigQuantity.setVisibility(mIsHalf != 1 ? View.GONE : View.VISIBLE);


        editText.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                String origQuantity = editText.getText().toString().trim();
                int position = helper.getAdapterPosition();
                String drugOrigQuantity = "";
                if (position >= 0 && position < mData.size()) {
                    drugOrigQuantity = mData.get(position).getDrug_origquantity();
                }

                // If the typed value already equals half of the stored original, e.g. original
                // "10" and field showing 5, the method returns, so refocusing and leaving an
                // already halved value does not halve it again.
                if (!TextUtils.isEmpty(origQuantity) && drugOrigQuantity != null && !TextUtils.isEmpty(drugOrigQuantity)) {
                    double drugOrigQuantity1 = Double.parseDouble(origQuantity);
                    double drugOrigQuantity2 = new BigDecimal(Double.parseDouble(drugOrigQuantity) / 2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                    if (drugOrigQuantity1 == drugOrigQuantity2) {
                        return;
                    }
                }


                if (!TextUtils.isEmpty(origQuantity)) {
                    try {
                        double orig = Double.parseDouble(origQuantity);
                        // Half is rounded to two places half-up, e.g. 1.25 gives 0.625, which
                        // becomes 0.63.
                        double half = new BigDecimal(orig / 2).setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();

                        int position1 = helper.getAdapterPosition();
                        if (position1 >= 0 && position1 < mData.size()) {
                            String orig1 = String.valueOf(orig);
                            mData.get(position1).setDrug_origquantity(orig1);
                            if (mIsHalf == 1) {
                                String drug_quantity = String.valueOf(half);
                                mData.get(position1).setDrug_quantity(drug_quantity);
                                // This setText fires the text watcher, which stores the formatted
                                // text as the quantity and recomputes the total before the price
                                // block below overwrites the total with price times half.
                                editText.setText(MedicalUtils.formatNumber(drug_quantity));
                                if (TextUtils.isEmpty(orig1)) {
                                    tvDrugOrigQuantity.setText("原" + 0 + mData.get(helper.getAdapterPosition()).getDrug_unitname());
                                } else {
                                    tvDrugOrigQuantity.setText("原" + MedicalUtils.formatNumber(orig1) + mData.get(position1).getDrug_unitname());
                                }

                                //计算 总价格
                                String drugPrice = item.getDrug_price();
                                if (!android.text.TextUtils.isEmpty(drugPrice)) {
                                    // Total is unit price times the halved amount, e.g. price 2
                                    // and half 3.5 give 7.0.
                                    BigDecimal multiply = BigDecimal.valueOf(Double.parseDouble(drugPrice)).multiply(BigDecimal.valueOf(half));
                                    mData.get(position1).setZj_price(multiply.toString());
                                    helper.setText(R.id.tv_zj, MedicalUtils.formatNumber(multiply.toString()) + "元");
                                }
                            }


                            // Runs after the original is stored, even when half mode is off and no
                            // total was recomputed here.
                            if (mOnZjListener != null) {
                                mOnZjListener.onZj();
                            }
                        }
                    } catch (NumberFormatException ne) {
                        ToastUtils.showToast(mContext, "请输入有效数字");
                    }
                }
            }
        });

        // The previous watcher is kept in the view's tag under R.id.et_gram; removing it stops a
        // recycled view from writing edits into the row it showed before.
        TextWatcher oldWatcher = (TextWatcher) editText.getTag(R.id.et_gram);
        if (oldWatcher != null) {
            editText.removeTextChangedListener(oldWatcher);
        }
        TextWatcher watcher = new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


                // More than two digits after the point are cut off, e.g. "3.456" becomes "3.45";
                // setText re-enters this watcher with the shortened text.
                if (s.toString().contains(".")) {
                    int index = s.toString().indexOf(".");
                    if (s.length() - 1 - index > 2) {
                        s = s.toString().subSequence(0, index + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A leading point gets a zero in front, e.g. ".5" becomes "0.5", with the cursor
                // placed after those two characters.
                if (s.toString().startsWith(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading zero not followed by a point collapses the field to "0", e.g. "05"
                // becomes "0".
                if (s.toString().startsWith("0")
                        && s.length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }


            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The position is read at change time because the row may have moved since it was
                // bound.
                int position = helper.getAdapterPosition();
                if (position >= 0 && position < mData.size()) {
                    mData.get(position).setDrug_quantity(editText.getText().toString());

                    try {
                        //计算 总价格
                        String drugPrice = item.getDrug_price();
                        String s1 = editText.getText().toString();
                        // An empty price or amount shows ZERO_YUAN and stores ZERO instead of
                        // parsing.
                        if (android.text.TextUtils.isEmpty(drugPrice) || TextUtils.isEmpty(s1)) {
                            helper.setText(R.id.tv_zj, ZERO_YUAN);
                            mData.get(position).setZj_price(ZERO);
                        } else {
                            // BigDecimal.valueOf uses each double's string form, e.g. price 2.5
                            // and amount 4 give 10.00 stored as the total.
                            BigDecimal multiply = BigDecimal.valueOf(Double.parseDouble(drugPrice)).multiply(BigDecimal.valueOf(Double.parseDouble(s1)));
                            mData.get(position).setZj_price(multiply.toString());
                            helper.setText(R.id.tv_zj, MedicalUtils.formatNumber(multiply.toString()) + "元");
                        }
                    } catch (Exception e) {
                        ToastUtils.showToast(mContext, "数据错误");
                        helper.setText(R.id.tv_zj, ZERO_YUAN);
                        mData.get(position).setZj_price(ZERO);
                    } finally {
                        // In finally so the listener is notified on both the computed and the
                        // zeroed path.
                        if (mOnZjListener != null) {
                            mOnZjListener.onZj();
                        }
                    }
                }
            }
        };
        editText.addTextChangedListener(watcher);
        editText.setTag(R.id.et_gram, watcher);
        // Setting the text after attaching the new watcher runs afterTextChanged once per bind, so
        // the stored total and OnZjListener are refreshed from the bound quantity.
        editText.setText(MedicalUtils.formatNumber(mData.get(helper.getAdapterPosition()).getDrug_quantity()));
        editText.setSelection(editText.getText().length());

        // An empty original amount is shown as "原0" plus the unit name.
        if (TextUtils.isEmpty(mData.get(helper.getAdapterPosition()).getDrug_origquantity())) {
            tvDrugOrigQuantity.setText("原" + 0 + mData.get(helper.getAdapterPosition()).getDrug_unitname());
        } else {
            tvDrugOrigQuantity.setText("原" + MedicalUtils.formatNumber(mData.get(helper.getAdapterPosition()).getDrug_origquantity()) + mData.get(helper.getAdapterPosition()).getDrug_unitname());
        }
        if (mOnEditorActionListener != null) {
            editText.setOnEditorActionListener(mOnEditorActionListener);
        }

        helper.getView(R.id.tv_processing).setOnClickListener(v -> {
            showProcessing(helper, item);
        });
        // An empty processing name falls back to DEFAULT_PROCESSING.
        helper.setText(R.id.tv_processing, TextUtils.isEmpty(item.getProcessing()) ? DEFAULT_PROCESSING : item.getProcessing());

    }

    /**
     * Builds a dialog from the cached processing list; if none can be loaded it shows a toast and
     * returns without a dialog.
     */
    private void showProcessing(BaseViewHolder helper, Materials item) {
        if (mDictionariesList == null) {
            String processing = SPUtil.getString(mContext, "processing_json", "");
            if (!TextUtils.isEmpty(processing)) {
                mDictionariesList = JsonUtil.fromJson(processing, Dictionaries.class);
            }
        }
        if (mDictionariesList == null || mDictionariesList.isEmpty()) {
            ToastUtils.showToast(mContext, "加工方式获取失败，请重新进入该页面");
            return;
        }
        // The array is one longer than the option list, and the final slot holds the cancel entry.
        String[] items = new String[mDictionariesList.size() + 1];
        for (int i = 0; i < mDictionariesList.size(); i++) {
            items[i] = mDictionariesList.get(i).getText();
        }
        items[mDictionariesList.size()] = "取消";

        DialogInterface.OnClickListener listener = (dialog, which) -> {
            // The position is read when the choice is made, so it follows the row if it moved
            // while the dialog was open.
            int position1 = helper.getAdapterPosition();
            if (position1 >= 0 && position1 < mData.size()) {
                // An index past the options means cancel, which clears both the processing id and
                // its name.
                if (which < mDictionariesList.size()) {
                    String text = mDictionariesList.get(which).getText();
                    String id = mDictionariesList.get(which).getId();
                    helper.setText(R.id.tv_processing, text);
                    mData.get(position1).setDrug_processing(id);
                    mData.get(position1).setProcessing(text);
                } else {
                    helper.setText(R.id.tv_processing, DEFAULT_PROCESSING);
                    mData.get(position1).setDrug_processing("");
                    mData.get(position1).setProcessing("");
                }
            }
        };


        new AlertDialog.Builder(mContext)
                .setItems(items, listener)
                .create().show();

    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        // Moves to an index past the end are ignored; both lists are swapped together so their
        // indexes stay aligned.
        if (toPosition >= mData.size()) {
            return;
        }
        Collections.swap(mData, fromPosition, toPosition);
        Collections.swap(getData(), fromPosition, toPosition);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Swipe-dismiss does nothing, so rows leave only through remove or removeAll.
     */
    @Override
    public void onItemDismiss(int position) {
    }


    public void setOnEditorActionListener(TextView.OnEditorActionListener onEditorActionListener) {
        mOnEditorActionListener = onEditorActionListener;
    }

    private OnZjListener mOnZjListener;

    public void setOnZjListener(OnZjListener onZjListener) {
        this.mOnZjListener = onZjListener;
    }

    /**
     * Called after a row's total or amount is written, so the host can recompute sums over mData.
     */
    public interface OnZjListener {
        void onZj();
    }

}
