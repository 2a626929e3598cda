/*
 * Caps how tall a RecyclerView may grow so that the list wraps its content up to that height. The
 * cap defaults to half the screen height, can be set from a layout attribute or in code, and is
 * applied during measuring.
 */
package com.sytarix.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.app.R;

public class MaxHeightRecyclerView extends RecyclerView {

    private int mMaxHeight;

    public MaxHeightRecyclerView(Context context) {
        this(context, null);
    }

    /**
     * Skips both the screen default and the attribute, and uses only the given cap.
     */
    public MaxHeightRecyclerView(Context context, int maxHeight) {
        super(context);
        mMaxHeight = maxHeight;
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        initialize(context, attrs);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        if (wm != null) {
            DisplayMetrics dm = new DisplayMetrics();
            wm.getDefaultDisplay().getMetrics(dm);
            // Default cap: a 1920 px tall screen gives 960 px, and the attribute read next may
            // replace it.
            mMaxHeight = dm.heightPixels / 2;
        }

        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Reads the first attribute of the styleable and falls back to the current cap when that
        // attribute is not set, so running this again gives the same value.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);
        a.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = heightMeasureSpec;

        // A cap of zero or less, including the match_parent and wrap_content constants, leaves the
        // parent's height spec as is. Otherwise AT_MOST with the cap replaces that spec, ignoring
        // the parent's own limit.
        if (mMaxHeight > 0) {
            height = View.MeasureSpec.makeMeasureSpec(mMaxHeight, View.MeasureSpec.AT_MOST);
        }

        super.onMeasure(widthMeasureSpec, height);
    }

    public void setMaxHeight(int height) {
        mMaxHeight = height;
        requestLayout();
    }
}
