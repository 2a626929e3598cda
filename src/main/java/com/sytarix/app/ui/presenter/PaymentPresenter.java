/*
 * Drives a prescription order's checkout: it loads order details and the default address, confirms
 * the address, and then pays through the wallet balance or by fetching payment data for the view
 * to start. The presenter is its own HttpModel listener, so every reply arrives in onSuccess or
 * onFailure and is routed by request code to a parser that checks the view is still attached
 * before calling result. A PayReceiver registered through register() relays the app's pay-result
 * broadcast to the view, and onDestroy must unregister it. A non-cancelable dialog then lets the
 * user confirm payment, which triggers a server-side confirmation query.
 */
package com.sytarix.app.ui.presenter;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import com.sytarix.app.bean.Address;
import com.sytarix.app.bean.GetPkCode;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.WXPayInfoData;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.OrderListActivity;
import com.sytarix.app.ui.activity.mall.bean.YuEPayBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaymentPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    /**
     * Request codes shared by the outgoing calls and the onSuccess switch; a reply is dispatched
     * only if its code has a case there.
     */
    public static final int DETAILS = 1;

    public static final int ADDRBOOK = 2;

    public static final int ADDRCONFIRM = 3;

    public static final int PAY_RESULT = 4;

    public static final int WX_PAY_RESULT = 5;
    public static final int WX_PAY_DATA = 6;
    public static final int YU_E_PAY = 7;

    private PayReceiver mReceiver;

    public PaymentPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int requsetCode, Object obj) {
        dismissDialog();
        switch (requsetCode) {
            case DETAILS:
                setDetails((String) obj);
                break;

            case ADDRBOOK:
                setAddrbook((String) obj);
                break;

            case ADDRCONFIRM:
                setAddrconfirm((String) obj);
                break;

            case PAY_RESULT:
                // Both PAY_RESULT and YU_E_PAY replies reach the view as PAY_RESULT with a null
                // payload, so the view treats a balance payment and a confirmed payment the same
                // way.
                if (mViewRef!=null && mViewRef.get()!=null) mViewRef.get().result(PAY_RESULT, null);
                break;
            case WX_PAY_RESULT:
                setPayResult((String) obj);
                break;
            case WX_PAY_DATA:
                setWxPayData((String) obj);
                break;
            case YU_E_PAY:
                if (mViewRef!=null && mViewRef.get()!=null) mViewRef.get().result(PAY_RESULT, null);
                break;

        }
    }

    @Override
    public void onFailure(int requsetCode, String msg) {
        // One failure handler serves every request: it closes any dialog and toasts the server
        // message whatever the code.
        dismissDialog();
        ToastUtils.showToast(mContext, msg);
    }

    /**
     * 请求订单详情
     */
    public void getDetails(String pk_prescribe) {
        // Posts without a wait dialog; setDetails delivers the parsed OrderDetails only when
        // parsing gives a non-null object.
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", pk_prescribe);
        mHttpModel.post(DETAILS, "https://api.clinic.example/api/v2/bus/prescribe/load", params, this);
    }

    private void setDetails(String data) {
        OrderDetails details = JsonUtil.toBean(data, OrderDetails.class);
        if (details != null && mViewRef!=null && mViewRef.get()!=null)
            mViewRef.get().result(DETAILS, details);
    }

    /**
     * 获取默认收货地址
     */
    public void getAddress(String pk_patient) {
        // A missing patient key stops here with a toast, before any dialog or request.
        if (TextUtils.isEmpty(pk_patient)) {
            ToastUtils.showToast(mContext, "用户未创建");
            return;
        }
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_patient", pk_patient);
        // isdefault=1 asks for default addresses; setAddrbook forwards only the first entry of a
        // non-empty list.
        params.put("isdefault", "1");
        mHttpModel.post(ADDRBOOK, "https://api.clinic.example/api/app/user/patient/addrbook", params, this);
    }

    private void setAddrbook(String data) {
        List<Address> list = JsonUtil.fromJson(data, Address.class);
        if (list != null && list.size() > 0 && mViewRef!=null && mViewRef.get()!=null)
            mViewRef.get().result(ADDRBOOK, list.get(0));
    }

    /**
     * @param details      订单信息
     * @param currentItem1 地址信息
     */
    public void getAddrconfirm(OrderDetails details, Address currentItem1) {
        // details and currentItem1 must be non-null; their fields are JSON-encoded into a single
        // addressinfo form field rather than sent as separate parameters.
        showWaitDialog();
        Map<String, String> addressinfoMap = new HashMap<>();
        addressinfoMap.put("pk_prescribe", details.getPk_prescribe());
        addressinfoMap.put("unixtimestamp", details.getUnixtimestamp());
        addressinfoMap.put("consignee", currentItem1.getConsignee());
        addressinfoMap.put("contactnumber", currentItem1.getContactnumber());
        addressinfoMap.put("fulladdress", currentItem1.getFulladdress());
        addressinfoMap.put("pk_province", currentItem1.getPk_province());
        Map<String, String> params = new HashMap<>();
        params.put("addressinfo", JsonUtil.toJson(addressinfoMap));
        mHttpModel.post(ADDRCONFIRM, "https://api.clinic.example/api/app/bus/prescribe/addrconfirm", params, this);
    }

    private void setAddrconfirm(String data) {
        GetPkCode code = JsonUtil.toBean(data, GetPkCode.class);
        if (code != null  && mViewRef!=null && mViewRef.get()!=null)
            mViewRef.get().result(ADDRCONFIRM, code);
    }

    /**
     * 注册触发事件监听
     */
    public void register() {
        if (mReceiver != null) {
            return;
        }
        // Pair with onDestroy. A second call keeps the receiver already registered.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sytarix.app.action_wx_pay_result");
        mReceiver = new PayReceiver();
        // Registered as not exported, so the receiver gets only broadcasts from within this app.
        ContextCompat.registerReceiver(mContext, mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * 微信支付结果回调通知
     */
    public class PayReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (!"com.sytarix.app.action_wx_pay_result".equals(action)) {
                return;
            }

            // A missing errCode extra reads as 0; the code is passed to the view as-is under
            // WX_PAY_RESULT.
            int result = intent.getIntExtra("errCode", 0);
            if (mViewRef!=null && mViewRef.get()!=null)
                mViewRef. get().result(WX_PAY_RESULT, result);
        }
    }

    /**
     * Must be called before the context goes away if register() ran; clearing mReceiver lets a
     * later register() install a fresh receiver.
     */
    public void onDestroy() {
        if (mReceiver != null) {
            mContext.unregisterReceiver(mReceiver);
            mReceiver = null;
        }
    }

    /**
     * 获取微信预下单信息
     */
    public void getWxPayData(String pk_prescribe, String unixtimestamp, String pk_province) {
        // The server returns payment parameters that setWxPayData parses into WXPayInfoData for
        // the view to start the payment.
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", pk_prescribe);
        params.put("unixtimestamp", unixtimestamp);
        params.put("pk_province", pk_province);
        mHttpModel.post(WX_PAY_DATA, "https://api.clinic.example/api/basic/payment/wxpay", params, this);
        showWaitDialog();
    }
    /**
     * Pays from the balance with a JSON body of prescription key and timestamp; success is
     * reported to the view as PAY_RESULT.
     */
    public   void payYuE(String pk_prescribe,String unixtimestamp){
        YuEPayBean yuEPayBean = new YuEPayBean();
        yuEPayBean.pk_prescribe = pk_prescribe ;
        yuEPayBean.unixtimestamp = unixtimestamp;
        mHttpModel.postBody(YU_E_PAY,"https://api.clinic.example/api/app/bus/prescribe/balancetopays", JsonUtil.toJson(yuEPayBean),this);
        showWaitDialog();
    }

    private void setWxPayData(String data) {
        WXPayInfoData infoData = JsonUtil.toBean(data, WXPayInfoData.class);
        // A reply that does not parse stops with a toast and the view gets nothing.
        if (infoData == null) {
            ToastUtils.showToast(mContext, "获取支付数据不正确");
            return;
        }
        if (mViewRef!=null && mViewRef.get()!=null)
            mViewRef.get().result(WX_PAY_DATA, infoData);
    }

    /**
     * 弹出支付结果确认框
     */
    public void showPayResult(String pk_prescribe, String unixtimestamp) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(mContext);
        // With cancel disabled and only a positive button, the user cannot close the dialog
        // without pressing 确定, which always starts the confirmation query.
        dialog.setCancelable(false);
        dialog.setTitle("提示");
        dialog.setMessage("是否完成支付？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                getPayResult(pk_prescribe, unixtimestamp);
            }
        });
        dialog.show();
    }

    /**
     * 获取微信支付结果
     */
    private void getPayResult(String pk_prescribe, String unixtimestamp) {
        // Only pk_prescribe is sent; the unixtimestamp argument is not part of this request.
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", pk_prescribe);
        mHttpModel.post(PAY_RESULT, "https://api.clinic.example/api/basic/payment/confirm", params, this);
        showWaitDialog();
    }

    private void setPayResult(String data) {
        // Needs mContext to be an Activity: after the toast it opens the order list and finishes
        // the host screen.
        ToastUtils.showToast(mContext, "支付成功");
        mContext.startActivity(new Intent(mContext, OrderListActivity.class));
        ((Activity) mContext).finish();
    }

}
