/*
 * Drives the consultation detail screen: each public method checks the network, sends one request
 * to the clinic backend and passes the reply to the attached view through result, tagged with one
 * of the class's request ids. Every request except the push in sendMessage opens a wait dialog
 * first and closes it in both callbacks. Failures only show the server message as a toast and
 * never reach the view. Cancelling an order leads into sendMessage once the cancel succeeds, so
 * the user side hears only about orders the server really cancelled.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.ShareInquiryBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.outpatient.bean.SendMessageRequest;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ConsultationDetailPresenter extends BasePresenter {
    /**
     * Each id is passed both as the request id and as the first argument of result, so the view
     * can tell which call a reply belongs to. The values only mean something within this class,
     * since other presenters reuse 1 to 5.
     */
    public static final int INQUIRY_BY_ID = 1;//按id获取问诊单
    public static final int WEIXIN_SHAREINFO = 2;//第三方分享
    public static final int END_APPOINTMENT = 3;//结束会话
    public static final int CANCEL_ORDER = 4;//取消订单
    public static final int SEND_MESSAGE = 5;//发送消息到APP
    public ConsultationDetailPresenter(Context context) {
        super(context);
        setHttpModel();
    }


    /**
     * 按id获取问诊单
     */
    public void inquiryById(String id) {
        // When the network is down the method returns before any dialog opens, so the view gets no
        // result at all for this call.
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map=new HashMap<>();
        map.put("id", id);
        // The id travels as a query parameter named id, and the reply is passed to the view as it
        // arrives.
        mHttpModel.get(INQUIRY_BY_ID, "https://doc.clinic.example/api/app/inquiry", map, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();

                mViewRef.get().result(INQUIRY_BY_ID, data);
            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });

    }

    /**
     * 第三方分享信息
     */
    public void shareInfo(String id, String shareTitle) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog("上传数据···", false, null);
        ShareInquiryBean shareInquiryBean=new ShareInquiryBean();
        shareInquiryBean.shareId=id;
        // Every share sends share type 1, a fixed logo image and a fixed description; only the id
        // and title come from the caller.
        shareInquiryBean.shareType=1;
        shareInquiryBean.portrait="https://kapi.clinic.example/images/logo.png";
        shareInquiryBean.shareTitle=shareTitle;
        shareInquiryBean.shareDesc="为方便我对您的病情有个初步判断，请点击填写";
        // The bean goes out as a JSON request body, while the other calls in this class that use
        // mHttpModel send query parameters.
        mHttpModel.postBody(WEIXIN_SHAREINFO, "https://doc.clinic.example/api/app/WeiXin/shareInfo", JsonUtil.toJson(shareInquiryBean), new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(WEIXIN_SHAREINFO, data);
            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

     /**
     * 结束会话
     */
    public void endAppointment(String id) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map=new HashMap<>();
        // The order id is sent here under the key orderId, while cancelOrder sends it under id.
        map.put("orderId", id);
        mHttpModel.get(END_APPOINTMENT, "https://doc.clinic.example/api/app/appointment/endAppointment", map, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(END_APPOINTMENT, data);

            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });

    }


    /**
     * 取消订单
     */
    public void cancelOrder(String id) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map=new HashMap<>();
        map.put("id", id);
        mHttpModel.get(CANCEL_ORDER, "https://doc.clinic.example/api/app/appointment/cancelOrder", map, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(CANCEL_ORDER, data);
                // The view is told of the cancel first, and then the push to the user side starts.
                // It runs only after a successful cancel and uses the same id.
                sendMessage(id);
            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });

    }


    /**
     * 推送取消问诊消息给用户端
     */
    public void sendMessage(String orderID){
        // Shows no dialog, and the outcome of the push never reaches the view. Only a failure is
        // shown to the user, as a toast.
        if (isNetworkUnavailable()) {
            return;
        }

        SendMessageRequest messageRequest= new SendMessageRequest();
        // The request takes a list of order ids; only the one order passed in is added.
        messageRequest.orderid.add(orderID);
        messageRequest.type="close";
        // This push goes to a different host from the other requests in this class.
        mHttpModel.postBody(SEND_MESSAGE, "https://api.clinic.example/api/basic/appointment/send_message", JsonUtil.toJson(messageRequest), new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {

            }

            @Override
            public void onFailure(int httpID, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

}
