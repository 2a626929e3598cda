/*
 * ButterKnife binding for MedicalRecordsListActivity. It looks up the search box, refresh layout,
 * list, empty view and clear icon by id. It attaches debounced click listeners to the clear icon
 * and the search button, and both listeners call onClickEvent. The two clicked views are kept so
 * unbind can detach their listeners as well as clearing the fields.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

public class MedicalRecordsListActivity_ViewBinding implements Unbinder {
  private MedicalRecordsListActivity target;

  /**
   * Kept only so unbind can remove the listener from the clear icon.
   */
  private View viewClearSearch;

  /**
   * The search button has no field in the activity, so this reference is the only way unbind can
   * reach it.
   */
  private View viewSearchNow;

  @UiThread
  public MedicalRecordsListActivity_ViewBinding(MedicalRecordsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalRecordsListActivity_ViewBinding(final MedicalRecordsListActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
    // One lookup serves both the field and the click binding; castView then checks that it is an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'mIvClearSearch' and method 'onClickEvent'");
    target.mIvClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'mIvClearSearch'", ImageView.class);
    viewClearSearch = view;
    // The debouncing listener filters rapid repeat clicks before delegating to onClickEvent, which
    // picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search_now, "method 'onClickEvent'");
    viewSearchNow = view;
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
    MedicalRecordsListActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLlEmpty = null;
    target.mIvClearSearch = null;

    // Listeners are removed before the references are dropped, so the views no longer hold
    // listeners that call back into the activity.
    viewClearSearch.setOnClickListener(null);
    viewClearSearch = null;
    viewSearchNow.setOnClickListener(null);
    viewSearchNow = null;
  }
}
