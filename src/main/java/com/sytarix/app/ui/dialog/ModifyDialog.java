/*
 * Shows a quantity picker that multiplies a per-unit weight in grams by a count and reports the
 * chosen count. The caller sets the total and count, then shows the dialog. The first show runs
 * onCreate, which finds the views, fills them from the fields and wires the clicks. The minus and
 * plus controls keep the count between 1 and 100 and update the product, and either button passes
 * the result to the listener before closing.
 */
package com.sytarix.app.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.sytarix.app.R;

public class ModifyDialog extends Dialog {
    private TextView tvTotal, tvNumber, tvReduce, tvAdd, tvTotalAfter;
    private Button negativeBn, positiveBn;
    /**
     * Starts at 1. The minus and plus handlers keep it within 1 to 100, but setCount stores any
     * value unchecked.
     */
    private int mCount = 1;
    private int mTotal = 0;
    private int mTotalAfter = 0;

    public ModifyDialog(Context context) {
        super(context, R.style.CustomDialog);

    }

    public int getCount() {
        return mCount;
    }

    public void setCount(int count) {
        mCount = count;
    }

    /**
     * Must be set before the first show, because only refreshView, called from onCreate, copies it
     * to the labels.
     */
    public void setTotal(int total) {

        mTotal = total;

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_modify);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
    }

    private void initEvent() {
        tvReduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The floor of 1 keeps the product above zero; with a total of 15, going from 3 to
                // 2 shows 30g.
                if (mCount > 1) {
                    mCount -= 1;
                    tvNumber.setText(String.valueOf(mCount));
                    mTotalAfter = mCount * mTotal;
                    tvTotalAfter.setText(mTotalAfter + "g");
                }
            }
        });
        tvAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Caps the count at 100, so with a total of 15 the largest product shown is 1500g.
                if (mCount < 100) {
                    mCount += 1;
                    tvNumber.setText(String.valueOf(mCount));
                    mTotalAfter = mCount * mTotal;
                    tvTotalAfter.setText(mTotalAfter + "g");
                }

            }
        });
        positiveBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; without one the dialog still closes.
                if (onClickBottomListener != null) {
                    onClickBottomListener.onPositiveClick(mCount);
                }

                dismiss();

            }
        });

        negativeBn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickBottomListener != null) {
                    onClickBottomListener.onNegativeClick();
                }
                dismiss();

            }
        });
    }

    @Override
    public void show() {
        super.show();
    }

    private void initView() {
        tvTotal = (TextView) findViewById(R.id.tv_total);
        tvTotalAfter = (TextView) findViewById(R.id.tv_total_after);
        tvNumber = (TextView) findViewById(R.id.tv_number);
        tvReduce = (TextView) findViewById(R.id.tv_reduce);
        tvAdd = (TextView) findViewById(R.id.tv_add);
        negativeBn = (Button) findViewById(R.id.negative);
        positiveBn = (Button) findViewById(R.id.positive);
    }

    /**
     * Shows the unit total, the count and their product; for example, a total of 20 with a count
     * of 4 gives 20g, 4 and 80g.
     */
    private void refreshView() {
        tvTotal.setText(mTotal + "g");
        tvNumber.setText(String.valueOf(mCount));
        mTotalAfter = mCount * mTotal;
        tvTotalAfter.setText(mTotalAfter + "g");

    }

    public OnClickBottomListener onClickBottomListener;

    public ModifyDialog setOnClickBottomListener(OnClickBottomListener onClickBottomListener) {
        this.onClickBottomListener = onClickBottomListener;
        return this;
    }

    public interface OnClickBottomListener {
        /**
         * positive按钮被点击了
         */
        void onPositiveClick(int count);

        /**
         * negtive按钮被点击了
         */
        void onNegativeClick();
    }
}
