/*
 * Binds AddPatientActivity's six annotated views and sends clicks on the send button to onShare;
 * unbind reverses this. A lookup throws if a view is missing or has the wrong type, and unbind
 * throws if called twice.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class AddPatientActivity_ViewBinding implements Unbinder {
  private AddPatientActivity target;

  /**
   * Kept so unbind can remove the send button's listener.
   */
  private View view7f0900ba;

  @UiThread
  public AddPatientActivity_ViewBinding(AddPatientActivity target) {
    // Uses the window's decor view as the root, so every view in the activity can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddPatientActivity_ViewBinding(final AddPatientActivity target, View source) {
    this.target = target;

    View view;
    target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJobtitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtitle, "field 'tvJobtitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // One lookup serves both the btSend field and the onShare listener, so the error message names
    // both.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onShare'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    view7f0900ba = view;
    // Taps that arrive before clicks are re-enabled are dropped, so one burst of taps opens one
    // share dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShare(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPatientActivity target = this.target;
    // target is set to null just after this check, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHeadImg = null;
    target.tvName = null;
    target.tvJobtitle = null;
    target.tvHospital = null;
    target.ivQrcode = null;
    target.btSend = null;

    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
