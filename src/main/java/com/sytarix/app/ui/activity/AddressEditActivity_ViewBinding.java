/*
 * Binds AddressEditActivity's eight annotated views. Clicks on the contact icon, the region field
 * and the save view all go to onTClick, which tells them apart by id. Clickable views are also
 * kept here so unbind can remove their listeners after clearing the activity's fields. A missing
 * or mistyped view throws during construction, and a second unbind throws.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  /**
   * One field per clickable view: the contact icon, the region field and the save view.
   */
  private View view7f09031b;

  private View view7f0901f5;

  private View view7f090770;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // The one-argument form searches from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(final AddressEditActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_to_book, "field 'ivToBook' and method 'onTClick'");
    target.ivToBook = Utils.castView(view, R.id.iv_to_book, "field 'ivToBook'", ImageView.class);
    view7f09031b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
    // etSelectAddress is an EditText but acts as a button; a tap calls onTClick, which asks the
    // presenter for the province data.
    view = Utils.findRequiredView(source, R.id.et_select_address, "field 'etSelectAddress' and method 'onTClick'");
    target.etSelectAddress = Utils.castView(view, R.id.et_select_address, "field 'etSelectAddress'", EditText.class);
    view7f0901f5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.etInputAddress = Utils.findRequiredViewAsType(source, R.id.et_input_address, "field 'etInputAddress'", EditText.class);
    target.switchIsdefault = Utils.findRequiredViewAsType(source, R.id.switch_isdefault, "field 'switchIsdefault'", Switch.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onTClick'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    view7f090770 = view;
    // Debouncing drops a second tap on save that comes before clicks are re-enabled, so setUse
    // runs once per burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.llEditAddress = Utils.findRequiredViewAsType(source, R.id.ll_edit_address, "field 'llEditAddress'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // target is set to null next, so this check makes a repeated unbind fail instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.ivToBook = null;
    target.etPhone = null;
    target.etSelectAddress = null;
    target.etInputAddress = null;
    target.switchIsdefault = null;
    target.tvSave = null;
    target.llEditAddress = null;

    // Detaching each listener drops the reference it captured to the activity.
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f090770.setOnClickListener(null);
    view7f090770 = null;
  }
}
