/*
 * Binds WalletActivity's eight view fields by id from a root view, either the window's decor view
 * or a view that is passed in, and sends debounced clicks on tv_tx to the activity's onWithdraw.
 * unbind nulls every field and removes that listener, and it may run only once.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class WalletActivity_ViewBinding implements Unbinder {
  private WalletActivity target;

  /**
   * Only tv_tx has a click handler, so it is the only view kept for unbind.
   */
  private View txView;

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletActivity_ViewBinding(WalletActivity target, View source) {
    this.target = target;

    View view;
    target.tvAllProfit = Utils.findRequiredViewAsType(source, R.id.tv_all_profit, "field 'tvAllProfit'", TextView.class);
    target.tvWithdraw = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'tvWithdraw'", TextView.class);
    // tv_tx is found once and used both as the tvTx field and as the view that gets the withdraw
    // click listener.
    view = Utils.findRequiredView(source, R.id.tv_tx, "field 'tvTx' and method 'onWithdraw'");
    target.tvTx = Utils.castView(view, R.id.tv_tx, "field 'tvTx'", TextView.class);
    txView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWithdraw(p0);
      }
    });
    // The remaining fields are plain lookups, and each one fails if its id is missing from the
    // layout.
    target.tvConsultation = Utils.findRequiredViewAsType(source, R.id.tv_consultation, "field 'tvConsultation'", TextView.class);
    target.tvMedicinals = Utils.findRequiredViewAsType(source, R.id.tv_medicinals, "field 'tvMedicinals'", TextView.class);
    target.tvParticipator = Utils.findRequiredViewAsType(source, R.id.tv_participator, "field 'tvParticipator'", TextView.class);
    target.rvAccounts = Utils.findRequiredViewAsType(source, R.id.rv_accounts, "field 'rvAccounts'", RecyclerView.class);
    target.ivEye = Utils.findRequiredViewAsType(source, R.id.iv_eye, "field 'ivEye'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletActivity target = this.target;
    // Calling unbind again throws, because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAllProfit = null;
    target.tvWithdraw = null;
    target.tvTx = null;
    target.tvConsultation = null;
    target.tvMedicinals = null;
    target.tvParticipator = null;
    target.rvAccounts = null;
    target.ivEye = null;

    // Removing the listener stops a late click from reaching an activity whose fields are now
    // null.
    txView.setOnClickListener(null);
    txView = null;
  }
}
