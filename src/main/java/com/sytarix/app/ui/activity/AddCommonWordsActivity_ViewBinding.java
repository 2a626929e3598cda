/*
 * Connects the quick-reply screen's text field and category label to AddCommonWordsActivity's
 * fields and routes taps on the category row to onClickEvent. unbind may run only once; it clears
 * those fields and removes the row's listener.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class AddCommonWordsActivity_ViewBinding implements Unbinder {
  private AddCommonWordsActivity target;

  private View llTypeView;

  @UiThread
  public AddCommonWordsActivity_ViewBinding(AddCommonWordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCommonWordsActivity_ViewBinding(final AddCommonWordsActivity target, View source) {
    this.target = target;

    View view;
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    // The category row has no field in the activity, so llTypeView keeps it only so unbind can
    // remove its listener.
    view = Utils.findRequiredView(source, R.id.ll_type, "method 'onClickEvent'");
    llTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCommonWordsActivity target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etRemark = null;
    target.tvType = null;

    llTypeView.setOnClickListener(null);
    llTypeView = null;
  }
}
