/*
 * Sends clicks on the patient, phone and face-to-face rows of PrescriptionTypeActivity to its
 * onTClick, which tells them apart by view id. The three row views are held only so that unbind
 * can remove their listeners. No activity fields are assigned.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class PrescriptionTypeActivity_ViewBinding implements Unbinder {
  private PrescriptionTypeActivity target;

  /**
   * These row views are kept here because the activity declares no fields for them.
   */
  private View llPatienView;

  private View llPhoneView;

  private View llFaceToFaceView;

  @UiThread
  public PrescriptionTypeActivity_ViewBinding(PrescriptionTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescriptionTypeActivity_ViewBinding(final PrescriptionTypeActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if its id is missing, so all three rows must be present in the
    // layout.
    view = Utils.findRequiredView(source, R.id.ll_patien, "method 'onTClick'");
    llPatienView = view;
    // The debouncing listener drops taps that arrive in quick succession before it calls onTClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_phone, "method 'onTClick'");
    llPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_face_to_face, "method 'onTClick'");
    llFaceToFaceView = view;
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
    // A second call throws because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    llPatienView.setOnClickListener(null);
    llPatienView = null;
    llPhoneView.setOnClickListener(null);
    llPhoneView = null;
    llFaceToFaceView.setOnClickListener(null);
    llFaceToFaceView = null;
  }
}
