/*
 * Binds AddVideoAppointmentActivity's rvMsgList to the rv_msg_list view found under a root view,
 * and clears it again in unbind.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class AddVideoAppointmentActivity_ViewBinding implements Unbinder {
  private AddVideoAppointmentActivity target;

  @UiThread
  public AddVideoAppointmentActivity_ViewBinding(AddVideoAppointmentActivity target) {
    // Searches from the window's decor view, so the activity's layout must already contain
    // rv_msg_list, or the required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddVideoAppointmentActivity_ViewBinding(AddVideoAppointmentActivity target, View source) {
    this.target = target;

    target.rvMsgList = Utils.findRequiredViewAsType(source, R.id.rv_msg_list, "field 'rvMsgList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddVideoAppointmentActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvMsgList = null;
  }
}
