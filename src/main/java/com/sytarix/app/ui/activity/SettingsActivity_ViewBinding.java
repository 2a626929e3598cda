/*
 * Wires SettingsActivity's annotated fields to views in its layout and routes clicks on seven
 * views to the activity: the logout button to logoutApp and six others to onTClick. Views that
 * only need a field are just looked up. Views with a click method are also kept in private fields
 * so unbind can detach their listeners. The signature and free-times buttons have no field on the
 * activity and are held only here. The one-argument constructor searches the decor view, so it
 * must run after the layout is set.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;
import com.sytarix.app.view.SetTextSizeView;

public class SettingsActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which uses it to detect a second call.
   */
  private SettingsActivity target;

  /**
   * Each field below holds one clickable view so unbind can remove its listener.
   */
  private View view7f080172;

  private View view7f0801b6;

  private View view7f08019f;

  private View view7f0801d2;

  private View view7f08026e;

  private View view7f080019;

  private View view7f0801a0;

  @UiThread
  public SettingsActivity_ViewBinding(SettingsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when an id is missing or the view has another type, so the layout
    // must contain every id listed.
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.fontSliderBar = Utils.findRequiredViewAsType(source, R.id.fontSliderBar, "field 'fontSliderBar'", SetTextSizeView.class);
    target.tvSmall = Utils.findRequiredViewAsType(source, R.id.tv_small, "field 'tvSmall'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tv_middle, "field 'tvMiddle'", TextView.class);
    target.tvLarge = Utils.findRequiredViewAsType(source, R.id.tv_large, "field 'tvLarge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btnLogout' and method 'logoutApp'");
    target.btnLogout = Utils.castView(view, R.id.bt_logout, "field 'btnLogout'", Button.class);
    view7f0801b6 = view;
    // The debouncing listener drops further clicks on any such listener until a reset posted to
    // the main thread runs, so a fast double tap reaches the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logoutApp(p0);
      }
    });
    target.etConsultation = Utils.findRequiredViewAsType(source, R.id.et_consultation, "field 'etConsultation'", EditText.class);
    target.tvConsultation = Utils.findRequiredViewAsType(source, R.id.tv_consultation, "field 'tvConsultation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_consultation, "field 'btnConsultation' and method 'onTClick'");
    target.btnConsultation = Utils.castView(view, R.id.bt_consultation, "field 'btnConsultation'", Button.class);
    view7f08019f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    // The picture-text switch gets no click listener here; the activity listens for its checked
    // changes instead.
    target.swPicText = Utils.findRequiredViewAsType(source, R.id.sw_pic_text, "field 'swPicText'", Switch.class);
    // Both of these switches get a click listener here and a checked-change listener in the
    // activity. Clicks carry the level to the presenter, while checked changes only adjust the
    // rows.
    view = Utils.findRequiredView(source, R.id.sw_default, "field 'swDefault' and method 'onTClick'");
    target.swDefault = Utils.castView(view, R.id.sw_default, "field 'swDefault'", Switch.class);
    view7f080172 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_yao, "field 'swYao' and method 'onTClick'");
    target.swYao = Utils.castView(view, R.id.sw_yao, "field 'swYao'", Switch.class);
    view7f0801d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.llPicText = Utils.findRequiredViewAsType(source, R.id.ll_pic_text, "field 'llPicText'", LinearLayout.class);
    target.llFreeTimes = Utils.findRequiredViewAsType(source, R.id.ll_free_times, "field 'llFreeTimes'", LinearLayout.class);
    target.etPicText = Utils.findRequiredViewAsType(source, R.id.et_pic_text, "field 'etPicText'", EditText.class);
    target.etFreeTimes = Utils.findRequiredViewAsType(source, R.id.et_free_times, "field 'etFreeTimes'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bt_pic_text, "field 'btPicText' and method 'onTClick'");
    target.btPicText = Utils.castView(view, R.id.bt_pic_text, "field 'btPicText'", Button.class);
    view7f0801a0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.rlYao = Utils.findRequiredViewAsType(source, R.id.rl_yao, "field 'rlYao'", RelativeLayout.class);
    // The signature and free-times buttons are looked up only to attach onTClick; no activity
    // field receives them.
    view = Utils.findRequiredView(source, R.id.btn_signature, "method 'onTClick'");
    view7f08026e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_free_times, "method 'onTClick'");
    view7f080019 = view;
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
    SettingsActivity target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views, and clearing the listeners
    // below drops the views' references back to the activity.
    target.tvLabel = null;
    target.fontSliderBar = null;
    target.tvSmall = null;
    target.tvMiddle = null;
    target.tvLarge = null;
    target.btnLogout = null;
    target.etConsultation = null;
    target.tvConsultation = null;
    target.btnConsultation = null;
    target.swPicText = null;
    target.swDefault = null;
    target.swYao = null;
    target.llPicText = null;
    target.llFreeTimes = null;
    target.etPicText = null;
    target.etFreeTimes = null;
    target.btPicText = null;
    target.rlYao = null;

    view7f0801b6.setOnClickListener(null);
    view7f0801b6 = null;
    view7f08019f.setOnClickListener(null);
    view7f08019f = null;
    view7f080172.setOnClickListener(null);
    view7f080172 = null;
    view7f0801d2.setOnClickListener(null);
    view7f0801d2 = null;
    view7f0801a0.setOnClickListener(null);
    view7f0801a0 = null;
    view7f08026e.setOnClickListener(null);
    view7f08026e = null;
    view7f080019.setOnClickListener(null);
    view7f080019 = null;
  }
}
