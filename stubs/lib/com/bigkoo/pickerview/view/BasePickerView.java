// Stand-in for Android-PickerView 4.x (not served by Maven Central): a picker panel (title bar or the
// caller's custom layout above a row of wheels) shown at the bottom of the decor view or in a dialog.
package com.bigkoo.pickerview.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

/**
 * The constructor builds the panel once, and it is reused: show() puts it in a new Dialog or in a
 * dimmed full-screen overlay on the decor view, and dismiss() takes it out so the next show() can
 * attach it again. Subclasses add wheels through addWheel and implement returnData; within this
 * class only the built-in submit button calls it, after setting clickView.
 */
public abstract class BasePickerView {

    protected final PickerOptions mPickerOptions;
    protected final LinearLayout wheels;
    protected View clickView;
    private final LinearLayout contentContainer;
    private FrameLayout overlay;
    private Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;
        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(options.bgColorWheel);
        contentContainer.setClickable(true);
        View top = options.layoutRes != 0
                ? LayoutInflater.from(context).inflate(options.layoutRes, contentContainer, false)
                : createTitleBar(context);
        contentContainer.addView(top);
        wheels = new LinearLayout(context);
        contentContainer.addView(wheels);
        if (options.customListener != null) {
            options.customListener.customLayout(top);
        }
    }

    private View createTitleBar(Context context) {
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (mPickerOptions.bgColorTitle != 0) {
            bar.setBackgroundColor(mPickerOptions.bgColorTitle);
        }
        TextView cancel = barText(bar, mPickerOptions.textContentCancel, mPickerOptions.textColorCancel, 0);
        TextView title = barText(bar, mPickerOptions.textContentTitle, mPickerOptions.textColorTitle, 1);
        title.setGravity(Gravity.CENTER);
        if (mPickerOptions.textSizeTitle > 0) {
            title.setTextSize(mPickerOptions.textSizeTitle);
        }
        TextView submit = barText(bar, mPickerOptions.textContentConfirm, mPickerOptions.textColorConfirm, 0);
        cancel.setOnClickListener(v -> dismiss());
        submit.setOnClickListener(v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        return bar;
    }

    private static TextView barText(LinearLayout bar, String text, int color, float weight) {
        TextView view = new TextView(bar.getContext());
        int pad = (int) (12 * bar.getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        if (color != 0) {
            view.setTextColor(color);
        }
        bar.addView(view, new LinearLayout.LayoutParams(weight > 0 ? 0 : ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    protected WheelView addWheel(boolean cyclic) {
        WheelView wheel = new WheelView(wheels.getContext());
        wheel.setCyclic(cyclic);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the current selection to the listener. */
    public abstract void returnData();

    /**
     * Unlike the library, which slides the panel in and out with animations, this stub adds and
     * removes it at once.
     */
    public void show() {
        if (overlay != null || (dialog != null && dialog.isShowing())) {
            return;
        }
        Context context = mPickerOptions.context;
        if (mPickerOptions.isDialog) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(contentContainer);
            dialog.setCanceledOnTouchOutside(mPickerOptions.cancelable);
            dialog.setOnDismissListener(d -> detach(contentContainer));
            dialog.show();
            return;
        }
        ViewGroup decor = mPickerOptions.decorView != null
                ? mPickerOptions.decorView : (ViewGroup) ((Activity) context).getWindow().getDecorView();
        overlay = new FrameLayout(context);
        overlay.setBackgroundColor(0x60000000);
        overlay.setOnClickListener(v -> {
            if (mPickerOptions.cancelable) {
                dismiss();
            }
        });
        overlay.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        decor.addView(overlay, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (overlay != null) {
            detach(overlay);
            detach(contentContainer);
            overlay = null;
        }
    }

    private static void detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }
}
