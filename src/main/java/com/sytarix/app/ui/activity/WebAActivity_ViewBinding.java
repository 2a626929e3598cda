/*
 * Connects WebAActivity's four annotated view fields to views found under a root view and clears
 * them again in unbind. The one-argument constructor uses the window's decor view as that root.
 * findRequiredViewAsType fails when an id is missing or has the wrong type. unbind nulls the
 * target first, so a second call throws IllegalStateException.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class WebAActivity_ViewBinding implements Unbinder {
  private WebAActivity target;

  @UiThread
  public WebAActivity_ViewBinding(WebAActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebAActivity_ViewBinding(WebAActivity target, View source) {
    this.target = target;

    target.llWeb = Utils.findRequiredViewAsType(source, R.id.ll_web, "field 'llWeb'", LinearLayout.class);
    target.tvTobeShared = Utils.findRequiredViewAsType(source, R.id.tv_tobeShared, "field 'tvTobeShared'", TextView.class);
    target.ivShare = Utils.findRequiredViewAsType(source, R.id.iv_share, "field 'ivShare'", ImageView.class);
    target.llCz = Utils.findRequiredViewAsType(source, R.id.ll_cz, "field 'llCz'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebAActivity target = this.target;
    // Guards against a second unbind after the target reference was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.llWeb = null;
    target.tvTobeShared = null;
    target.ivShare = null;
    target.llCz = null;
  }
}
