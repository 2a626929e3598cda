// Stand-in for CommonTitleBar (com.wuhenzhizao:titlebar, not served by Maven Central): a RelativeLayout with a
// left back button, a centre title, a right text and a right image button; no custom XML attributes
// (the code sets title, texts and images).
package com.wuhenzhizao.titlebar.widget;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CommonTitleBar extends RelativeLayout implements View.OnClickListener {

    public static final int ACTION_LEFT_BUTTON = 1;
    public static final int ACTION_RIGHT_TEXT = 2;
    public static final int ACTION_RIGHT_BUTTON = 3;

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final TextView rightTextView;
    private final ImageButton rightImageButton;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float dp = getResources().getDisplayMetrics().density;
        int pad = (int) (12 * dp);
        setMinimumHeight((int) (44 * dp));

        leftImageButton = new ImageButton(context);
        leftImageButton.setBackground(null);
        leftImageButton.setPadding(pad, pad, pad, pad);
        leftImageButton.setImageDrawable(backArrow(dp));
        addView(leftImageButton, params(ALIGN_PARENT_LEFT, 0));

        rightTextView = new TextView(context);
        rightTextView.setId(View.generateViewId());
        rightTextView.setTextSize(15);
        rightTextView.setPadding(pad, pad, pad, pad);
        addView(rightTextView, params(ALIGN_PARENT_RIGHT, 0));

        rightImageButton = new ImageButton(context);
        rightImageButton.setBackground(null);
        rightImageButton.setPadding(pad, pad, pad, pad);
        addView(rightImageButton, params(LEFT_OF, rightTextView.getId()));

        centerTextView = new TextView(context);
        centerTextView.setTextSize(17);
        centerTextView.setTextColor(0xFF333333);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams centerParams = params(CENTER_IN_PARENT, 0);
        centerParams.leftMargin = centerParams.rightMargin = (int) (80 * dp);
        addView(centerTextView, centerParams);

        leftImageButton.setOnClickListener(this);
        rightTextView.setOnClickListener(this);
        rightImageButton.setOnClickListener(this);
    }

    private static LayoutParams params(int verb, int subject) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(verb, subject == 0 ? TRUE : subject);
        lp.addRule(CENTER_VERTICAL);
        return lp;
    }

    private static ShapeDrawable backArrow(float dp) {
        Path path = new Path();
        path.moveTo(15, 4);
        path.lineTo(7, 12);
        path.lineTo(15, 20);
        ShapeDrawable arrow = new ShapeDrawable(new PathShape(path, 24, 24));
        arrow.getPaint().setStyle(Paint.Style.STROKE);
        arrow.getPaint().setStrokeWidth(2);
        arrow.getPaint().setColor(0xFF333333);
        arrow.setIntrinsicWidth((int) (24 * dp));
        arrow.setIntrinsicHeight((int) (24 * dp));
        return arrow;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            int action = v == leftImageButton ? ACTION_LEFT_BUTTON : v == rightTextView ? ACTION_RIGHT_TEXT : ACTION_RIGHT_BUTTON;
            // In this stub the extra argument is always null, unlike the library, which passes the
            // search box's text for its search actions.
            listener.onClicked(v, action, null);
        }
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public ImageButton getLeftImageButton() {
        return leftImageButton;
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    public TextView getRightTextView() {
        return rightTextView;
    }

    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    public interface OnTitleBarListener {
        void onClicked(View v, int action, String extra);
    }
}
