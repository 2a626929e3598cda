/*
 * A pad that records finger strokes as a signature. While the finger moves, each stroke is built
 * in mPath as smoothed quadratic segments and drawn live over a transparent ARGB_8888 cache
 * bitmap. On lift or cancel the stroke is painted into that bitmap and the path is reset, so the
 * bitmap holds every finished stroke. clear wipes the bitmap, getCachebBitmap hands it out, and a
 * size change re-creates it, copying the old strokes in at the top-left.
 */
package com.sytarix.app.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.view.MotionEvent;
import android.view.View;

/**
 * 手写签名板：手指轨迹画成黑色笔画，同时画进透明底的缓存 Bitmap（getCachebBitmap 取出上传）。
 */
public class SignatureView extends View {
    private final float mDensity;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private Bitmap mCacheBitmap;
    private Canvas mCacheCanvas;
    private float mLastX, mLastY;

    public SignatureView(Context context) {
        super(context);
        mDensity = context.getResources().getDisplayMetrics().density;
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(3 * mDensity);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setStrokeJoin(Paint.Join.ROUND);
        setFocusable(true);
        setFocusableInTouchMode(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Inside a scrolling parent the height is unbounded: take 240dp then.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : resolveSize((int) (240 * mDensity), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The old bitmap is copied unscaled from the top-left, so shrinking the view crops strokes
        // and growing it adds transparent space.
        Bitmap old = mCacheBitmap;
        createCache(w, h);
        if (old != null) {
            mCacheCanvas.drawBitmap(old, 0, 0, null);
        }
    }

    private void createCache(int w, int h) {
        // Each side is at least 1px because createBitmap rejects zero sizes, which the view
        // reports before layout.
        mCacheBitmap = Bitmap.createBitmap(Math.max(w, 1), Math.max(h, 1), Bitmap.Config.ARGB_8888);
        mCacheCanvas = new Canvas(mCacheBitmap);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mCacheBitmap != null) {
            canvas.drawBitmap(mCacheBitmap, 0, 0, null);
        }
        // The stroke in progress is drawn over the finished ones.
        canvas.drawPath(mPath, mPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                mPath.reset();
                mPath.moveTo(x, y);
                // The tiny second point lets a single tap leave a round-capped dot, because a path
                // holding only a moveTo draws nothing.
                mPath.lineTo(x + 0.1f, y);
                break;
            case MotionEvent.ACTION_MOVE:
                // The previous point is the control point and the midpoint to the new point is the
                // end, which rounds the corners between samples. Going from (0,0) to (10,10), the
                // segment ends at (5,5).
                mPath.quadTo(mLastX, mLastY, (x + mLastX) / 2, (y + mLastY) / 2);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Extends the stroke to the lift point before committing it.
                mPath.lineTo(x, y);
                if (mCacheCanvas == null) {
                    // If the finger lifts before onSizeChanged has run, a canvas is still created
                    // at the current size.
                    createCache(getWidth(), getHeight());
                }
                mCacheCanvas.drawPath(mPath, mPaint);
                mPath.reset();
                break;
            default:
                // Other actions, such as ACTION_POINTER_DOWN, are not consumed and leave the path
                // and the last point unchanged.
                return false;
        }
        // Stored as the control point for the next move segment.
        mLastX = x;
        mLastY = y;
        invalidate();
        return true;
    }

    /**
     * 清空签名
     */
    public void clear() {
        mPath.reset();
        if (mCacheCanvas != null) {
            // CLEAR mode zeroes every pixel, so the bitmap returns to fully transparent.
            mCacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        invalidate();
    }

    /**
     * 当前签名图（未绘制过时为同尺寸的空白图）
     */
    public Bitmap getCachebBitmap() {
        if (mCacheBitmap == null) {
            // Before any size is known this gives a 1x1 bitmap. The returned bitmap is the live
            // cache, so later strokes and clear change it.
            createCache(getWidth(), getHeight());
        }
        return mCacheBitmap;
    }
}
