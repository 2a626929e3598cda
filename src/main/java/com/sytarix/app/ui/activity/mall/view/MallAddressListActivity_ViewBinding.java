/*
 * Looks up the address list screen's RecyclerView and the add-address button by id. It assigns the
 * list to MallAddressListActivity's field and routes button clicks to onTClick through a
 * debouncing listener. unbind reverses both steps by clearing the field and detaching the
 * listener, and it throws if called twice.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MallAddressListActivity_ViewBinding implements Unbinder {
  private MallAddressListActivity target;

  private View view7f090629;

  @UiThread
  public MallAddressListActivity_ViewBinding(MallAddressListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallAddressListActivity_ViewBinding(final MallAddressListActivity target, View source) {
    this.target = target;

    View view;
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rv_address, "field 'rvAddress'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_add_address, "method 'onTClick'");
    // The button is held here only so that unbind can detach its listener; the activity has no
    // field for it.
    view7f090629 = view;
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
    MallAddressListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAddress = null;

    view7f090629.setOnClickListener(null);
    view7f090629 = null;
  }
}
