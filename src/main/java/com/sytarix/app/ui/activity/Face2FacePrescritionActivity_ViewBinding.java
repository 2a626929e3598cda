/*
 * Looks up the five views of Face2FacePrescritionActivity by id, stores them in its fields, and
 * clears those fields again on unbind. The one-argument constructor searches the activity's whole
 * decor view, so the layout must already be set when it is called.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;

public class Face2FacePrescritionActivity_ViewBinding implements Unbinder {
  private Face2FacePrescritionActivity target;

  @UiThread
  public Face2FacePrescritionActivity_ViewBinding(Face2FacePrescritionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public Face2FacePrescritionActivity_ViewBinding(Face2FacePrescritionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and puts
    // the quoted field name in the message.
    target.rivHeadImg = Utils.findRequiredViewAsType(source, R.id.riv_headImg, "field 'rivHeadImg'", RoundedImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvJobtitle = Utils.findRequiredViewAsType(source, R.id.tv_jobtitle, "field 'tvJobtitle'", TextView.class);
    target.tvHospital = Utils.findRequiredViewAsType(source, R.id.tv_hospital, "field 'tvHospital'", TextView.class);
    target.ivQrcode = Utils.findRequiredViewAsType(source, R.id.iv_qrcode, "field 'ivQrcode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Face2FacePrescritionActivity target = this.target;
    // Because target is nulled just after this check, a second unbind call throws instead of
    // running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rivHeadImg = null;
    target.tvName = null;
    target.tvJobtitle = null;
    target.tvHospital = null;
    target.ivQrcode = null;
  }
}
