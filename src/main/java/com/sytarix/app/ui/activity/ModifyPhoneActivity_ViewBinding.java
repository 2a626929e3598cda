/*
 * Connects the phone-change activity's view fields to the views of its layout and routes clicks on
 * the two code buttons and on the next and confirm buttons to its onClickEvent. The one-argument
 * constructor searches the window's decor view. Lookups throw with the given description when a
 * required view is missing or has the wrong type. The four clickable views are kept in fields so
 * that unbind can detach their listeners after clearing every view field on the activity.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind is detected.
   */
  private ModifyPhoneActivity target;

  private View tvCodeView;

  private View tvNewCodeView;

  private View btnNextView;

  private View btnConfirmView;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvPhone'", TextView.class);
    // The view is found once, cast into the activity field and also kept here so unbind can remove
    // the listener set next.
    view = Utils.findRequiredView(source, R.id.tv_code, "field 'tvCode' and method 'onClickEvent'");
    target.tvCode = Utils.castView(view, R.id.tv_code, "field 'tvCode'", TextView.class);
    tvCodeView = view;
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_new_code, "field 'tvNewCode' and method 'onClickEvent'");
    target.tvNewCode = Utils.castView(view, R.id.tv_new_code, "field 'tvNewCode'", TextView.class);
    tvNewCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // Fields without click handlers are looked up and cast in one step.
    target.etNewMobile = Utils.findRequiredViewAsType(source, R.id.et_new_mobile, "field 'etNewMobile'", EditText.class);
    target.etNewCode = Utils.findRequiredViewAsType(source, R.id.et_new_code, "field 'etNewCode'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClickEvent'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", Button.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'onClickEvent'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    btnConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    target.llOldWrap = Utils.findRequiredViewAsType(source, R.id.ll_old_wrap, "field 'llOldWrap'", LinearLayout.class);
    target.llNewWrap = Utils.findRequiredViewAsType(source, R.id.ll_new_wrap, "field 'llNewWrap'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears the stored activity first, so any later unbind fails at once instead of touching
    // cleared views.
    ModifyPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPhone = null;
    target.tvCode = null;
    target.tvNewCode = null;
    target.etNewMobile = null;
    target.etNewCode = null;
    target.etCode = null;
    target.btnNext = null;
    target.btnConfirm = null;
    target.llOldWrap = null;
    target.llNewWrap = null;

    // Listeners are removed so the views no longer call back into the activity.
    tvCodeView.setOnClickListener(null);
    tvCodeView = null;
    tvNewCodeView.setOnClickListener(null);
    tvNewCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
    btnConfirmView.setOnClickListener(null);
    btnConfirmView = null;
  }
}
