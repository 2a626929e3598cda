/*
 * Binds the phone field and wires both the address-book icon and the confirm button to the
 * activity's onTClick through debouncing click listeners. It keeps both clicked views so that
 * unbind can detach their listeners. Unbind clears the field, both listeners and both view
 * references, and throws if called a second time.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class PhonePrescritionActivity_ViewBinding implements Unbinder {
  private PhonePrescritionActivity target;

  private View view33f8;

  private View view33d3;

  @UiThread
  public PhonePrescritionActivity_ViewBinding(PhonePrescritionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhonePrescritionActivity_ViewBinding(final PhonePrescritionActivity target,
      View source) {
    this.target = target;

    View view;
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_address_book, "method 'onTClick'");
    view33f8 = view;
    // Both listeners forward the clicked view itself, so onTClick tells the two buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_entering, "method 'onTClick'");
    view33d3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhonePrescritionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;

    // Removing the listener drops the anonymous class's hold on the activity, which otherwise
    // stays reachable from the view.
    view33f8.setOnClickListener(null);
    view33f8 = null;
    view33d3.setOnClickListener(null);
    view33d3 = null;
  }
}
