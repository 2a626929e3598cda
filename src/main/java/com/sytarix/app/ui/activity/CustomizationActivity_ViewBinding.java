/*
 * Generated ButterKnife binding for CustomizationActivity. The constructor looks up every required
 * view, assigns the annotated fields and attaches debouncing click listeners that all call
 * onTClick, which branches on the view id. The four clicked views are also kept here so unbind can
 * detach their listeners. unbind clears the activity's fields, the listeners and these references,
 * and may run only once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class CustomizationActivity_ViewBinding implements Unbinder {
  private CustomizationActivity target;

  private View ivTakeImgView;

  private View tvFromPhotoView;

  private View btSubmitView;

  private View ivExampleView;

  @UiThread
  public CustomizationActivity_ViewBinding(CustomizationActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomizationActivity_ViewBinding(final CustomizationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has a different type, and the message names the
    // field.
    target.etNum = Utils.findRequiredViewAsType(source, R.id.et_num, "field 'etNum'", EditText.class);
    target.etPack = Utils.findRequiredViewAsType(source, R.id.et_pack, "field 'etPack'", EditText.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", EditText.class);
    // Views that are both a field and a click target are looked up once, then cast into the field
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_take_img, "field 'ivTakeImg' and method 'onTClick'");
    target.ivTakeImg = Utils.castView(view, R.id.iv_take_img, "field 'ivTakeImg'", ImageView.class);
    ivTakeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_from_photo, "field 'tvFromPhoto' and method 'onTClick'");
    target.tvFromPhoto = Utils.castView(view, R.id.tv_from_photo, "field 'tvFromPhoto'", TextView.class);
    tvFromPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_submit, "field 'btSubmit' and method 'onTClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_submit, "field 'btSubmit'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.vs = Utils.findRequiredViewAsType(source, R.id.vs, "field 'vs'", ViewStub.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    // The example image has no field, only the click handler, so the reference is kept only for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_example, "method 'onTClick'");
    ivExampleView = view;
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
    // Reads target into a local before clearing the field, so a repeated unbind call throws
    // instead of clearing twice.
    CustomizationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNum = null;
    target.etPack = null;
    target.etRemark = null;
    target.ivTakeImg = null;
    target.tvFromPhoto = null;
    target.btSubmit = null;
    target.vs = null;
    target.rvLevel = null;

    // Each listener is removed before its view reference is dropped.
    ivTakeImgView.setOnClickListener(null);
    ivTakeImgView = null;
    tvFromPhotoView.setOnClickListener(null);
    tvFromPhotoView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    ivExampleView.setOnClickListener(null);
    ivExampleView = null;
  }
}
