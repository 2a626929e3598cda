/*
 * Drives the order-detail screen: order lookup, cancel and confirm, after-sale requests, shipping
 * details and WeChat prepay. The presenter is itself the HTTP listener, so every request passes
 * this, and onSuccess forwards the raw result to the view under the request code. A broadcast
 * receiver reports the WeChat pay error code to the view. It must be registered with register()
 * and released with onDestroy().
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.AfterSaleRequestBean;
import com.sytarix.app.ui.activity.mall.bean.AfterSaleShipBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Because one onSuccess and one onFailure handle every request, these codes are the only way the
 * view can tell which call a result belongs to.
 */
public class MallOrderDetailPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    //商品订单详情
    public static final int PRODUCT_ORDER_DETAIL=2;
    //商品取消订单
    public static final int PRODUCT_ORDER_CANCEL=3;
    //售后
    public static final int AFTERSALE=4;
    //支付结果
    public static final int WX_PAY_RESULT=5;
    //订单确认(已发货)
    public static final int PRODUCT_ORDER_CONFIRM=6;
    //查看售后单
    public static final int AFTERSALE_QUERY=7;
    //填写物流
    public static final int AFTERSALE_SHIP=8;
    //调用微信支付
    public static final int PRODUCT_WX_PREPAY=9;
    //售后单取消
    public static final int AFTERSALE_CANCEL=10;
    /**
     * Holds the registered receiver; it stays non-null between register() and onDestroy().
     */
    private PayReceiver mReceiver;

    public MallOrderDetailPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * Shared success path: dismisses the dialog, skips delivery when the view reference is missing
     * or has been cleared, then passes the unparsed result on.
     */
    @Override
    public void onSuccess(int requestCode, Object result) {
        dismissDialog();
        if (mViewRef == null || mViewRef.get() == null) return;
        mViewRef.get().result(requestCode, result);
    }

    /**
     * Shared failure path: dismisses the dialog and shows a centred toast; the view gets no
     * result() call.
     */
    @Override
    public void onFailure(int requestCode, String message) {
        dismissDialog();
        ToastUtils.showToastCenter(mContext, message);
    }

    /**
     * 显示支付结果
     *
     * @param orderId
     */
    public void showPayResult(final String orderId) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // 设置Title的内容   
        builder.setCancelable(false);
        // setCancelable(false) means the dialog can only be closed with its single button.
        builder.setTitle("提示");
        // 设置Content来显示一个信息   
        builder.setMessage("是否完成支付？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The button re-fetches the order, so the view learns the real payment
                        // state from the PRODUCT_ORDER_DETAIL result rather than from the dialog.
                        getOrderDetail(orderId);
                    }
                });
        builder.show();
    }

    /**
     * 同一个Presenter注册广播
     */
    public void register() {
        // A second register() call returns here, so the receiver is never registered twice.
        if (mReceiver != null) {
            return;
        }
        IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("com.sytarix.app.action_wx_pay_result");
        mReceiver = new PayReceiver();
        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within the app.
        ContextCompat.registerReceiver(mContext, mReceiver, iFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Unregisters and clears the field, so a later register() can register again. Calling it twice
     * does nothing the second time.
     */
    public void onDestroy() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * Inner class, so it reaches the presenter's mViewRef directly.
     */
    public class PayReceiver extends BroadcastReceiver {
        public PayReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!"com.sytarix.app.action_wx_pay_result".equals(intent.getAction())) return;
            // A missing errCode extra is read as 0.
            int errorCode = intent.getIntExtra("errCode", 0);
            if (mViewRef == null || mViewRef.get() == null) return;
            mViewRef.get().result(WX_PAY_RESULT, errorCode);
        }
    }
    /**
     * 获取订单详情
     *
     * @param orderId
     */
    public void getOrderDetail(String orderId){
        if (isNetworkUnavailable()) return;
        showWaitDialog();

        Map<String,String> maps=new HashMap<>();
        maps.put("id", orderId);
        // The dialog shown here is dismissed in onSuccess or onFailure.
        mHttpModel.get(PRODUCT_ORDER_DETAIL, "https://api.shop.example/api/app/order", maps,this);
    }

    /**
     * 查看售后单
     * @param orderId
     */
    public void afterSaleOrderDetail(String orderId){
        if (isNetworkUnavailable()) return;

        Map<String,String> maps=new HashMap<>();
        maps.put("id", orderId);
        // No wait dialog here, but the shared callbacks still call dismissDialog.
        mHttpModel.get(AFTERSALE_QUERY, "https://api.shop.example/api/app/after-sale-order", maps,this);
    }

    /**
     * 取消订单
     *
     * @param orderId 订单id
     */
    public void cancelOrderDetail(String orderId) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> maps = new HashMap<>();
        maps.put("id", orderId);
        mHttpModel.get(PRODUCT_ORDER_CANCEL, "https://api.shop.example/api/app/order/cancel", maps, this);
    }

    /**
     * 确认订单已发货
     * @param orderId
     */
    public void confirmOrder(String orderId){
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> maps = new HashMap<>();
        maps.put("id", orderId);
        mHttpModel.get(PRODUCT_ORDER_CONFIRM, "https://api.shop.example/api/app/order/confirm", maps, this);
    }

    /**
     * 申请售后
     */
    public void afterSale(AfterSaleRequestBean afterSaleRequestBean){
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // The request bean is serialized to JSON and posted as the body.
        mHttpModel.postBody(AFTERSALE, "https://api.shop.example/api/app/after-sale-order/afterSale",
                JsonUtil.toJson(afterSaleRequestBean), this);
    }

    /**
     * 退货填写物流
     */
    public void afterSaleShip(AfterSaleShipBean afterSaleShipBean){
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        mHttpModel.postBody(AFTERSALE_SHIP, "https://api.shop.example/api/app/after-sale-order/ship",
                JsonUtil.toJson(afterSaleShipBean), this);
    }

    /**
     * 取消售后单
     * @param orderId
     */
    public void afterSaleCancel(String orderId){
        if (isNetworkUnavailable()) return;

        showWaitDialog();
        Map<String, String> maps = new HashMap<>();
        maps.put("id", orderId);
        mHttpModel.get(AFTERSALE_CANCEL, "https://api.shop.example/api/app/after-sale-order/cancel", maps, this);
    }

    /**
     * 微信支付--预支付
     *
     * @param orderId
     */
    public void wxPrepay(String orderId) {
        Map<String, String> maps = new HashMap<>();
        maps.put("orderId", orderId);
        //微信支付前统一下单---需要订单id
        mHttpModel.get(PRODUCT_WX_PREPAY, "https://api.shop.example/api/app/wx/prepay", maps, this);
        // The dialog is shown after the request is issued and before its callback runs. This
        // method does not check the network first.
        showWaitDialog();
    }

}
