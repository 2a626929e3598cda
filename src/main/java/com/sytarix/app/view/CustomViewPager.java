/*
 * A ViewPager whose swipe paging can be turned off and whose one-argument page change never
 * animates.
 */
package com.sytarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager {

    public CustomViewPager(@NonNull Context context) {
        super(context);
    }

    public CustomViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    private boolean isScroll = true;

    public void setScroll(boolean isScroll) {
        this.isScroll = isScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // When scrolling is off, touches are neither intercepted nor consumed, so child views
        // still receive them and pages change only through code.
        return (!isScroll) ? false : super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return (!isScroll) ? false : super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // Every one-argument call jumps straight to the page; the two-argument overload is not
        // overridden and can still smooth-scroll.
        super.setCurrentItem(item, false);
    }
}
