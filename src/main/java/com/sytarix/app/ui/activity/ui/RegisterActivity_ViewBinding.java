/*
 * Connects RegisterActivity's annotated fields and click handler to the views of its layout, and
 * undoes that link in unbind. The constructor looks up each id in the source view and stores typed
 * views in the activity's fields. For each of the six clickable ids it also keeps the view in its
 * own field and attaches a DebouncingOnClickListener that forwards to onClickEvent. unbind clears
 * the activity fields and the listeners in one pass and may run only once.
 */
package com.sytarix.app.ui.activity.ui;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only until unbind; a null value marks the bindings as already cleared.
     */
    private RegisterActivity target;

    /**
     * Each of these keeps one clickable view so unbind can detach its listener without another
     * lookup.
     */
    private View view7f0902f1;
    private View view7f0903c4;
    private View view7f0900d6;
    private View view7f090666;
    private View view7f090627;
    private View view7f090626;

    @UiThread
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        // With no source given, the window's decor view is searched, so the layout must already be
        // set on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the description string when the id is missing, and castView
        // then checks the type; the same view is stored in the field, remembered here and given a
        // listener.
        view = Utils.findRequiredView(source, R.id.iv_finish_register, "field 'ivFinishRegister' and method 'onClickEvent'");
        target.ivFinishRegister = Utils.castView(view, R.id.iv_finish_register, "field 'ivFinishRegister'", ImageView.class);
        view7f0902f1 = view;
        // The clicked view is forwarded so onClickEvent can switch on its id; the debouncing
        // listener ignores a click that comes right after one it has just handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.logo, "field 'logo' and method 'onClickEvent'");
        target.logo = Utils.castView(view, R.id.logo, "field 'logo'", ImageView.class);
        view7f0903c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        // Views without a click handler are found and cast in one step, and no extra reference to
        // them is kept.
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickEvent'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        view7f0900d6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickEvent'");
        target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
        view7f090666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
        // This id and the next have a click handler but no field, so only the view reference and
        // listener are kept.
        view = Utils.findRequiredView(source, R.id.tv_User_Agreement, "method 'onClickEvent'");
        view7f090627 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Privacy_Policy, "method 'onClickEvent'");
        view7f090626 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClickEvent(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RegisterActivity target = this.target;
        // A second unbind throws instead of repeating; target is cleared before the views are
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views.
        target.ivFinishRegister = null;
        target.logo = null;
        target.etMobile = null;
        target.etCode = null;
        target.btnLogin = null;
        target.content = null;
        target.root = null;
        target.tvCode = null;
        target.cbAgreement = null;

        // Removing each listener drops the view's reference to the anonymous listener, which holds
        // target.
        view7f0902f1.setOnClickListener(null);
        view7f0902f1 = null;
        view7f0903c4.setOnClickListener(null);
        view7f0903c4 = null;
        view7f0900d6.setOnClickListener(null);
        view7f0900d6 = null;
        view7f090666.setOnClickListener(null);
        view7f090666 = null;
        view7f090627.setOnClickListener(null);
        view7f090627 = null;
        view7f090626.setOnClickListener(null);
        view7f090626 = null;
    }
}
