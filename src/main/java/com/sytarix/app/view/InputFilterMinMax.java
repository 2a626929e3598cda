package com.sytarix.app.view;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Rejects any edit whose resulting whole number falls outside min..max, except one with fewer
 * digits than min. Both ends are inclusive.
 */
public class InputFilterMinMax implements InputFilter {

    private float min;
    private float max;
    private OnToast mOnToast;

    public InputFilterMinMax(float min, float max) {
        this.min = min;
        this.max = max;
    }

    public InputFilterMinMax(String min, String max) {
        this.min = Float.parseFloat(min);
        this.max = Float.parseFloat(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // The text as it would read after the edit is parsed, so "1" then "5" gives 15. Decimals,
            // signs alone and int overflow land in the catch and are rejected. An emptied field is kept,
            // and so is a number still shorter than the lower bound, as more digits may still bring it in range.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            if (result.length() == 0)
                return null;
            int input = Integer.parseInt(result);

            if (isInRange(min, max, input) || result.length() < String.valueOf((int) Math.min(min, max)).length())
                return null;
        } catch (NumberFormatException nfe) {

        }
        if (mOnToast != null) {
            mOnToast.showToast();
        }
        // An empty string drops the typed characters. Returning null keeps them.
        return "";
    }

    public void setOnToast(OnToast onToast) {
        this.mOnToast = onToast;
    }

    public interface OnToast {
        void showToast();
    }

    private boolean isInRange(float a, float b, float c) {
        // The bounds work in either order, so (10, 1) accepts 1 through 10.
        return b > a ? c >= a && c <= b : c >= b && c <= a;
    }
}
