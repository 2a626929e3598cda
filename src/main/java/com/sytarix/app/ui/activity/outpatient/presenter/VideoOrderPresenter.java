/*
 * Sends the doctor's video appointment order requests and passes the replies to the attached view.
 * List and search methods fill an AppointOrderListRequest, turn it into JSON and post it to the
 * video order-list endpoint. Pending lists use status 2 in ascending order, and history lists use
 * statuses 3, 4 and 5 in descending order. Ending and cancelling pass the order id as a GET
 * parameter, and a successful cancel goes on to call sendMessage for the same order. Each public
 * method returns without sending when isNetworkUnavailable() is true, and failures show as toasts.
 */
package com.sytarix.app.ui.activity.outpatient.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.outpatient.bean.AppointOrderListRequest;
import com.sytarix.app.ui.activity.outpatient.bean.SendMessageRequest;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoOrderPresenter extends BasePresenter {

    /**
     * Used by all four list methods, so the view gets this same code for pending, history and
     * search results.
     */
    public static final int VIDEO_APPOINTMENT_ORDERS = 0;
    /**
     * Marks the end-appointment reply, which is sent to the view.
     */
    public static final int END_APPOINTMENT = 1;
    /**
     * Marks the cancel reply, which is sent to the view before the follow-up close message.
     */
    public static final int CANCEL_ORDER = 2;
    /**
     * Code for the close message; its success reply never reaches the view.
     */
    public static final int SEND_MESSAGE = 3;

    /**
     * setHttpModel() creates mHttpModel here, before any request method can use it.
     */
    public VideoOrderPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * offset goes out as the page number and limit as the page size, so offset 3 with limit 10
     * asks for the third page of ten. This method always shows and dismisses the wait dialog.
     */
    public void videoAppointmentOrders(int offset, int limit) {
        if (isNetworkUnavailable())
            return;
        showWaitDialog();
        AppointOrderListRequest appointOrderListRequest = new AppointOrderListRequest();
        // Status 2 with desc false lists the video orders still waiting to be seen, in ascending
        // order.
        appointOrderListRequest.statues.add(2);
        appointOrderListRequest.page = offset;
        appointOrderListRequest.pageSize = limit;
        appointOrderListRequest.desc = false;
        String requestBody = JsonUtil.toJson(appointOrderListRequest);
        mHttpModel.postBody(VIDEO_APPOINTMENT_ORDERS, "https://doc.medical.example/api/app/appointment/videoAppointmentOrders"
                , requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        mViewRef.get().result(VIDEO_APPOINTMENT_ORDERS, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //视频历史预约病例列表
    public void videoAppointmentHistoryOrders(int offset, int limit) {
        if (isNetworkUnavailable())
            return;
        AppointOrderListRequest appointOrderListRequest = new AppointOrderListRequest();
        // Statuses 3, 4 and 5 form the history list, and desc true returns it in descending order.
        appointOrderListRequest.statues.add(3);
        appointOrderListRequest.statues.add(4);
        appointOrderListRequest.statues.add(5);
        appointOrderListRequest.page = offset;
        appointOrderListRequest.pageSize = limit;
        appointOrderListRequest.desc = true;
        String requestBody = JsonUtil.toJson(appointOrderListRequest);
        mHttpModel.postBody(VIDEO_APPOINTMENT_ORDERS, "https://doc.medical.example/api/app/appointment/videoAppointmentOrders"
                , requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        mViewRef.get().result(VIDEO_APPOINTMENT_ORDERS, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //搜索视频历史预约病例列表
    public void searchVideoAppointmentHistoryOrders(String userName) {
        if (isNetworkUnavailable())
            return;
        AppointOrderListRequest appointOrderListRequest = new AppointOrderListRequest();
        appointOrderListRequest.userName = userName;
        appointOrderListRequest.statues.add(3);
        appointOrderListRequest.statues.add(4);
        appointOrderListRequest.statues.add(5);
        // This search is not paged: page 1 and page size 100 are fixed, so at most 100 matching
        // past orders come back and the rest cannot be reached.
        appointOrderListRequest.page = 1;
        appointOrderListRequest.pageSize = 100;
        appointOrderListRequest.desc = true;
        String requestBody = JsonUtil.toJson(appointOrderListRequest);
        mHttpModel.postBody(VIDEO_APPOINTMENT_ORDERS, "https://doc.medical.example/api/app/appointment/videoAppointmentOrders"
                , requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        mViewRef.get().result(VIDEO_APPOINTMENT_ORDERS, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //搜索视频待就诊患者列表
    public void searchVideoAppointmentOrders(String userName, int offset, int limit) {
        if (isNetworkUnavailable())
            return;
        showWaitDialog();
        AppointOrderListRequest appointOrderListRequest = new AppointOrderListRequest();
        appointOrderListRequest.userName = userName;
        appointOrderListRequest.statues.add(2);
        appointOrderListRequest.page = offset;
        appointOrderListRequest.pageSize = limit;
        appointOrderListRequest.desc = false;
        String requestBody = JsonUtil.toJson(appointOrderListRequest);
        mHttpModel.postBody(VIDEO_APPOINTMENT_ORDERS, "https://doc.medical.example/api/app/appointment/videoAppointmentOrders"
                , requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        mViewRef.get().result(VIDEO_APPOINTMENT_ORDERS, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //结束预约
    public void endAppointment(String orderId) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        // The end call sends the id under orderId, while cancelOrder sends it under id, so keep
        // each key as it is.
        map.put("orderId", orderId);
        mHttpModel.get(END_APPOINTMENT, "https://doc.medical.example/api/app/appointment/endAppointment"
                , map,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        mViewRef.get().result(END_APPOINTMENT, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //取消订单
    public void cancelOrder(final String orderId) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", orderId);
        mHttpModel.get(CANCEL_ORDER, "https://doc.medical.example/api/app/appointment/cancelOrder"
                , map,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        // The view learns of the cancellation before the close message is posted.
                        mViewRef.get().result(CANCEL_ORDER, object);
                        // sendMessage makes its own network check and opens no dialog. If that
                        // check fails, the cancellation still stands and no message is sent.
                        sendMessage(orderId);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //发送消息
    public void sendMessage(String orderid) {
        if (isNetworkUnavailable()) {
            return;
        }
        SendMessageRequest sendMessageRequest = new SendMessageRequest();
        sendMessageRequest.orderid.add(orderid);
        sendMessageRequest.type = "close";
        String requestBody = JsonUtil.toJson(sendMessageRequest);
        mHttpModel.postBody(SEND_MESSAGE, "https://api.medical.example/api/basic/appointment/send_message"
                , requestBody, new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {

                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }
}
