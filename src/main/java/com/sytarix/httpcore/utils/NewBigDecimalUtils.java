package com.sytarix.httpcore.utils;

import java.math.BigDecimal;

/**
 * 功能描述：解决数据精度问题
 */

public class NewBigDecimalUtils {

    /**
     * 描述：提供相乘精确计算 安全乘法结果
     *
     * @param a     乘数
     * @param b     乘数
     * @param scale 取位数
     * @return 四舍五入到指定位数的结果
     */
    public static String mul(int a, int b, int scale) {
        // The ints pass through their decimal strings, so the product is exact before rounding.
        return mul(a + "", b + "", scale);
    }

    /**
     * 描述：提供相加精确计算 安全加法结果
     *
     * @param b1
     * @param b2
     * @param scale
     * @return
     */

    public static String add(String b1, String b2, int scale) {
        // Every method here clamps a negative scale to 0, giving whole numbers; a non-numeric
        // string throws NumberFormatException.
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal big_b1 = new BigDecimal(b1);
        BigDecimal big_b2 = new BigDecimal(b2);
        // HALF_UP rounding: add("1.005", "0", 2) gives "1.01".
        return big_b1.add(big_b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 描述：提供相减精确计算 安全减法结果
     *
     * @param b1
     * @param b2
     * @param scale
     * @return
     */
    public static String sub(String b1, String b2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal big_b1 = new BigDecimal(b1);
        BigDecimal big_b2 = new BigDecimal(b2);
        return big_b1.subtract(big_b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 描述：提供相乘精确计算 安全乘法结果
     *
     * @param b1
     * @param b2
     * @param scale
     * @return
     */
    public static String mul(String b1, String b2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal big_b1 = new BigDecimal(b1);
        BigDecimal big_b2 = new BigDecimal(b2);
        return big_b1.multiply(big_b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 描述：提供相除精确计算 安全除法结果
     *
     * @param a     分子
     * @param b     分母
     * @param scale 取位数
     * @param isUp  是否四舍五入
     * @return 保留指定位数的结果
     */
    public static String div(int a, int b, int scale, boolean isUp) {
        return div(a + "", b + "", scale, isUp);
    }

    /**
     * 描述：提供相除精确计算 安全除法结果
     *
     * @param b1    分子
     * @param b2    分母
     * @param scale 保留位数
     * @param isUp  四舍五入是否
     * @return 返回保持位数的有效数字
     */
    public static String div(String b1, String b2, int scale, boolean isUp) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal big_b1 = new BigDecimal(b1);
        BigDecimal big_b2 = new BigDecimal(b2);
        // A zero divisor throws ArithmeticException. For 2/3 at scale 2, isUp gives "0.67",
        // otherwise "0.66".
        if (isUp) {
            // 四舍五入
            return big_b1.divide(big_b2, scale, BigDecimal.ROUND_HALF_UP).toString();
        }
        // 直接截断多余位数
        return big_b1.divide(big_b2, scale, BigDecimal.ROUND_DOWN).toString();
    }

    /**
     * 描述：提供四舍五入操作，取几个有效数字
     *
     * @param b
     * @param scale
     * @return
     */
    public static double round(double b, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        // Going through Double.toString keeps the short decimal form, so round(2.675, 2) gives
        // 2.68, not the 2.67 the exact binary value would round to.
        BigDecimal big_b = new BigDecimal(Double.toString(b));
        return big_b.setScale(scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * 描述：提供四舍五入操作，取几个有效数字
     *
     * @param b
     * @param scale
     * @return
     */
    public static String round(String b, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal big_b = new BigDecimal(b);
        return big_b.setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 描述：取模，余数
     *
     * @param b1
     * @param b2
     * @param scale
     * @return
     */
    public static String remainder(String b1, String b2, int scale) {
        if (scale < 0) {
            scale = 0;
        }
        BigDecimal big_b1 = new BigDecimal(b1);
        BigDecimal big_b2 = new BigDecimal(b2);
        // remainder("10", "3", 2) gives "1.00"; the sign follows the dividend.
        return big_b1.remainder(big_b2).setScale(scale, BigDecimal.ROUND_HALF_UP).toString();
    }

    /**
     * 比较大小字符串
     *
     * @param discountMoney
     * @param money
     * @return
     */
    public static boolean compare(String discountMoney, String money) {
        BigDecimal big_b1 = new BigDecimal(discountMoney);
        BigDecimal big_b2 = new BigDecimal(money);
        // True only when strictly greater; equal values such as "1.0" and "1.00" give false.
        return big_b1.compareTo(big_b2) > 0;
    }

    public static float subtraction(String discountMoney, String s) {
        BigDecimal bigDecimal = new BigDecimal(discountMoney);
        BigDecimal big2 = new BigDecimal(s);
        // Computed exactly, then narrowed to float, so digits beyond float precision are lost.
        return bigDecimal.subtract(big2).floatValue();
    }

    /**
     * Same name as the three-argument add, but the result is an unrounded float.
     */
    public static float add(String discountMoney, String s) {
        BigDecimal bigDecimal = new BigDecimal(discountMoney);
        BigDecimal big2 = new BigDecimal(s);
        return bigDecimal.add(big2).floatValue();
    }
}
