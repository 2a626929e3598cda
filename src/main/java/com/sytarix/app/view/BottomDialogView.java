/*
 * Wraps a caller-supplied view in a dialog of the given theme. In the constructor, the window is
 * stretched to the screen width and pinned to the bottom edge.
 */
package com.sytarix.app.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.StyleRes;

/**
 * 底部弹出框：给定的内容 View 铺满屏幕宽度，贴在屏幕底部。
 */
public class BottomDialogView extends Dialog {

    public BottomDialogView(Context context, @StyleRes int theme, View contentView) {
        super(context, theme);
        setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Content params only fill the window, so the window itself is widened here to span the
        // screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
