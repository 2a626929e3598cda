/*
 * Connects an InvitePeerActivity to the views of its layout: it stores a RoundedImageView, three
 * TextViews, an ImageView and a Button in the activity's fields, and routes clicks on the send
 * button to onShare. The one-argument constructor uses the window's decor view as the root for
 * every lookup. unbind reverses the work, and it may run only once per binding because a second
 * call throws.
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

public class InvitePeerActivity_ViewBinding implements Unbinder {
  private InvitePeerActivity target;

  /**
   * Holds the send button so unbind can still reach it and detach the listener after the
   * activity's btSend field has been cleared.
   */
  private View view7f0900ba;

  @UiThread
  public InvitePeerActivity_ViewBinding(InvitePeerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InvitePeerActivity_ViewBinding(final InvitePeerActivity target, View source) {
    this.target = target;

    View view;
    target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJobtitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtitle, "field 'tvJobtitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
    // The description names both the field and the method, so a failed lookup reports every member
    // that depends on this view.
    view = Utils.findRequiredView(source, R.id.bt_send, "field 'btSend' and method 'onShare'");
    target.btSend = Utils.castView(view, R.id.bt_send, "field 'btSend'", Button.class);
    view7f0900ba = view;
    // The debouncing listener drops rapid repeat clicks, so onShare is not run twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onShare(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InvitePeerActivity target = this.target;
    // A null target means unbind already ran, and a second call fails loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHeadImg = null;
    target.tvName = null;
    target.tvJobtitle = null;
    target.tvHospital = null;
    target.ivQrcode = null;
    target.btSend = null;

    // Removing the listener releases the anonymous class's reference to the activity, so the
    // button no longer keeps the activity alive.
    view7f0900ba.setOnClickListener(null);
    view7f0900ba = null;
  }
}
