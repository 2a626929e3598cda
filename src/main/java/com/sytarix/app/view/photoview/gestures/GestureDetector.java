/*
 * Contract that consumes touch events, reports whether a scale or drag is underway, and forwards
 * gestures to a listener.
 */
package com.sytarix.app.view.photoview.gestures;

import android.view.MotionEvent;

/**
 * 手势探测器
 */
public interface GestureDetector {


    boolean onTouchEvent(MotionEvent ev);

    boolean isScaling();

    boolean isDragging();

    void setOnGestureListener(OnGestureListener listener);
}
