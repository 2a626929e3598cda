/*
 * Parses integer text leniently and tests for strings made only of digits.
 */
package com.sytarix.app.utils;

import android.text.TextUtils;

/**
 * 数字文本工具
 */
public class NumberUtil {

    /**
     * 解析整数（如 "09"、费用、数量），空或非整数时为 0
     */
    public static int parseInt(String text) {
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            // Trimmed first, so " 09 " gives 9; a leading sign is accepted, while decimals or
            // values beyond int range give 0.
            return Integer.parseInt(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 是否全为数字（订单号搜索）
     */
    public static boolean isNumeric(String text) {
        // Only ASCII 0-9 qualify, unlike TextUtils.isDigitsOnly, which accepts any Unicode digit.
        return !TextUtils.isEmpty(text) && text.matches("[0-9]+");
    }
}
