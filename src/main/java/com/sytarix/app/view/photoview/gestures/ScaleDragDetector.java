/*
 * Turns raw touch events into pinch, drag and fling callbacks on one listener. onTouchEvent hands
 * each event to the platform ScaleGestureDetector first, which reports pinch factors through the
 * anonymous listener. It then follows the centre of all fingers down and reports drag deltas once
 * that centre has moved past the touch slop. A VelocityTracker obtained on ACTION_DOWN collects
 * the moves, and on ACTION_UP after a drag it yields the fling speed; recycle() releases it and
 * clears the drag flag on up or cancel. setOnGestureListener must be called before events arrive,
 * because the callbacks use the listener without a null check.
 */
package com.sytarix.app.view.photoview.gestures;

import android.content.Context;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.VelocityTracker;
import android.view.ViewConfiguration;

import com.sytarix.app.view.photoview.log.LogManager;

/**
 * 手势探测器实现：双指缩放（ScaleGestureDetector）、拖动（按所有手指的中心点）和松手后的快速滑动。
 * Fling velocities are the finger's, in px/s.
 */
public class ScaleDragDetector implements GestureDetector {
    private static final String LOG_TAG = "ScaleDragDetector";
    private final ScaleGestureDetector mScaleDetector;
    /**
     * Distance in pixels the finger centre must move from the last anchor before a drag starts;
     * ViewConfiguration scales it for screen density.
     */
    private final float mTouchSlop;
    /**
     * Smallest speed in px/s, on either axis, that counts as a fling on ACTION_UP.
     */
    private final float mMinFlingVelocity;
    private OnGestureListener mListener;
    private VelocityTracker mVelocityTracker;
    /**
     * Finger centre at the last reported drag step, or at the last down or pointer change;
     * ACTION_MOVE measures its deltas from here.
     */
    private float mLastX, mLastY;
    /**
     * Set once the slop is passed and kept until up or cancel, so later moves report every small
     * delta.
     */
    private boolean mDragging;

    public ScaleDragDetector(Context context) {
        ViewConfiguration configuration = ViewConfiguration.get(context);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mScaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                // A NaN or infinite factor is logged and not passed on. Returning false tells the
                // detector the event was not handled, so it keeps accumulating from the old span
                // for the next ratio.
                if (Float.isNaN(factor) || Float.isInfinite(factor)) {
                    LogManager.getLogger().d(LOG_TAG, "scale factor dropped: " + factor);
                    return false;
                }
                mListener.onScale(factor, detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
    }

    @Override
    public boolean isScaling() {
        return mScaleDetector.isInProgress();
    }

    @Override
    public boolean isDragging() {
        return mDragging;
    }

    @Override
    public void setOnGestureListener(OnGestureListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The scale detector sees every event first, so pinch tracking keeps running whether or
        // not a drag is in progress.
        mScaleDetector.onTouchEvent(ev);
        // Both coordinates come from focus(), so with two fingers the drag follows their midpoint.
        // On ACTION_POINTER_UP the lifting finger is already left out.
        float x = focus(ev, true);
        float y = focus(ev, false);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A fresh tracker for each gesture; recycle() released the previous one on up or
                // cancel.
                mVelocityTracker = VelocityTracker.obtain();
                mVelocityTracker.addMovement(ev);
                mDragging = false;
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                // The centre jumps when a finger comes or goes: restart from the new centre.
                mLastX = x;
                mLastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - mLastX;
                float dy = y - mLastY;
                if (!mDragging) {
                    // Example: with a 16 px slop, a centre shift of (10, 12) gives a hypot of
                    // 15.6, so there is no drag yet. A shift of (12, 12) gives 17.0 and starts
                    // one, and that first delta is reported in full.
                    mDragging = Math.hypot(dx, dy) >= mTouchSlop;
                }
                if (mDragging) {
                    mListener.onDrag(dx, dy);
                    // The anchor moves only after a reported step, so before the slop is reached
                    // the distance keeps growing from the down point.
                    mLastX = x;
                    mLastY = y;
                    if (mVelocityTracker != null) {
                        // Moves before the slop are not recorded, so the fling speed reflects the
                        // down event and the dragging part of the gesture.
                        mVelocityTracker.addMovement(ev);
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mDragging && mVelocityTracker != null) {
                    mVelocityTracker.addMovement(ev);
                    // Units of 1000 give velocities in pixels per second, the same unit as
                    // mMinFlingVelocity.
                    mVelocityTracker.computeCurrentVelocity(1000);
                    float vx = mVelocityTracker.getXVelocity();
                    float vy = mVelocityTracker.getYVelocity();
                    // One axis alone can reach the minimum: vx = -900 and vy = 50 against a
                    // minimum of 100 is a fling.
                    if (Math.max(Math.abs(vx), Math.abs(vy)) >= mMinFlingVelocity) {
                        // The start point is the centre at the last drag step, not the position in
                        // the up event.
                        mListener.onFling(mLastX, mLastY, vx, vy);
                    }
                }
                // Runs whether or not a fling was sent, so the tracker never outlives the gesture.
                recycle();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycle();
                break;
        }
        // Every event is consumed, so the owner keeps receiving the rest of the gesture.
        return true;
    }

    private void recycle() {
        mDragging = false;
        if (mVelocityTracker != null) {
            mVelocityTracker.recycle();
            mVelocityTracker = null;
        }
    }

    /**
     * Centre of the fingers still down (a finger going up is left out).
     */
    private static float focus(MotionEvent ev, boolean x) {
        // On ACTION_POINTER_UP the event still lists the lifting pointer at getActionIndex().
        // Skipping it gives the centre the following moves will report, so the anchor does not
        // jump. Example: with fingers at x = 100 and 300 and the second one lifting, the result is
        // 100, not 200.
        int skip = ev.getActionMasked() == MotionEvent.ACTION_POINTER_UP ? ev.getActionIndex() : -1;
        float sum = 0;
        int count = 0;
        for (int i = 0; i < ev.getPointerCount(); i++) {
            if (i != skip) {
                sum += x ? ev.getX(i) : ev.getY(i);
                count++;
            }
        }
        // count is 0 only when no pointer is left after the skip; 0 is returned then instead of
        // dividing by zero.
        return count == 0 ? 0 : sum / count;
    }
}
