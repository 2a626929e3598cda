/*
 * Connects LoginActivity's annotated fields to views in its layout and routes clicks to
 * onClickEvent. The constructor looks up each view by id, and ButterKnife's Utils throws when a
 * required view is missing or has the wrong type. Six views get a DebouncingOnClickListener that
 * forwards to onClickEvent, and each one is kept in a field. unbind then clears the activity's
 * view fields and detaches those six listeners, and a second call throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind. A null value marks the bindings as already
   * cleared.
   */
  private LoginActivity target;

  /**
   * Holds a clicked view only so unbind can remove its listener. The other five View fields serve
   * the same purpose.
   */
  private View view891;

  private View view1b62;

  private View viewdb8;

  private View view4c5;

  private View view4c6;

  private View view4c7;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or of another
    // type.
    target.logo = Utils.findRequiredViewAsType(source, R.id.logo, "field 'logo'", ImageView.class);
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    // Looked up and cast in two steps, because the same view is needed for both the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClickEvent'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
    view891 = view;
    // ButterKnife's debouncing listener drops clicks that arrive before its reset runs. This keeps
    // a quick repeat tap from calling onClickEvent twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickEvent'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    view1b62 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.cbAgreement = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'cbAgreement'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_pwd_login, "field 'tvPwdLogin' and method 'onClickEvent'");
    target.tvPwdLogin = Utils.castView(view, R.id.tv_pwd_login, "field 'tvPwdLogin'", TextView.class);
    viewdb8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegister' and method 'onClickEvent'");
    target.tvRegister = Utils.castView(view, R.id.tv_register, "field 'tvRegister'", TextView.class);
    view4c5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The agreement and privacy links have no field in the activity. They get only a click
    // listener, which is still kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_User_Agreement, "method 'onClickEvent'");
    view4c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Privacy_Policy, "method 'onClickEvent'");
    view4c7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  /**
   * target is cleared first, so a repeat call hits the null check and throws. Every bound field in
   * the activity is set to null.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.logo = null;
    target.etMobile = null;
    target.etCode = null;
    target.btnLogin = null;
    target.content = null;
    target.mScrollView = null;
    target.root = null;
    target.tvCode = null;
    target.cbAgreement = null;
    target.tvPwdLogin = null;
    target.tvRegister = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which refer
    // back to the activity.
    view891.setOnClickListener(null);
    view891 = null;
    view1b62.setOnClickListener(null);
    view1b62 = null;
    viewdb8.setOnClickListener(null);
    viewdb8 = null;
    view4c5.setOnClickListener(null);
    view4c5 = null;
    view4c6.setOnClickListener(null);
    view4c6 = null;
    view4c7.setOnClickListener(null);
    view4c7 = null;
  }
}
