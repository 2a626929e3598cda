/*
 * Debounces clicks per view id: each call stores the current time under that id and reports
 * whether the previous call for the same id came less than 2000 ms earlier.
 */
package com.sytarix.app.im.utils;

import java.util.HashMap;

public class ClickUtils {

    //记录最后点击的View和时间
    private static HashMap<Integer, Long> sLastClickTimeMap = new HashMap<>();

    private static final int MIN_CLICK_DELAY_TIME = 2000;

    //防双击处理
    public static boolean isFastClick(int viewId) {
        long currentTime = System.currentTimeMillis();
        boolean isFastClick = (currentTime - getLastClickTime(viewId) < MIN_CLICK_DELAY_TIME);
        // The time is stored even when the click counts as fast, so steady tapping keeps being
        // rejected; an unseen id reads as 0, so its first click is never fast.
        sLastClickTimeMap.put(viewId, currentTime);
        return isFastClick;
    }

    public static void clear() {
        sLastClickTimeMap.clear();
    }

    private static Long getLastClickTime(int viewId) {
        Long lastClickTime = sLastClickTimeMap.get(viewId);
        if (lastClickTime == null) {
            lastClickTime = 0L;
        }
        return lastClickTime;
    }


}
