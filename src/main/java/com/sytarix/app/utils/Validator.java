/*
 * Regex input checks that return false for null input instead of throwing.
 */
package com.sytarix.app.utils;

/**
 * 输入校验
 */
public class Validator {

    /**
     * 中国大陆手机号：11 位数字，1 开头、第二位 3-9
     */
    public static boolean isMobile(String mobile) {
        // The whole string must match, so spaces or a "+86" prefix fail.
        return mobile != null && mobile.matches("1[3-9][0-9]{9}");
    }
}
