/*
 * Connects ServiceActivity to its layout. It finds the icon, phone, hours, WeChat id and QR views
 * by id and stores them in the activity's fields. It also sends clicks on the phone text to
 * onCallPhone. unbind nulls the fields and the listener, and it throws if called twice.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class ServiceActivity_ViewBinding implements Unbinder {
  private ServiceActivity target;

  /**
   * Holds the same view as tvServiceTelphone separately, so that unbind can still remove its
   * listener after the activity field is nulled.
   */
  private View tvServiceTelphoneView;

  @UiThread
  public ServiceActivity_ViewBinding(ServiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceActivity_ViewBinding(final ServiceActivity target, View source) {
    this.target = target;

    View view;
    target.rivServiceIcon = Utils.findRequiredViewAsType(source, R.id.riv_service_icon, "field 'rivServiceIcon'", RoundedImageView.class);
    // A single lookup serves both the field and the click handler. castView on the next line then
    // checks that the view is a TextView.
    view = Utils.findRequiredView(source, R.id.tv_service_telphone, "field 'tvServiceTelphone' and method 'onCallPhone'");
    target.tvServiceTelphone = Utils.castView(view, R.id.tv_service_telphone, "field 'tvServiceTelphone'", TextView.class);
    tvServiceTelphoneView = view;
    // The debouncing listener passes the tapped view to onCallPhone, which ignores taps until the
    // service info has loaded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallPhone(p0);
      }
    });
    target.tvServiceTime = Utils.findRequiredViewAsType(source, R.id.tv_service_time, "field 'tvServiceTime'", TextView.class);
    target.tvWechatId = Utils.findRequiredViewAsType(source, R.id.tv_wechat_id, "field 'tvWechatId'", TextView.class);
    target.ivWechatQrcode = Utils.findRequiredViewAsType(source, R.id.iv_wechat_qrcode, "field 'ivWechatQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivServiceIcon = null;
    target.tvServiceTelphone = null;
    target.tvServiceTime = null;
    target.tvWechatId = null;
    target.ivWechatQrcode = null;

    // The listener is removed through the kept view, because target.tvServiceTelphone was already
    // set to null above.
    tvServiceTelphoneView.setOnClickListener(null);
    tvServiceTelphoneView = null;
  }
}
