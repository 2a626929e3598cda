/*
 * Binds CreateConsultationActivity's category list, name and price fields and self-description
 * switch by id, and sends clicks on the create-category text to onClickEvent. unbind nulls those
 * fields and removes the one listener, and calling it twice throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class CreateConsultationActivity_ViewBinding implements Unbinder {
  private CreateConsultationActivity target;

  private View viewCreateCategory;

  @UiThread
  public CreateConsultationActivity_ViewBinding(CreateConsultationActivity target) {
    // The lookups start from the window's decor view, so the activity's layout must already be in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateConsultationActivity_ViewBinding(final CreateConsultationActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvConsultation = Utils.findRequiredViewAsType(source, R.id.rv_consultation, "field 'rvConsultation'", RecyclerView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etAskPrice = Utils.findRequiredViewAsType(source, R.id.et_ask_price, "field 'etAskPrice'", EditText.class);
    target.swSelf = Utils.findRequiredViewAsType(source, R.id.sw_self, "field 'swSelf'", Switch.class);
    // The create-category text is bound only for its click; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_create_category, "method 'onClickEvent'");
    viewCreateCategory = view;
    // The debouncing listener ignores repeat taps until the main thread re-enables it, so a double
    // tap opens the category editor only once.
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
    CreateConsultationActivity target = this.target;
    // Once target is cleared, any further unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConsultation = null;
    target.etName = null;
    target.etAskPrice = null;
    target.swSelf = null;

    // Removing the listener drops its hold on the activity, which it reaches through target.
    viewCreateCategory.setOnClickListener(null);
    viewCreateCategory = null;
  }
}
