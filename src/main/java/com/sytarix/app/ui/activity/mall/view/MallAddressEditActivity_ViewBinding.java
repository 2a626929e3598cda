/*
 * Binds the address edit screen's views into MallAddressEditActivity's fields by resource id, and
 * routes clicks on the book icon, the address selector field and the save button to the activity's
 * onTClick. A binding is built from an explicit root view or from the window's decor view. It is
 * undone with unbind, which clears the same fields and detaches the same three listeners. Each
 * clickable view is also kept in its own View field so that unbind can reach it later.
 */
package com.sytarix.app.ui.activity.mall.view;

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

public class MallAddressEditActivity_ViewBinding implements Unbinder {
  private MallAddressEditActivity target;

  private View view7f09031b;

  private View view7f0901f5;

  private View view7f090770;

  @UiThread
  public MallAddressEditActivity_ViewBinding(MallAddressEditActivity target) {
    // The decor view is searched, so the layout must already be set; a required id missing from it
    // makes the lookup throw rather than leave a null field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddressEditActivity_ViewBinding(final MallAddressEditActivity target, View source) {
    this.target = target;

    View view;
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_to_book, "field 'ivToBook' and method 'onTClick'");
    target.ivToBook = Utils.castView(view, R.id.iv_to_book, "field 'ivToBook'", ImageView.class);
    view7f09031b = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not call onTClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", EditText.class);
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
    MallAddressEditActivity target = this.target;
    // A second unbind fails fast here, because the first one already nulled the fields and
    // listener views.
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

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    view7f09031b.setOnClickListener(null);
    view7f09031b = null;
    view7f0901f5.setOnClickListener(null);
    view7f0901f5 = null;
    view7f090770.setOnClickListener(null);
    view7f090770 = null;
  }
}
