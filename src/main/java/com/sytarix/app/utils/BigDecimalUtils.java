/*
 * Converts prices between integer cents and yuan text, and multiplies floats through BigDecimal so
 * rounding follows their printed decimal values.
 */
package com.sytarix.app.utils;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 金额精确计算（问诊价格以分为单位存储）
 */
public class BigDecimalUtils {

    /**
     * 分 → 元，两位小数，如 1150 → "11.50"
     */
    public static String centToYuan(int cents) {
        // valueOf(cents, 2) treats the int as an unscaled value with scale 2, so 5 gives "0.05"
        // and -150 gives "-1.50".
        return BigDecimal.valueOf(cents, 2).toPlainString();
    }

    /**
     * 元 → 分，四舍五入到分；空或非数字时为 0
     */
    public static int yuanToCent(String yuan) {
        if (TextUtils.isEmpty(yuan)) {
            return 0;
        }
        try {
            // Example: "12.345" moves to 1234.5, which rounds half up to 1235 cents.
            return new BigDecimal(yuan.trim()).movePointRight(2).setScale(0, RoundingMode.HALF_UP).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 精确相乘（单价 × 数量），避免 float 直接相乘的误差
     */
    public static float mul(float a, float b) {
        // Float.toString gives the shortest decimal form, so 0.1f is multiplied as exactly 0.1
        // rather than as its binary expansion.
        return new BigDecimal(Float.toString(a)).multiply(new BigDecimal(Float.toString(b))).floatValue();
    }
}
