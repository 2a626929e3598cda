/*
 * Looks up the list, refresh layout, total text, two layouts and two switches of
 * ConsultationListActivity's layout by id and stores them in the activity's fields. Clicks on the
 * two switches and on the settings text are all routed to the activity's onClickEvent. Each
 * clickable view is also kept in a field of this binding, so unbind can detach its listener after
 * it nulls the activity's fields. An instance binds once and unbinds once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

public class ConsultationListActivity_ViewBinding implements Unbinder {
  private ConsultationListActivity target;

  private View viewSwAuto;

  private View viewSwNeed;

  private View viewToSetting;

  @UiThread
  public ConsultationListActivity_ViewBinding(ConsultationListActivity target) {
    // Lookups start from the window's decor view, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConsultationListActivity_ViewBinding(final ConsultationListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.rvConsultation = Utils.findRequiredViewAsType(source, R.id.rv_consultation, "field 'rvConsultation'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.tvTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tvTotal'", TextView.class);
    target.llTotal = Utils.findRequiredViewAsType(source, R.id.ll_total, "field 'llTotal'", LinearLayout.class);
    target.llWrap = Utils.findRequiredViewAsType(source, R.id.ll_wrap, "field 'llWrap'", LinearLayout.class);
    // The description names both the field and the click method, so a missing view is reported for
    // both uses.
    view = Utils.findRequiredView(source, R.id.sw_auto, "field 'swAuto' and method 'onClickEvent'");
    target.swAuto = Utils.castView(view, R.id.sw_auto, "field 'swAuto'", Switch.class);
    viewSwAuto = view;
    // DebouncingOnClickListener ignores further clicks until the main thread re-enables it, so a
    // fast double tap reaches onClickEvent only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.sw_need, "field 'swNeed' and method 'onClickEvent'");
    target.swNeed = Utils.castView(view, R.id.sw_need, "field 'swNeed'", Switch.class);
    viewSwNeed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    // The settings text is bound only for its click; the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.tv_to_setting, "method 'onClickEvent'");
    viewToSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConsultationListActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvConsultation = null;
    target.mRefreshLayout = null;
    target.tvTotal = null;
    target.llTotal = null;
    target.llWrap = null;
    target.swAuto = null;
    target.swNeed = null;

    // Removing the listeners matters because each anonymous listener holds the activity, and the
    // views would otherwise keep it reachable.
    viewSwAuto.setOnClickListener(null);
    viewSwAuto = null;
    viewSwNeed.setOnClickListener(null);
    viewSwNeed = null;
    viewToSetting.setOnClickListener(null);
    viewToSetting = null;
  }
}
