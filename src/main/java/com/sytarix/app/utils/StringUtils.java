/*
 * Finds the first and last digit in an ingredient entry so callers can split the name from the
 * dose, and checks a dose string against a decimal-number regex.
 */
package com.sytarix.app.utils;

/**
 * 药材文本解析（经验方录入，如 "川芎6g"）
 */
public class StringUtils {

    /**
     * 第一个数字的位置；没有数字时为 length()，使名称取整段、用量为空
     */
    public static int findFirstNumberIndex(String text) {
        for (int i = 0; i < text.length(); i++) {
            if (Character.isDigit(text.charAt(i))) {
                return i;
            }
        }
        return text.length();
    }

    /**
     * 最后一个数字的位置；没有数字时为 length() - 1（与 findFirstNumberIndex 配合得到空用量）
     */
    public static int findLastNumberIndex(String text) {
        for (int i = text.length() - 1; i >= 0; i--) {
            if (Character.isDigit(text.charAt(i))) {
                return i;
            }
        }
        return text.length() - 1;
    }

    /**
     * 用量是否为合法数字（整数或小数）。名称与含义相反，但调用方（AddExperienceActivity）
     * 以返回 true 作为“用量合法”
     */
    public static boolean isNotNumeric(String text) {
        // The whole string must match: "6" and "6.5" pass, while "6.", ".5", "-6" and null give
        // false.
        return text != null && text.matches("[0-9]+(\\.[0-9]+)?");
    }
}
