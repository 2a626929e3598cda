/*
 * Binds the views of a PatientSettingActivity and routes clicks on four switches to the activity's
 * onTClick through debounced listeners. Each switch and two RelativeLayouts are looked up in a
 * source view hierarchy, cast to their types and stored in the activity's fields. The switch views
 * are also kept here, so unbind can remove their listeners. unbind then clears the activity's
 * fields and can run only once per binding.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class PatientSettingActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind sets it to null and uses that as the guard
   * against a second call.
   */
  private PatientSettingActivity target;

  /**
   * Kept only so unbind can detach the click listener from this switch; the three fields below
   * play the same role for the other switches.
   */
  private View view7f0905c4;

  private View view7f0905c6;

  private View view7f0905cc;

  private View view7f0905c3;

  @UiThread
  public PatientSettingActivity_ViewBinding(PatientSettingActivity target) {
    // With no explicit source, the whole window's decor view is searched, so every id must be
    // present somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatientSettingActivity_ViewBinding(final PatientSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error naming this description if the id is missing, so a
    // layout without this switch breaks binding at construction.
    view = Utils.findRequiredView(source, R.id.sw_chu_bao, "field 'swChuBao' and method 'onTClick'");
    target.swChuBao = Utils.castView(view, R.id.sw_chu_bao, "field 'swChuBao'", Switch.class);
    view7f0905c4 = view;
    // All four switches share one handler, onTClick, which receives the clicked view and must tell
    // them apart by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_mo_chu, "field 'swMoChu' and method 'onTClick'");
    target.swMoChu = Utils.castView(view, R.id.sw_mo_chu, "field 'swMoChu'", Switch.class);
    view7f0905c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_yao, "field 'swYao' and method 'onTClick'");
    target.swYao = Utils.castView(view, R.id.sw_yao, "field 'swYao'", Switch.class);
    view7f0905cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_black, "field 'swBlack' and method 'onTClick'");
    target.swBlack = Utils.castView(view, R.id.sw_black, "field 'swBlack'", Switch.class);
    view7f0905c3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // The two layouts are bound as fields only, with no click handling, so they need no stored
    // view for unbind.
    target.rlMoChu = Utils.findRequiredViewAsType(source, R.id.rl_mo_chu, "field 'rlMoChu'", RelativeLayout.class);
    target.rlYao = Utils.findRequiredViewAsType(source, R.id.rl_yao, "field 'rlYao'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatientSettingActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swChuBao = null;
    target.swMoChu = null;
    target.swYao = null;
    target.swBlack = null;
    target.rlMoChu = null;
    target.rlYao = null;

    // Removing each listener drops its reference to the activity, which the anonymous classes
    // captured as target.
    view7f0905c4.setOnClickListener(null);
    view7f0905c4 = null;
    view7f0905c6.setOnClickListener(null);
    view7f0905c6 = null;
    view7f0905cc.setOnClickListener(null);
    view7f0905cc = null;
    view7f0905c3.setOnClickListener(null);
    view7f0905c3 = null;
  }
}
