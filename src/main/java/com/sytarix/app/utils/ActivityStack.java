/*
 * Keeps one shared list of live activities that callers add to and remove from. It can also finish
 * every open instance of a given activity class.
 */
package com.sytarix.app.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存所有存活的 Activity（WRFActivity 创建时加入、销毁时移除）
 */
public class ActivityStack {
    private static final ActivityStack INSTANCE = new ActivityStack();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void addActivity(Activity activity) {
        // Skips an activity that is already listed, so adding one twice still needs only one
        // remove.
        if (!activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * 结束该类的所有实例
     */
    public void finishActivity(Class<?> cls) {
        // Loops over a copy, so removing from the real list inside the loop cannot throw
        // ConcurrentModificationException. Matching uses exact class equality, so subclasses are
        // left open.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass().equals(cls)) {
                activities.remove(activity);
                activity.finish();
            }
        }
    }
}
