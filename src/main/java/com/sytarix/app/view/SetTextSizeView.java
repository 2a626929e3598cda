/*
 * Draws a horizontal track with three evenly spaced ticks and a round thumb, and turns touches
 * into a choice of tick 0, 1 or 2. While a finger is down the thumb follows it, clamped to the
 * outer ticks. On release the position snaps to the nearest tick, the stored progress is updated
 * and the listener receives the tick index. setCurrentProgress moves the thumb from code without
 * calling the listener.
 */
package com.sytarix.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.sytarix.app.R;

/**
 * 字号滑杆：三个档位（0 小、1 标准、2 大）。拖动或点按后松手吸附到最近的档位并回调。
 */
public class SetTextSizeView extends View {
    private static final int POINT_COUNT = 3;
    private final float mDensity;
    private final Paint mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mThumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts on the middle tick; setCurrentProgress keeps it within 0..POINT_COUNT - 1.
     */
    private int mCurrentProgress = 1;
    /** Thumb x while the finger is down, otherwise -1. */
    private float mTouchX = -1;
    private OnPointResultListener mListener;

    public SetTextSizeView(Context context) {
        this(context, null);
    }

    public SetTextSizeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mLinePaint.setColor(ContextCompat.getColor(context, R.color.gray_99));
        mLinePaint.setStrokeWidth(2 * mDensity);
        mThumbPaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setCurrentProgress(int progress) {
        // Out-of-range values are clamped, e.g. 5 becomes 2 and -1 becomes 0.
        mCurrentProgress = Math.max(0, Math.min(POINT_COUNT - 1, progress));
        invalidate();
    }

    public void setOnPointResultListener(OnPointResultListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : (int) (48 * mDensity);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    private float startX() {
        // Both ends sit 16dp inside the padding, which leaves room for the 10dp-radius thumb drawn
        // on an outer tick.
        return getPaddingLeft() + 16 * mDensity;
    }

    private float pointX(int point) {
        float end = getWidth() - getPaddingRight() - 16 * mDensity;
        // Ticks divide the track evenly: for a track from 40 to 440 px, the ticks fall at 40, 240
        // and 440.
        return startX() + (end - startX()) * point / (POINT_COUNT - 1);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(pointX(0), cy, pointX(POINT_COUNT - 1), cy, mLinePaint);
        for (int i = 0; i < POINT_COUNT; i++) {
            canvas.drawLine(pointX(i), cy - 6 * mDensity, pointX(i), cy + 6 * mDensity, mLinePaint);
        }
        // The -1 sentinel means no finger is down, so the thumb sits on the stored tick.
        float thumbX = mTouchX >= 0 ? mTouchX : pointX(mCurrentProgress);
        canvas.drawCircle(thumbX, cy, 10 * mDensity, mThumbPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The clamp keeps both the dragged thumb and the snap computation between the outer ticks.
        float x = Math.max(pointX(0), Math.min(pointX(POINT_COUNT - 1), event.getX()));
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the drag once it has started.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                mTouchX = x;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                mTouchX = -1;
                float step = pointX(1) - pointX(0);
                // The snap rounds to the nearest tick. With ticks 200px apart, a release 130px
                // past the first tick gives round(0.65) = 1. A zero step, as before layout, keeps
                // the current tick. The listener fires on every release, even when the tick has
                // not changed.
                setCurrentProgress(step <= 0 ? mCurrentProgress : Math.round((x - pointX(0)) / step));
                if (mListener != null) {
                    mListener.onPointResult(mCurrentProgress);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // Cancel puts the thumb back on the stored tick without reporting a choice.
                mTouchX = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnPointResultListener {
        void onPointResult(int point);
    }
}
