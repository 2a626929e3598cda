/*
 * Connects PrescribedPatientsActivity to its layout. The constructor finds the contacts list, side
 * bar, refresh layout, search box and clear-search icon by id and stores them in the activity's
 * fields. It also sends clicks on the clear icon to the activity's onClickEvent. unbind reverses
 * this by nulling those fields and removing the click listener, and it throws if called a second
 * time.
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

public class PrescribedPatientsActivity_ViewBinding implements Unbinder {
  private PrescribedPatientsActivity target;

  /**
   * Holds the clear-search icon so that unbind can remove its listener after the activity's own
   * field has been nulled.
   */
  private View view7f0902de;

  @UiThread
  public PrescribedPatientsActivity_ViewBinding(PrescribedPatientsActivity target) {
    // The window's decor view is the root, so the lookups search the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrescribedPatientsActivity_ViewBinding(final PrescribedPatientsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a layout mismatch shows up at bind time.
    target.rvContacts = Utils.findRequiredViewAsType(source, R.id.rv_contacts, "field 'rvContacts'", RecyclerView.class);
    target.sideBar = Utils.findRequiredViewAsType(source, R.id.side_bar, "field 'sideBar'", WaveSideBar.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'ivClearSearch' and method 'onClickEvent'");
    target.ivClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'ivClearSearch'", ImageView.class);
    view7f0902de = view;
    // The debouncing listener drops taps that arrive in quick succession before it calls
    // onClickEvent with the tapped view.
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
    PrescribedPatientsActivity target = this.target;
    // The first call set target to null, so a second call ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContacts = null;
    target.sideBar = null;
    target.mRefreshLayout = null;
    target.etSearch = null;
    target.ivClearSearch = null;

    view7f0902de.setOnClickListener(null);
    view7f0902de = null;
  }
}
