/*
 * Connects PatientManageFragment to its inflated layout. The constructor looks up each required
 * view by id, stores it in the fragment's fields, and routes four clickable views to onClickEvent.
 * unbind() undoes this exactly once: it clears those fields and detaches the listeners.
 */
package com.sytarix.app.ui.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

public class PatientManageFragment_ViewBinding implements Unbinder {
  private PatientManageFragment target;

  /**
   * References to the clickable views are kept only so that unbind() can detach their listeners.
   */
  private View viewClearSearch;
  private View viewWaitingForFollowUp;
  private View viewContact;
  private View viewBlackList;

  @UiThread
  public PatientManageFragment_ViewBinding(final PatientManageFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // This view is both a bound field and a click target, so it is looked up once as a plain View
    // and then cast for the field. The description text names both uses.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClickEvent'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    viewClearSearch = view;
    // The debouncing listener filters out rapid repeat clicks before the call reaches
    // onClickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_waiting_for_follow_up, "method 'onClickEvent'");
    viewWaitingForFollowUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_contact, "method 'onClickEvent'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_black_list, "method 'onClickEvent'");
    viewBlackList = view;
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
    PatientManageFragment target = this.target;
    // The target is cleared first, so a second unbind() fails here instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    // Detaching the listeners drops the anonymous classes' hold on the fragment.
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewWaitingForFollowUp.setOnClickListener(null);
    viewWaitingForFollowUp = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewBlackList.setOnClickListener(null);
    viewBlackList = null;
  }
}
