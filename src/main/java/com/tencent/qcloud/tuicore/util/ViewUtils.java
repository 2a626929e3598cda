/*
 * Helpers for finding the host window's content container from any view and for forcing a font
 * scale of 1 on a Resources object. The two tasks are independent, and recoverFontScale uses
 * isFloatEqual to skip the update when the scale is already 1.
 */
package com.tencent.qcloud.tuicore.util;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import java.math.BigDecimal;

public class ViewUtils {

    /**
     * 获取contentView，用于控制添加view
     *
     *  Activity 中 getWindow().findViewById(Window.ID_ANDROID_CONTENT)
     * 得到的认为就是 android.R.id.content
     *
     * @param view ：用于找到Activity.contentView, 一般使用所需依附的view就可以
     * @return View：the content view of Activity
     */
    @Nullable
    public static ViewGroup getContentView(@Nullable View view) {
        if (view == null) {
            return null;
        }
        View rootView = view.getRootView();
        ViewGroup contentView;
        //Activity 中 getWindow().findViewById(Window.ID_ANDROID_CONTENT)
        //得到的认为就是 android.R.id.content
        contentView = rootView.findViewById(android.R.id.content);
        if (contentView != null) {
            return contentView;
        }
        // Without an android.R.id.content frame, the top ancestor is returned instead, but not
        // when the given view is its own root, that is, when it has no parent.
        if (rootView != view && rootView instanceof ViewGroup) {
            return (ViewGroup) rootView;
        }
        return null;
    }

    /**
     * 恢复字体的缩放比例，始终采用默认的字体大小，不随系统的字体大小设置变化而变化
     */
    public static Resources recoverFontScale(Resources resources) {
        if (resources == null) {
            return null;
        }
        Configuration configuration = resources.getConfiguration();
        if (configuration == null) {
            return resources;
        }
        DisplayMetrics displayMetrics = resources.getDisplayMetrics();
        if (!isFloatEqual(configuration.fontScale, 1.f)) {
            configuration.fontScale = 1.f;
            // With fontScale forced to 1 this makes sp equal dp: a density of 3.0 gives a
            // scaledDensity of 3.0.
            displayMetrics.scaledDensity = displayMetrics.density * configuration.fontScale;
            resources.updateConfiguration(configuration, displayMetrics);
        }
        return resources;
    }

    public static boolean isFloatEqual(float float1, float float2) {
        // compareTo ignores scale, so 1.0 and 1.00 compare equal; each float is first widened to
        // double.
        return BigDecimal.valueOf(float1).compareTo(BigDecimal.valueOf(float2)) == 0;
    }

}
