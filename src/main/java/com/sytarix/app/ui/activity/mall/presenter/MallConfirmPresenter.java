/*
 * Presenter for the order confirmation screen. It loads shipping addresses, looks up a province
 * cost, creates the order, requests WeChat prepay data and, once the user confirms payment,
 * fetches the order again. Every HTTP call uses this presenter as its listener, and onSuccess
 * routes each result by request code to the view's result callback. A broadcast receiver is added
 * by register and removed by onDestroy, and it forwards the WeChat pay errCode to the view as
 * WX_PAY_RESULT. A non-null mReceiver marks the registered state that both methods depend on.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sytarix.app.bean.WXPayInfoData;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.AddOrderBean;
import com.sytarix.app.ui.activity.mall.bean.ProductAddressInfo;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallConfirmPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    /** 生成订单信息 */
    public static final int PRODUCT_ORDER_ADD = 7;
    /** 商品订单的收货地址  */
    public static final int PRODUCT_ADDRESS_LIST = 8;
    /** 商品微信预支付信息 */
    public static final int PRODUCT_WX_PREPAY = 9;

    public static final int PAY_RESULT = 4;
    public static final int WX_PAY_RESULT = 5; // 微信支付结果
    public static final int WX_PRE_PAY_DATA = 10;

    /** 返回指定订单信息 */
    public static final int PRODUCT_ORDER_DETAIL = 2;
    public static final int PROVINCE_COST_BY_CODE = 10;

    public MallConfirmPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 注册广播
     */
    public void register() {
        // This guard makes repeated calls harmless, because only one receiver is ever registered
        // at a time.
        if (mReceiver != null) {
            return;
        }
        IntentFilter mFilter = new IntentFilter();
        mFilter.addAction("com.sytarix.app.action_wx_pay_result");
        mReceiver = new PayReceiver();
        // RECEIVER_NOT_EXPORTED means broadcasts sent by other apps do not reach this receiver.
        ContextCompat.registerReceiver(mContext, mReceiver, mFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    public void onDestroy() {
        if (mReceiver != null) {
            // Clearing the field lets register work again later and stops a second onDestroy from
            // unregistering twice, which would throw IllegalArgumentException.
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        dismissDialog();
        switch (requestCode) {
            case PRODUCT_ORDER_ADD:// 生成订单信息
                mViewRef.get().result(PRODUCT_ORDER_ADD, response);
                break;
            case PRODUCT_ADDRESS_LIST:// 商品订单的收货地址
                setAddrbook((String) response);
                break;
            case PRODUCT_WX_PREPAY: // 微信支付，随后同样通知支付结果
                // The view first receives the raw prepay response and then a PAY_RESULT with null
                // data, in that order.
                mViewRef.get().result(PRODUCT_WX_PREPAY, response);
                mViewRef.get().result(PAY_RESULT, null);
                break;
            case PRODUCT_ORDER_DETAIL://返回指定订单信息
                mViewRef.get().result(PRODUCT_ORDER_DETAIL, response);
                break;
            case PAY_RESULT:
                mViewRef.get().result(PAY_RESULT, null);
                break;

            case PROVINCE_COST_BY_CODE:
                mViewRef.get().result(PROVINCE_COST_BY_CODE,response);
                break;
        }
    }


    @Override
    public void onFailure(int requestCode, String message) {
        dismissDialog();
        // An empty or null message only closes the dialog, with no toast.
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(mContext, message);
        }
    }


    /**
     * 获取收货地址列表
     *
     * @param id 用户标识
     */
    public void getAddressList(String id) {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mHttpModel.get(PRODUCT_ADDRESS_LIST, "https://doc.shop.example/api/app/address/user", params, this);
    }

    private void setAddrbook(String response) {
        List<ProductAddressInfo> list = JsonUtil.fromJson(response, ProductAddressInfo.class);
        // A failed parse sends no callback, and the dialog is already dismissed.
        if (list != null) {
            mViewRef.get().result(PRODUCT_ADDRESS_LIST, list);
        }
    }

    /**
     * 添加订单到服务器
     */
    public void addOrder(AddOrderBean bean) {
        if (isNetworkUnavailable()) return;
        // The order bean is sent as the JSON body; the response comes back raw under
        // PRODUCT_ORDER_ADD.
        String json = JsonUtil.toJson(bean);
        mHttpModel.postBody(PRODUCT_ORDER_ADD, "https://doc.shop.example/api/app/order/add", json, this);
    }

    /**
     * 微信预支付信息
     *
     * @param id 订单标识
     */
    public void wxPrepay(String id) {
        Map<String, String> params = new HashMap<>();
        // The order id goes out as the query parameter orderId.
        params.put("orderId", id);
        mHttpModel.get(PRODUCT_WX_PREPAY, "https://doc.shop.example/api/app/wx/prepay", params, this);
        showWaitDialog();
    }

    /**
     * Parses prepay JSON into WXPayInfoData. It shows a toast and stops when parsing yields null;
     * otherwise it delivers the bean under WX_PRE_PAY_DATA.
     */
    private void setWxPayData(String data) {
        WXPayInfoData wxPayInfoData = JsonUtil.toBean(data,WXPayInfoData.class);
        if(wxPayInfoData == null){
            ToastUtils.showToast(mContext,"获取支付数据不正确");
            return;
        }
        mViewRef.get().result(WX_PRE_PAY_DATA,wxPayInfoData);
    }

    /**
     * 提示支付结果
     *
     * @param id 订单标识
     */
    public void showPayResult(final String id) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // With no cancel and a single button, this dialog can only close by calling
        // getOrderDetail.
        builder.setCancelable(false);
        builder.setTitle("提示");
        builder.setMessage("是否完成支付？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The refreshed order reaches the view under PRODUCT_ORDER_DETAIL.
                getOrderDetail(id);
            }
        });
        builder.show();
    }

    /**
     * 返回制定订单信息
     */
    public void getOrderDetail(String id) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mHttpModel.get(PRODUCT_ORDER_DETAIL, "https://doc.shop.example/api/app/order", params, this);
    }

    public void provinceCostByCode(String provinceCode){
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        // The province code is passed as a query parameter, and the raw reply is returned under
        // PROVINCE_COST_BY_CODE.
        params.put("provinceCode", provinceCode);
        mHttpModel.get(PROVINCE_COST_BY_CODE, "https://doc.shop.example/api/app/order/provinceCostByCode", params, this);
    }

    // 微信支付接收广播
    private PayReceiver mReceiver;

    public class PayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // The action is checked again, so only the WeChat pay result action is handled.
            if (!"com.sytarix.app.action_wx_pay_result".equals(action)) {
                return;
            }
            // A missing extra defaults to 0, so the view cannot tell it apart from an errCode of
            // 0.
            int errCode = intent.getIntExtra("errCode", 0);

            // Both the reference and its target are checked, since the broadcast can arrive with
            // no view attached.
            if (mViewRef != null && mViewRef.get() != null) {
                mViewRef.get().result(WX_PAY_RESULT, errCode);
            }
        }
    }
}
