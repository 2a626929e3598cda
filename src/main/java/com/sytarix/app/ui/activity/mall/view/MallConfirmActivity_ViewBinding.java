/*
 * Connects MallConfirmActivity's view fields and click handler to its layout. The constructor
 * looks up each view by id inside the source view and assigns it to the activity's field. It also
 * sends clicks on the buy and address views to onClickEvent through debouncing listeners. unbind
 * undoes all of this and can succeed only once.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class MallConfirmActivity_ViewBinding implements Unbinder {
  private MallConfirmActivity target;

  private View tvBuyView;
  private View llAddressView;

  @UiThread
  public MallConfirmActivity_ViewBinding(MallConfirmActivity target) {
    // Uses the activity window's decor view, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallConfirmActivity_ViewBinding(final MallConfirmActivity target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, fails with the quoted field name, so the layout ids
    // and field types must match.
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'mTvNameTel'", TextView.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNumber'", TextView.class);
    target.mTvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'mTvTotalCost'", TextView.class);
    target.mTvTotalFinalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_final_cost, "field 'mTvTotalFinalCost'", TextView.class);
    target.mTvExpressCost = Utils.findRequiredViewAsType(source, R.id.tv_express_cost, "field 'mTvExpressCost'", TextView.class);
    target.mEtMessage = Utils.findRequiredViewAsType(source, R.id.et_message, "field 'mEtMessage'", EditText.class);
    target.mLlExpress = Utils.findRequiredViewAsType(source, R.id.ll_express, "field 'mLlExpress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_buy, "method 'onClickEvent'");
    tvBuyView = view;
    // Both views share onClickEvent, which switches on the view id. The debouncing listener drops
    // a tap that closely follows the previous one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickEvent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address, "method 'onClickEvent'");
    llAddressView = view;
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
    MallConfirmActivity target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAddress = null;
    target.mTvNameTel = null;
    target.rvGoodsList = null;
    target.mTvTotalNumber = null;
    target.mTvTotalCost = null;
    target.mTvTotalFinalCost = null;
    target.mTvExpressCost = null;
    target.mEtMessage = null;
    target.mLlExpress = null;

    // The two clickable views lose their listeners so they stop pointing back at the activity.
    tvBuyView.setOnClickListener(null);
    tvBuyView = null;
    llAddressView.setOnClickListener(null);
    llAddressView = null;
  }
}
