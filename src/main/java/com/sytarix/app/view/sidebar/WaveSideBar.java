/*
 * Draws a column of 27 index letters centred vertically and maps the finger's y position to one of
 * them. onTouchEvent records the touch y and the selected row, calls the listener only when the
 * row changes, and invalidates. onDraw then pushes the letters near the touch to the left along a
 * cosine curve and draws the bubble beside the finger. Up or cancel resets the row to -1, which
 * hides both the wave and the bubble. Touches that begin left of the letter column are declined so
 * the views underneath receive them.
 */
package com.sytarix.app.view.sidebar;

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
 * 右侧字母索引条（A~Z 和 #）。手指按住/滑动时，靠近手指的字母向左鼓出（波浪效果），
 * 选中的字母放大显示在气泡里；每换一个字母回调一次。
 */
public class WaveSideBar extends View {
    private static final String[] INDEX_ITEMS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};
    /**
     * Every size in this view is a dp value multiplied by this factor.
     */
    private final float mDensity;
    /**
     * One letter row is 16 dp, so the whole column is 27 × 16 = 432 dp tall.
     */
    private final float mItemHeight;
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mBubblePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Selected row, or -1 while no finger is down; onDraw uses -1 to skip the wave and the bubble.
     */
    private int mCurrentIndex = -1;
    /**
     * Raw touch y, not clamped, so the bubble follows the finger even past the first or last row.
     */
    private float mTouchY;
    private OnSelectIndexItemListener mListener;

    public WaveSideBar(Context context) {
        this(context, null);
    }

    public WaveSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mItemHeight = 16 * mDensity;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(12 * mDensity);
        mBubblePaint.setColor(ContextCompat.getColor(context, R.color.colorPrimary));
    }

    public void setOnSelectIndexItemListener(OnSelectIndexItemListener listener) {
        mListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for exactly the column height plus padding. resolveSize lets a tighter parent spec
        // shrink it, and top() then goes negative, so both ends of the column fall outside the
        // view.
        int height = (int) (mItemHeight * INDEX_ITEMS.length) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    private float top() {
        // Offset that centres the column in the full height, ignoring padding: a 500 px view with
        // 432 px of rows gives 34 px.
        return (getHeight() - mItemHeight * INDEX_ITEMS.length) / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Letters are centred 12 dp in from the right padding edge.
        float baseX = getWidth() - getPaddingRight() - 12 * mDensity;
        // Rows within four row heights of the finger are pushed out.
        float waveRadius = 4 * mItemHeight;
        for (int i = 0; i < INDEX_ITEMS.length; i++) {
            float centerY = top() + mItemHeight * (i + 0.5f);
            float shift = 0;
            if (mCurrentIndex >= 0) {
                float distance = Math.abs(centerY - mTouchY);
                if (distance < waveRadius) {
                    // A raised cosine that is 24 dp at the finger and 0 at the radius. At half the
                    // radius it is (1 + cos(π/2)) / 2 = 0.5 of 24 dp, so 12 dp.
                    shift = (float) ((1 + Math.cos(Math.PI * distance / waveRadius)) / 2) * 24 * mDensity;
                }
            }
            boolean selected = i == mCurrentIndex;
            // The paint is shared by all rows, so colour and bold are set on every row; otherwise
            // the selected style would carry over to the next letter.
            mTextPaint.setColor(ContextCompat.getColor(getContext(), selected ? R.color.colorPrimary : R.color.gray_66));
            mTextPaint.setFakeBoldText(selected);
            // Ascent is negative, so subtracting half of ascent plus descent puts the text's
            // vertical middle on centerY.
            canvas.drawText(INDEX_ITEMS[i], baseX - shift, centerY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
        }
        if (mCurrentIndex >= 0) {
            // The bubble sits 72 dp left of the letters at the finger's y, clear of the 24 dp
            // wave.
            float bubbleX = baseX - 72 * mDensity;
            float radius = 24 * mDensity;
            canvas.drawCircle(bubbleX, mTouchY, radius, mBubblePaint);
            int textColor = mTextPaint.getColor();
            float textSize = mTextPaint.getTextSize();
            mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.white));
            mTextPaint.setTextSize(textSize * 2);
            canvas.drawText(INDEX_ITEMS[mCurrentIndex], bubbleX, mTouchY - (mTextPaint.ascent() + mTextPaint.descent()) / 2, mTextPaint);
            // Restores the shared paint so the next frame's letters are drawn at 12 dp, not at
            // double size.
            mTextPaint.setColor(textColor);
            mTextPaint.setTextSize(textSize);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Only touches on the letter column start a selection.
                if (event.getX() < getWidth() - getPaddingRight() - 32 * mDensity) {
                    return false;
                }
                // Keeps a scrolling parent from taking over the vertical slide.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                mTouchY = event.getY();
                // Truncation maps y to its row: with top 34 and 16 px rows, y = 70 gives 2.25,
                // which is row 2 ("C"). Just above the column a small negative quotient truncates
                // toward zero, and the clamp holds anything further out at the first or last row.
                int index = (int) ((mTouchY - top()) / mItemHeight);
                index = Math.max(0, Math.min(INDEX_ITEMS.length - 1, index));
                if (index != mCurrentIndex) {
                    mCurrentIndex = index;
                    if (mListener != null) {
                        mListener.onSelectIndexItem(INDEX_ITEMS[index]);
                    }
                }
                // Redraws on every move, not only when the row changes, so the wave and the bubble
                // follow the finger within a row.
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener gets no call on release; it only ever hears about selections.
                mCurrentIndex = -1;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface OnSelectIndexItemListener {
        void onSelectIndexItem(String index);
    }
}
