/*
 * Connects the views of MallOrderDetailActivity's layout to the activity's fields and routes
 * clicks on the two action buttons to the activity's onTClick. The one-argument constructor
 * searches the window's decor view, and the two-argument constructor searches any given root.
 * Every lookup is required: a missing id or a view of the wrong class throws while binding, and
 * the message names the field. The binding keeps the target and the two clickable views so that
 * unbind can null every field and detach both listeners. unbind works once; a second call throws.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

/**
 * Each field assignment below writes straight into the activity's package-visible fields, so the
 * activity reads them as ordinary members once this constructor returns.
 */
public class MallOrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. A null value here means the bindings have already been
   * cleared, which is what unbind checks first.
   */
  private MallOrderDetailActivity target;

  /**
   * The button is kept here as well as in the activity field because unbind nulls the activity
   * fields before it detaches the listeners.
   */
  private View mDoLeftView;
  private View mDoRightView;

  @UiThread
  public MallOrderDetailActivity_ViewBinding(MallOrderDetailActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found under it. The content view has to be set already, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MallOrderDetailActivity_ViewBinding(final MallOrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType looks the id up under source and casts the result to the given class.
    // The quoted text is used only in the exception message when the view is missing or has the
    // wrong type.
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    target.mTvNameTel = Utils.findRequiredViewAsType(source, R.id.tv_name_tel, "field 'mTvNameTel'", TextView.class);
    target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mTvAddress'", TextView.class);
    target.mTvExpressCost = Utils.findRequiredViewAsType(source, R.id.tv_express_cost, "field 'mTvExpressCost'", TextView.class);
    target.mTvTotalNumber = Utils.findRequiredViewAsType(source, R.id.tv_total_number, "field 'mTvTotalNumber'", TextView.class);
    target.mTvTotalCost = Utils.findRequiredViewAsType(source, R.id.tv_total_cost, "field 'mTvTotalCost'", TextView.class);
    target.mTvOrderId = Utils.findRequiredViewAsType(source, R.id.tv_order_id, "field 'mTvOrderId'", TextView.class);
    target.mTvAfterSaleOrderId = Utils.findRequiredViewAsType(source, R.id.tv_aftre_sale_order_id, "field 'mTvAfterSaleOrderId'", TextView.class);
    target.mTvCopyAfterSaleOrderId = Utils.findRequiredViewAsType(source, R.id.tv_copy_after_sale_order_id, "field 'mTvCopyAfterSaleOrderId'", TextView.class);
    target.mllAfterSaleWrap = Utils.findRequiredViewAsType(source, R.id.ll_after_wrap, "field 'mllAfterSaleWrap'", LinearLayout.class);
    target.mTvApplyAfterTime = Utils.findRequiredViewAsType(source, R.id.tv_apply_after_time, "field 'mTvApplyAfterTime'", TextView.class);
    target.mTvAfterType = Utils.findRequiredViewAsType(source, R.id.tv_after_type, "field 'mTvAfterType'", TextView.class);
    target.mTvCancelAfterSale = Utils.findRequiredViewAsType(source, R.id.tv_cancel_after_sale, "field 'mTvCancelAfterSale'", TextView.class);
    target.mLlButton = Utils.findRequiredViewAsType(source, R.id.ll_button, "field 'mLlButton'", LinearLayout.class);
    target.mLlAfterSaleButton = Utils.findRequiredViewAsType(source, R.id.ll_after_sale_button, "field 'mLlAfterSaleButton'", LinearLayout.class);
    target.mLlContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'mLlContent'", LinearLayout.class);
    target.mLlAddressDetail = Utils.findRequiredViewAsType(source, R.id.ll_address_detail, "field 'mLlAddressDetail'", LinearLayout.class);
    target.mLlAfterContact = Utils.findRequiredViewAsType(source, R.id.ll_after_contact, "field 'mLlAfterContact'", LinearLayout.class);
    target.mLlAfterReject = Utils.findRequiredViewAsType(source, R.id.ll_after_reject, "field 'mLlAfterReject'", LinearLayout.class);
    target.mTvRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_reject_reason, "field 'mTvRejectReason'", TextView.class);
    target.mTvAddressDetail = Utils.findRequiredViewAsType(source, R.id.tv_address_detail, "field 'mTvAddressDetail'", TextView.class);
    target.mTvContact = Utils.findRequiredViewAsType(source, R.id.tv_contact, "field 'mTvContact'", TextView.class);
    target.mLlAfterContactNumber = Utils.findRequiredViewAsType(source, R.id.ll_after_contact_number, "field 'mLlAfterContactNumber'", LinearLayout.class);
    target.mTvContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'mTvContactNumber'", TextView.class);
    // findRequiredView is used without a cast so that the same View can be stored in the field,
    // saved for unbind and given a listener. That is why its message names both the field and the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_do_left, "field 'mTvDoLeft' and method 'onTClick'");
    target.mTvDoLeft = Utils.castView(view, R.id.tv_do_left, "field 'mTvDoLeft'", TextView.class);
    mDoLeftView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a quick double tap calls onTClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The left and right buttons both reach the same handler, so onTClick has to tell them
        // apart by the clicked view it receives.
        target.onTClick(clicked);
      }
    });
    target.mTvCopyAfterAddress = Utils.findRequiredViewAsType(source, R.id.tv_copy_after_address, "field 'mTvCopyAfterAddress'", TextView.class);
    target.mTvCopyContactNumber = Utils.findRequiredViewAsType(source, R.id.tv_copy_contact_number, "field 'mTvCopyContactNumber'", TextView.class);
    target.mTvCopyContact = Utils.findRequiredViewAsType(source, R.id.tv_copy_contact, "field 'mTvCopyContact'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_do_right, "field 'mTvDoRight' and method 'onTClick'");
    target.mTvDoRight = Utils.castView(view, R.id.tv_do_right, "field 'mTvDoRight'", TextView.class);
    mDoRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onTClick(clicked);
      }
    });
    target.mTvOrderTime = Utils.findRequiredViewAsType(source, R.id.tv_order_time, "field 'mTvOrderTime'", TextView.class);
    target.tvOrderIdCopy = Utils.findRequiredViewAsType(source, R.id.tv_copy_order_id, "field 'tvOrderIdCopy'", TextView.class);
    target.mRlExpress = Utils.findRequiredViewAsType(source, R.id.rl_express, "field 'mRlExpress'", RelativeLayout.class);
    // mViewBg is bound as a plain View, so no cast is done and only a missing id can make this
    // lookup fail.
    target.mViewBg = Utils.findRequiredView(source, R.id.view_bg, "field 'mViewBg'");
    target.mViewLine = Utils.findRequiredView(source, R.id.v_line, "field 'mViewLine'");
    target.mLlShip = Utils.findRequiredViewAsType(source, R.id.ll_ship, "field 'mLlShip'", LinearLayout.class);
    target.mTvShip = Utils.findRequiredViewAsType(source, R.id.tv_ship, "field 'mTvShip'", TextView.class);
    target.mTvCopyShip = Utils.findRequiredViewAsType(source, R.id.tv_copy_ship, "field 'mTvCopyShip'", TextView.class);
    target.mLlAfterStatus = Utils.findRequiredViewAsType(source, R.id.ll_after_status, "field 'mLlAfterStatus'", LinearLayout.class);
    target.mTvAfterStatus = Utils.findRequiredViewAsType(source, R.id.tv_after_status, "field 'mTvAfterStatus'", TextView.class);
    target.mLlShipNumberName = Utils.findRequiredViewAsType(source, R.id.ll_ship_number_name, "field 'mLlShipNumberName'", LinearLayout.class);
    target.mTvShipNumberName = Utils.findRequiredViewAsType(source, R.id.tv_ship_number_name, "field 'mTvShipNumberName'", TextView.class);
    target.mTvWuliu = Utils.findRequiredViewAsType(source, R.id.tv_wu_liu, "field 'mTvWuliu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MallOrderDetailActivity target = this.target;
    // Checking before clearing makes a repeated unbind fail loudly instead of running into null
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field means the activity stops holding the view hierarchy. Code that reads
    // these fields after unbind sees null.
    target.rvGoodsList = null;
    target.mTvNameTel = null;
    target.mTvAddress = null;
    target.mTvExpressCost = null;
    target.mTvTotalNumber = null;
    target.mTvTotalCost = null;
    target.mTvOrderId = null;
    target.mTvAfterSaleOrderId = null;
    target.mTvCopyAfterSaleOrderId = null;
    target.mllAfterSaleWrap = null;
    target.mTvApplyAfterTime = null;
    target.mTvAfterType = null;
    target.mTvCancelAfterSale = null;
    target.mLlButton = null;
    target.mLlAfterSaleButton = null;
    target.mLlContent = null;
    target.mLlAddressDetail = null;
    target.mLlAfterContact = null;
    target.mLlAfterReject = null;
    target.mTvRejectReason = null;
    target.mTvAddressDetail = null;
    target.mTvContact = null;
    target.mLlAfterContactNumber = null;
    target.mTvContactNumber = null;
    target.mTvDoLeft = null;
    target.mTvCopyAfterAddress = null;
    target.mTvCopyContactNumber = null;
    target.mTvCopyContact = null;
    target.mTvDoRight = null;
    target.mTvOrderTime = null;
    target.tvOrderIdCopy = null;
    target.mRlExpress = null;
    target.mViewBg = null;
    target.mViewLine = null;
    target.mLlShip = null;
    target.mTvShip = null;
    target.mTvCopyShip = null;
    target.mLlAfterStatus = null;
    target.mTvAfterStatus = null;
    target.mLlShipNumberName = null;
    target.mTvShipNumberName = null;
    target.mTvWuliu = null;

    // The saved views are used here because target.mTvDoLeft and target.mTvDoRight were nulled
    // above. Removing the anonymous listeners drops their captured reference to the activity.
    mDoLeftView.setOnClickListener(null);
    mDoLeftView = null;
    mDoRightView.setOnClickListener(null);
    mDoRightView = null;
  }
}
