/*
 * Binds AccountListActivity's list, time label and web view from its layout. Clicks on the time
 * label are routed to onTClick through a debouncing listener. unbind clears the fields and that
 * listener, and throws if it is called a second time.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class AccountListActivity_ViewBinding implements Unbinder {
  private AccountListActivity target;

  private View view_tv_select_time;

  @UiThread
  public AccountListActivity_ViewBinding(AccountListActivity target) {
    // Uses the window's decor view as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountListActivity_ViewBinding(final AccountListActivity target, View source) {
    this.target = target;

    View view;
    target.rvAccounts = Utils.findRequiredViewAsType(source, R.id.rv_accounts, "field 'rvAccounts'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field 'tvSelectTime' and method 'onTClick'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field 'tvSelectTime'", TextView.class);
    // The label is kept so that unbind can remove its click listener after the target reference is
    // gone.
    view_tv_select_time = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTClick(p0);
      }
    });
    target.wv = Utils.findRequiredViewAsType(source, R.id.wv, "field 'wv'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountListActivity target = this.target;
    // target doubles as the bound flag, so a second unbind fails instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvAccounts = null;
    target.tvSelectTime = null;
    target.wv = null;

    view_tv_select_time.setOnClickListener(null);
    view_tv_select_time = null;
  }
}
