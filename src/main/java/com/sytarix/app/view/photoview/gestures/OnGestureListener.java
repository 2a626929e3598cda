/*
 * Callbacks a gesture detector fires with drag offsets, a fling's start point and velocity, or a
 * scale factor around a focus point.
 */
package com.sytarix.app.view.photoview.gestures;

/**
 * 手势监听
 */
public interface OnGestureListener {
    void onDrag(float dx, float dy);

    void onFling(float startX, float startY, float velocityX,
                 float velocityY);

    void onScale(float scaleFactor, float focusX, float focusY);
}
