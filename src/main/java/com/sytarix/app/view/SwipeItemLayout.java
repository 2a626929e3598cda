/*
 * A row whose first child fills the width and whose remaining children are laid out to its right,
 * outside the visible bounds. Revealing them means scrolling the row left with scrollTo. The row
 * does not handle touches itself. OnSwipeItemTouchListener, added to a RecyclerView, finds the row
 * under the finger, intercepts a horizontal drag, scrolls that row within 0..menu width and, on
 * release, snaps it fully open or closed. The listener tracks one open row and closes it on the
 * next touch elsewhere.
 */
package com.sytarix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 侧滑菜单行：第一个子 View 是内容（占满宽度），其余子 View 是排在右侧的菜单（如删除）。
 * 左滑露出菜单；滑动由 {@link OnSwipeItemTouchListener} 在 RecyclerView 上分发。
 */
public class SwipeItemLayout extends ViewGroup {

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Menu children are measured unconstrained so they keep their natural widths; all
            // children share the parent's height spec.
            int childWidthSpec = i == 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(childWidthSpec, getChildMeasureSpec(heightMeasureSpec, 0, child.getLayoutParams().height));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // The height is that of the tallest child, limited by the parent's spec.
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = 0;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child is stretched to the row height and placed after the previous one. With
            // 1080px of content and a 200px menu, the menu occupies x 1080..1280.
            child.layout(x, 0, x + child.getMeasuredWidth(), height);
            x += child.getMeasuredWidth();
        }
    }

    /**
     * 菜单总宽度，即最大左滑距离
     */
    private int menuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            // Uses laid-out widths, so the result is 0 before the first layout.
            width += getChildAt(i).getWidth();
        }
        return width;
    }

    private void swipeTo(int scrollX) {
        // Clamps to 0..menuWidth: with a 200px menu, 250 becomes 200 and -30 becomes 0.
        scrollTo(Math.max(0, Math.min(menuWidth(), scrollX)), 0);
    }

    private void close() {
        scrollTo(0, 0);
    }

    /**
     * 挂在 RecyclerView 上：横向滑动拖动手指下的 SwipeItemLayout 行，松手时过半则展开菜单，
     * 否则收起；按下其他位置时先收起已展开的行。
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int mTouchSlop;
        /**
         * The row under the current ACTION_DOWN, or null if the child there is not a
         * SwipeItemLayout.
         */
        private SwipeItemLayout mTarget;
        /**
         * The row that the last release left fully open; the next down on any other spot closes
         * it.
         */
        private SwipeItemLayout mOpened;
        private float mDownX, mDownY;
        /**
         * The target's scroll offset at down time, so a drag on an open row continues from its
         * open position.
         */
        private int mStartScroll;
        private boolean mDragging;

        public OnSwipeItemTouchListener(Context context) {
            mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    mDownX = e.getX();
                    mDownY = e.getY();
                    mDragging = false;
                    View child = rv.findChildViewUnder(mDownX, mDownY);
                    mTarget = child instanceof SwipeItemLayout ? (SwipeItemLayout) child : null;
                    if (mOpened != null && mOpened != mTarget) {
                        // A touch outside the open row only closes it.
                        mOpened.close();
                        mOpened = null;
                        // Intercepting the whole gesture while mDragging is false makes
                        // onTouchEvent ignore it, so this touch is spent on closing the open row.
                        return true;
                    }
                    if (mTarget != null) {
                        mStartScroll = mTarget.getScrollX();
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    float dx = e.getX() - mDownX;
                    // A drag starts only after the finger passes the touch slop and moves further
                    // horizontally than vertically; vertical moves stay with the RecyclerView.
                    if (mTarget != null && Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(e.getY() - mDownY)) {
                        mDragging = true;
                        // Stops the RecyclerView's own parents from intercepting the drag.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            if (!mDragging || mTarget == null) {
                return;
            }
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    // Moving the finger left increases scrollX: starting closed and moving 80px
                    // left gives swipeTo(80).
                    mTarget.swipeTo(mStartScroll - (int) (e.getX() - mDownX));
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    mDragging = false;
                    // Opens when at least half the menu is revealed. With a 200px menu, a scroll
                    // of 100 or more snaps to 200 and anything less snaps to 0. A row with no menu
                    // children always closes.
                    if (mTarget.getScrollX() * 2 >= mTarget.menuWidth() && mTarget.menuWidth() > 0) {
                        mTarget.swipeTo(mTarget.menuWidth());
                        mOpened = mTarget;
                    } else {
                        mTarget.close();
                        mOpened = null;
                    }
                    break;
            }
        }

        /**
         * Disallow requests from children do not change this listener's state.
         */
        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
