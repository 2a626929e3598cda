/*
 * Shows a rating as a horizontal row of star ImageViews, either whole or with one half star. The
 * constructor reads styled attributes, builds starCount stars and gives each a click handler that
 * works out a new rating from the tapped index and the current starStep. Every change, from a tap
 * or a caller, goes through setStar, which stores starStep, notifies the listener and repaints all
 * stars. The drawable setters only store values, which show on the next setStar.
 */
package com.sytarix.app.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.sytarix.app.R;

import java.math.BigDecimal;

/**
 * 自定义评分控件
 */
public class RatingBarView extends LinearLayout {

    /**
     * Called from setStar before the stars are repainted; it is still null during the
     * constructor's own setStar, so the starting rating is not reported.
     */
    private OnRatingChangeListener onRatingChangeListener;
    private float starImageSize;
    private float starPadding;
    private int starCount;
    /**
     * Current rating: setStar writes it and the tap handlers read it to pick the next rating.
     */
    private float starStep;
    private StepSize stepSize;
    private boolean mClickable;
    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private Drawable starHalfDrawable;

    /**
     * Only stores the drawable; existing stars change when setStar next runs and reads these
     * fields.
     */
    public void setStarHalfDrawable(Drawable starHalfDrawable) {
        this.starHalfDrawable = starHalfDrawable;
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
    }

    /**
     * Shadows View.setClickable without calling it: only the star tap handlers read mClickable,
     * and setStar still works when it is false.
     */
    public void setClickable(boolean clickable) {
        mClickable = clickable;
    }

    public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
        this.onRatingChangeListener = onRatingChangeListener;
    }

    /**
     * Read only by getStarImageView, which runs in the constructor, so a later call does not
     * resize existing stars.
     */
    public void setStarImageSize(float starImageSize) {
        this.starImageSize = starImageSize;
    }

    public void setStepSize(StepSize stepSize) {
        this.stepSize = stepSize;
    }

    /**
     * In Half a repeated tap on the same star toggles between half and full; in Full that tap is
     * ignored.
     */
    public enum StepSize {
        Half(0),
        Full(1);
        //具体步长大小
        int step;

        StepSize(int step) {
            this.step = step;
        }

        /**
         * Styled value 0 gives Half and 1 gives Full; any other value throws
         * IllegalArgumentException and the view cannot be built.
         */
        public static StepSize fromStep(int step) {
            for (StepSize ss : StepSize.values()) {
                if (ss.step == step) return ss;
            }
            throw new IllegalArgumentException();
        }
    }

    public interface OnRatingChangeListener {
        /**
         * 点击事件的回调
         *
         * @param RatingCount
         */
        void onRatingChange(float RatingCount);
    }

    public RatingBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(LinearLayout.HORIZONTAL);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.RatingBar);
        // 按 R.styleable.RatingBar 中的下标读取属性
        starImageSize = ta.getDimension(5, 20f);
        starPadding = ta.getDimension(6, 10f);
        starStep = ta.getFloat(7, 1.0f);
        stepSize = StepSize.fromStep(ta.getInt(8, 1));
        starCount = ta.getInteger(1, 5);
        starEmptyDrawable = ta.getDrawable(2);
        starFillDrawable = ta.getDrawable(3);
        starHalfDrawable = ta.getDrawable(4);
        mClickable = ta.getBoolean(0, true);
        // Comes after the last read, since the TypedArray may not be used once recycled.
        ta.recycle();

        for (int i = 0; i < starCount; i++) {
            final ImageView iv = getStarImageView();
            iv.setImageDrawable(starEmptyDrawable);
            iv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!mClickable) return;
                    // starStepInt ends as the index of the star the rating ends on: 3.0 has no
                    // fraction, so it drops to 2, the last full star; 2.5 keeps 2, the half star;
                    // 0 becomes -1, so any tap goes to the first branch.
                    int starStepInt = (int) starStep;
                    // Subtracting BigDecimals built from the decimal strings compares the printed
                    // fraction, so 2.5 gives 0.5 and 3.0 gives exactly 0.
                    boolean override = new BigDecimal(Float.toString(starStep)).
                            subtract(new BigDecimal(Integer.toString(starStepInt))).floatValue() == 0 ?
                            true : false;
                    if (override) {
                        starStepInt -= 1;
                    }
                    // A tap past the end star, or before it, fills up to the tapped star, e.g.
                    // index 4 gives 5.0.
                    if (indexOfChild(v) > starStepInt) {
                        setStar(indexOfChild(v) + 1f);
                    } else if (indexOfChild(v) == starStepInt) {  //点击同一个位置
                        if (stepSize == StepSize.Full) {
                            return;
                        } else {
                            // Toggle: at 3.0, index 2 holds a full star, so the rating becomes
                            // 2.5; tapping again finds the half drawable and sets 3.0.
                            if (iv.getDrawable().getCurrent().getConstantState().equals(
                                    starHalfDrawable.getConstantState())) {
                                setStar(indexOfChild(v) + 1f);
                            } else {
                                setStar(indexOfChild(v) + 0.5f);
                            }
                        }
                    } else {
                        setStar(indexOfChild(v) + 1f);
                    }
                }
            });
            addView(iv);
        }
        //设置步数
        setStar(starStep);
    }

    private ImageView getStarImageView() {
        // Square star of starImageSize pixels, rounded, with starPadding as its right-hand gap.
        ImageView iv = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(Math.round(starImageSize)
                , Math.round(starImageSize));
        lp.setMargins(0, 0, Math.round(starPadding), 0);
        iv.setLayoutParams(lp);
        iv.setAdjustViewBounds(true);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv.setImageDrawable(starEmptyDrawable);
        iv.setMinimumWidth(10);
        iv.setMaxHeight(10);
        return iv;
    }

    /**
     * Set the rating.
     *
     * @param star Float number of filled stars; a fractional part shows a half star.
     */
    public void setStar(float star) {
        if (onRatingChangeListener != null) {
            onRatingChangeListener.onRatingChange(star);
        }
        this.starStep = star;
        int starStepInt = (int) star;
        // Any nonzero fraction, 2.1 as well as 2.5, puts a half star at index 2, whatever the
        // StepSize.
        boolean override = new BigDecimal(Float.toString(star)).subtract(
                new BigDecimal(Integer.toString(starStepInt))).floatValue() == 0 ? false
                :
                true;
        ImageView iv;
        //设置满星的数量
        for (int i = 0; i < starStepInt; i++) {
            iv = (ImageView) getChildAt(i);
            iv.setImageDrawable(starFillDrawable);
        }
        //设置空星的数量
        for (int i = starStepInt; i < starCount; i++) {
            iv = (ImageView) getChildAt(i);
            iv.setImageDrawable(starEmptyDrawable);
        }
        //设置半星的数量
        if (override) {
            // Runs after the empty loop, so the half drawable replaces the empty one at that
            // index.
            iv = (ImageView) getChildAt(starStepInt);
            iv.setImageDrawable(starHalfDrawable);
        }
    }
}
