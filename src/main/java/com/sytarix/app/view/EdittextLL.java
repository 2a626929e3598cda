/*
 * Builds a horizontal row in code: a left label, a number input that takes the remaining width,
 * and a right unit label. The one-value setText and getText work on the input, the two-string
 * setText only changes the labels, and the three-string form does both. Text watchers attach to
 * the input, so callers see value edits only.
 */
package com.sytarix.app.view;

import android.content.Context;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 处方数量输入行：左侧名称（如“共”）、数值输入框、右侧单位（如“剂”）。
 */
public class EdittextLL extends LinearLayout {
    private final TextView tvLeft;
    private final EditText etValue;
    private final TextView tvRight;

    public EdittextLL(Context context) {
        this(context, null);
    }

    public EdittextLL(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvLeft = new TextView(context);
        etValue = new EditText(context);
        // The keyboard offers digits and a decimal point. getText still returns the raw, unparsed
        // text, which may be empty.
        etValue.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        etValue.setGravity(Gravity.CENTER);
        tvRight = new TextView(context);
        addView(tvLeft);
        // Width 0 with weight 1 gives the input all the width left over after the two labels take
        // their natural size.
        addView(etValue, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(tvRight);
    }

    public void setText(String left, String right) {
        tvLeft.setText(left);
        tvRight.setText(right);
    }

    public void setText(String left, String right, String value) {
        setText(left, right);
        // Delegates to the one-String overload, which sets only the input.
        setText(value);
    }

    public void setText(String value) {
        etValue.setText(value);
    }

    public String getText() {
        return etValue.getText().toString();
    }

    public void addTextChangedListener(TextWatcher watcher) {
        etValue.addTextChangedListener(watcher);
    }
}
