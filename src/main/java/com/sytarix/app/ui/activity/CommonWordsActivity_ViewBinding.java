/*
 * Looks up CommonWordsActivity's two lists by id and stores them in its fields. Clicks on the
 * background, cancel and edit views are routed to onTClick, which tells them apart by view id.
 * unbind reverses both steps and may run only once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class CommonWordsActivity_ViewBinding implements Unbinder {
  private CommonWordsActivity target;

  /**
   * The clickable views are held here so unbind can remove their listeners.
   */
  private View llBg;

  private View tvCancel;

  private View tvEdit;

  @UiThread
  public CommonWordsActivity_ViewBinding(CommonWordsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommonWordsActivity_ViewBinding(final CommonWordsActivity target, View source) {
    this.target = target;

    target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
    target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
    llBg = Utils.findRequiredView(source, R.id.ll_bg, "method 'onTClick'");
    // The debouncing listener drops clicks that arrive in quick succession before forwarding to
    // onTClick.
    llBg.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    tvCancel = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onTClick'");
    tvCancel.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    tvEdit = Utils.findRequiredView(source, R.id.tv_edit, "method 'onTClick'");
    tvEdit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonWordsActivity target = this.target;
    // target is cleared first, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvLeft = null;
    target.rvRight = null;

    // Removing each listener drops the view's reference to target, which the anonymous listener
    // captured.
    llBg.setOnClickListener(null);
    llBg = null;
    tvCancel.setOnClickListener(null);
    tvCancel = null;
    tvEdit.setOnClickListener(null);
    tvEdit = null;
  }
}
