/*
 * Formats numeric text for the medicine list, and clears focus from every EditText inside a
 * RecyclerView by walking its view tree.
 */
package com.sytarix.app.utils;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 药材列表相关
 */
public class MedicalUtils {

    /**
     * 数字显示：最多两位小数（四舍五入），去掉末尾的 0，如 "3.500" → "3.5"、"10.0" → "10"；非数字原样返回
     */
    public static String formatNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return "";
        }
        try {
            // Example: "2.005" rounds to 2.01. "100" becomes 100.00, then stripTrailingZeros gives
            // 1E+2, which toPlainString turns back into "100".
            return new BigDecimal(number.trim()).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return number;
        }
    }

    /**
     * 让列表中所有 EditText 失去焦点，使其失焦时的保存逻辑先执行
     */
    public static void clearAllEditTextFocus(RecyclerView recyclerView) {
        clearFocus(recyclerView);
    }

    private static void clearFocus(View view) {
        // Recursion reaches EditTexts nested inside item layouts. Only rows currently attached as
        // children are visited.
        if (view instanceof EditText) {
            view.clearFocus();
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                clearFocus(group.getChildAt(i));
            }
        }
    }
}
