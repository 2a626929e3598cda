/*
 * Binds five views of a MedicalMuseumFragment by id into its fields and clears them again on
 * unbind. No listeners are attached here, because the fragment sets its own in initParams.
 */
package com.sytarix.app.ui.fragment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.view.CustomViewPager;

public class MedicalMuseumFragment_ViewBinding implements Unbinder {
  private MedicalMuseumFragment target;

  @UiThread
  public MedicalMuseumFragment_ViewBinding(MedicalMuseumFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException if the id is missing from source or the view is not
    // of the requested class, so a layout mismatch fails at bind time.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.customViewPager, "field 'mViewPager'", CustomViewPager.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.cbMeun = Utils.findRequiredViewAsType(source, R.id.cb_meun, "field 'cbMeun'", CheckBox.class);
    target.tvToPersonal = Utils.findRequiredViewAsType(source, R.id.tv_to_personal, "field 'tvToPersonal'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target first makes a second unbind call throw instead of silently repeating the
    // work.
    MedicalMuseumFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.etSearch = null;
    target.cbMeun = null;
    target.tvToPersonal = null;
  }
}
