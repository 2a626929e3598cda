/*
 * Adds pinch zoom, drag, fling, double-tap zoom and tap reporting to an ImageView by switching it
 * to matrix scaling and taking its touch events. Each touch feeds a scale/drag detector and a
 * platform tap detector, and their callbacks change mSuppMatrix. Every change goes through
 * checkAndDisplayMatrix, which shifts the image back into bounds and sets base times supp as the
 * view's matrix. Flings run on an OverScroller stepped once per animation frame. update must run
 * whenever the drawable or the view size changes; onLayoutChange covers size changes.
 */
package com.sytarix.app.view.photoview;

import android.annotation.SuppressLint;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.OverScroller;

import com.sytarix.app.view.photoview.gestures.GestureDetector;
import com.sytarix.app.view.photoview.gestures.OnGestureListener;
import com.sytarix.app.view.photoview.gestures.ScaleDragDetector;

/**
 * 给 ImageView 加上缩放/拖动/快速滑动/双击放大和单击回调。图片先按 fitCenter 摆好（base matrix），
 * 用户的缩放和平移记在 supp matrix 上，两者相乘设给 ImageView（ScaleType.MATRIX）。
 * 图片在边缘或未放大时松开父 View 的拦截，ViewPager 可以翻页。
 */
public class PhotoViewAttacher implements View.OnTouchListener, OnGestureListener, View.OnLayoutChangeListener {
    /**
     * Scales are relative to the fitted image: 1 is the fit, 2 is the double-tap zoom and 3 is the
     * pinch limit.
     */
    private static final float MIN_SCALE = 1f;
    private static final float MID_SCALE = 2f;
    private static final float MAX_SCALE = 3f;

    private final ImageView mImageView;
    private final GestureDetector mScaleDragDetector;
    private final android.view.GestureDetector mTapDetector;
    private final OverScroller mScroller;
    private final Matrix mBaseMatrix = new Matrix();
    private final Matrix mSuppMatrix = new Matrix();
    private final Matrix mDrawMatrix = new Matrix();
    private final RectF mDisplayRect = new RectF();
    /**
     * Scratch array reused by getScale.
     */
    private final float[] mValues = new float[9];
    private OnPhotoTapListener mPhotoTapListener;

    @SuppressLint("ClickableViewAccessibility")
    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        imageView.setOnTouchListener(this);
        imageView.addOnLayoutChangeListener(this);
        mScroller = new OverScroller(imageView.getContext());
        mScaleDragDetector = new ScaleDragDetector(imageView.getContext());
        mScaleDragDetector.setOnGestureListener(this);
        mTapDetector = new android.view.GestureDetector(imageView.getContext(),
                new android.view.GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        onTap(e.getX(), e.getY());
                        return true;
                    }

                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        // Double tap toggles: below 2x it zooms to 2x around the tap point,
                        // otherwise it returns to the fit at the view centre.
                        if (getScale() < MID_SCALE) {
                            zoomTo(MID_SCALE, e.getX(), e.getY());
                        } else {
                            zoomTo(MIN_SCALE, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f);
                        }
                        return true;
                    }
                });
    }

    public void setOnPhotoTapListener(OnPhotoTapListener listener) {
        mPhotoTapListener = listener;
    }

    /**
     * 图片或尺寸变化后重新 fitCenter 并取消用户缩放。
     */
    public void update() {
        // Stops a running fling so that it cannot keep translating the new image.
        mScroller.forceFinished(true);
        mSuppMatrix.reset();
        Drawable d = mImageView.getDrawable();
        int viewWidth = viewWidth();
        int viewHeight = viewHeight();
        mBaseMatrix.reset();
        // A missing drawable, an unknown intrinsic size or a zero view size leaves the base matrix
        // as the identity.
        if (d != null && d.getIntrinsicWidth() > 0 && d.getIntrinsicHeight() > 0 && viewWidth > 0 && viewHeight > 0) {
            // Example: a 1000x500 image in a 500x500 view is scaled by 0.5 to 500x250 and moved
            // 125px down to centre it.
            mBaseMatrix.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, viewWidth, viewHeight), Matrix.ScaleToFit.CENTER);
        }
        checkAndDisplayMatrix();
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom,
                               int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Only size changes reset the zoom; a move without resizing keeps it.
        if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
            update();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View v, MotionEvent ev) {
        if (mImageView.getDrawable() == null) {
            // Without a drawable, touches fall back to the view's normal handling.
            return false;
        }
        ViewParent parent = v.getParent();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (parent != null) {
                    // Claims the gesture from a parent pager at first; onDrag hands it back when
                    // the image cannot pan any further.
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                mScroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // During a pinch the scale may drop below the fit, to about half, and it springs
                // back to the fit on release.
                if (getScale() < MIN_SCALE) {
                    zoomTo(MIN_SCALE, mImageView.getWidth() / 2f, mImageView.getHeight() / 2f);
                }
                break;
        }
        // Both detectors see every event, and the touch is always consumed while a drawable
        // exists.
        mScaleDragDetector.onTouchEvent(ev);
        mTapDetector.onTouchEvent(ev);
        return true;
    }

    @Override
    public void onDrag(float dx, float dy) {
        // Panning is ignored while a pinch is in progress.
        if (mScaleDragDetector.isScaling()) {
            return;
        }
        mSuppMatrix.postTranslate(dx, dy);
        checkAndDisplayMatrix();
        // The rect is read after bounding, so a drag past an edge has already been undone by
        // checkAndDisplayMatrix.
        RectF rect = getDisplayRect();
        ViewParent parent = mImageView.getParent();
        // Nothing left to pan toward the finger's direction: let the pager take the gesture.
        boolean atEdge = rect == null || rect.width() <= viewWidth()
                || (dx > 0 && rect.left >= 0) || (dx < 0 && rect.right <= viewWidth());
        // Example: with a 1500px wide image in a 1000px view, dragging right while rect.left is
        // already 0 gives the gesture back to the parent.
        if (atEdge && parent != null) {
            parent.requestDisallowInterceptTouchEvent(false);
        }
    }

    @Override
    public void onFling(float startX, float startY, float velocityX, float velocityY) {
        RectF rect = getDisplayRect();
        if (rect == null) {
            return;
        }
        // Scroller position = how far the image's top-left lies beyond the view's top-left.
        int maxX = Math.max(0, Math.round(rect.width() - viewWidth()));
        int maxY = Math.max(0, Math.round(rect.height() - viewHeight()));
        // Velocities are negated because the scroller position grows as the image moves left or
        // up. With rect.left = -300 the scroller starts at X 300 within 0..maxX.
        mScroller.fling(Math.round(-rect.left), Math.round(-rect.top), -Math.round(velocityX), -Math.round(velocityY),
                0, maxX, 0, maxY);
        // Starts the per-frame loop in mFlingRunnable.
        mImageView.postOnAnimation(mFlingRunnable);
    }

    private final Runnable mFlingRunnable = new Runnable() {
        @Override
        public void run() {
            RectF rect = getDisplayRect();
            if (rect == null || !mScroller.computeScrollOffset()) {
                return;
            }
            // Moves by the difference between the scroller position and the image's current
            // offset: a current left of -300 and a scroller X of 350 move the image 50px left.
            mSuppMatrix.postTranslate(-mScroller.getCurrX() - rect.left, -mScroller.getCurrY() - rect.top);
            checkAndDisplayMatrix();
            // Reposts every frame until computeScrollOffset reports the fling done, or until
            // update or a touch down force-finishes it.
            mImageView.postOnAnimation(this);
        }
    };

    @Override
    public void onScale(float scaleFactor, float focusX, float focusY) {
        float scale = getScale();
        // Zooming in is allowed only below 3x and zooming out only above 0.5x. The check uses the
        // scale before the step, so one step can end past the limit: 2.9 x 1.2 = 3.48.
        if ((scale < MAX_SCALE || scaleFactor < 1f) && (scale > MIN_SCALE / 2 || scaleFactor > 1f)) {
            mSuppMatrix.postScale(scaleFactor, scaleFactor, focusX, focusY);
            checkAndDisplayMatrix();
        }
    }

    private void onTap(float x, float y) {
        if (mPhotoTapListener == null) {
            return;
        }
        RectF rect = getDisplayRect();
        if (rect != null && rect.contains(x, y)) {
            // Reports the tap as fractions of the displayed image: a tap 100px into a 400px wide
            // image gives x = 0.25.
            mPhotoTapListener.onPhotoTap(mImageView, (x - rect.left) / rect.width(), (y - rect.top) / rect.height());
        } else {
            mPhotoTapListener.onOutsidePhotoTap();
        }
    }

    private void zoomTo(float scale, float focusX, float focusY) {
        // setScale replaces the whole supp matrix, dropping any pan, and the bounding step then
        // centres or clamps the result.
        mSuppMatrix.setScale(scale, scale, focusX, focusY);
        checkAndDisplayMatrix();
    }

    private float getScale() {
        mSuppMatrix.getValues(mValues);
        // Reads only the X scale of supp; every scale here is uniform, so this value is the zoom.
        return mValues[Matrix.MSCALE_X];
    }

    private int viewWidth() {
        // The content width inside the padding, used for bounding and for the fling limits.
        return mImageView.getWidth() - mImageView.getPaddingLeft() - mImageView.getPaddingRight();
    }

    private int viewHeight() {
        return mImageView.getHeight() - mImageView.getPaddingTop() - mImageView.getPaddingBottom();
    }

    private Matrix getDrawMatrix() {
        // Base first, then supp, so the user's zoom and pan act in view coordinates on the fitted
        // image.
        mDrawMatrix.set(mBaseMatrix);
        mDrawMatrix.postConcat(mSuppMatrix);
        return mDrawMatrix;
    }

    /**
     * 图片当前在 View 中的位置；没有图片时为 null。
     */
    private RectF getDisplayRect() {
        Drawable d = mImageView.getDrawable();
        if (d == null) {
            return null;
        }
        // Maps the drawable's intrinsic bounds into a single shared RectF, which the next call
        // overwrites.
        mDisplayRect.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        getDrawMatrix().mapRect(mDisplayRect);
        return mDisplayRect;
    }

    /**
     * Keeps the image centred when smaller than the view and its edges outside the view when larger,
     * then shows the result.
     */
    private void checkAndDisplayMatrix() {
        RectF rect = getDisplayRect();
        if (rect != null) {
            // The correction is added to supp, so the next gesture starts from the bounded
            // position.
            mSuppMatrix.postTranslate(boundDelta(rect.left, rect.right, viewWidth()),
                    boundDelta(rect.top, rect.bottom, viewHeight()));
        }
        mImageView.setImageMatrix(getDrawMatrix());
    }

    private static float boundDelta(float start, float end, int viewSize) {
        float size = end - start;
        if (size <= viewSize) {
            // Smaller than the view, so centre it: a size of 300 in 500 that starts at 50 moves by
            // 50 to start at 100.
            return (viewSize - size) / 2 - start;
        }
        if (start > 0) {
            // Larger than the view with a gap at the start: shift back so the start touches 0.
            return -start;
        }
        // A gap at the end shifts the image so its end meets the view edge; if the image already
        // covers the view, there is no shift.
        return end < viewSize ? viewSize - end : 0;
    }

    public interface OnPhotoTapListener {
        /**
         * 点在图片上；x、y 是点击处在图片宽高中的比例（0~1）
         */
        void onPhotoTap(View view, float x, float y);

        /**
         * 点在图片以外的空白处
         */
        void onOutsidePhotoTap();
    }
}
