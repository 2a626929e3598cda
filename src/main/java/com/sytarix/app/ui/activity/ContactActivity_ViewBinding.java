/*
 * Binds ContactActivity's contact list, side index bar, refresh layout, search box and clear icon
 * by id. Clicks on the clear icon go to the activity's onClickEvent. unbind nulls the activity's
 * fields and detaches that one listener, and a second unbind throws.
 */
package com.sytarix.app.ui.activity;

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
import com.sytarix.app.view.sidebar.WaveSideBar;

public class ContactActivity_ViewBinding implements Unbinder {
  private ContactActivity target;

  private View viewClearSearch;

  @UiThread
  public ContactActivity_ViewBinding(ContactActivity target) {
    // The whole window is searched from its decor view, so the layout must be set before this
    // binding is made.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactActivity_ViewBinding(final ContactActivity target, View source) {
    this.target = target;

    View view;
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // The clear icon is both a field and a click target, so it is found once, cast, and then given
    // a listener.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClickEvent'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    viewClearSearch = view;
    // The debouncing listener drops repeat taps until the main thread re-enables it, so a double
    // tap clears the box only once.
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
    ContactActivity target = this.target;
    // Clearing target first makes any later unbind fail fast instead of touching views that are
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContacts = null;
    target.sideBar = null;
    target.mRefreshLayout = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    // The listener holds the activity, so it is removed from the view to stop the view from
    // keeping the activity reachable.
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
  }
}
