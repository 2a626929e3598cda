/*
 * Sends the doctor's outpatient appointment requests and passes each reply to the attached view.
 * Every list method fills an AppointOrderListRequest, turns it into JSON and posts it to the same
 * order-list endpoint. Pending orders are requested with status 2 in ascending order, and past
 * orders with statuses 3, 4 and 5 in descending order. Ending and cancelling send the order id as
 * a GET parameter, and a successful cancel goes on to call sendMessage for that order. Each public
 * method returns without sending when isNetworkUnavailable() is true, and failures go to a toast
 * rather than to the view.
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

public class OutPatientOrderPresenter extends BasePresenter {

    //门诊预约单列表
    public static final int OUT_PATIENT_APPOINTMENT_ORDERS = 0;
    //结束预约
    public static final int END_APPOINTMENT = 1;
    //取消订单
    public static final int CANCEL_ORDER = 2;
    //发送消息
    public static final int SEND_MESSAGE = 3;

    /**
     * setHttpModel() runs right after the base constructor, so mHttpModel is ready for every
     * request method below before any of them can be called.
     */
    public OutPatientOrderPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * offset is sent as the page number and limit as the page size, so offset 2 with limit 20 asks
     * for the second page of twenty. The captured isShowLoading flag decides whether a wait dialog
     * is opened and also whether the callbacks close it. A dialog this call opens is therefore
     * closed by whichever callback runs, and no dialog is touched when the flag is false.
     */
    public void outpatientAppointmentOrders(int offset, int limit, boolean isShowLoading) {
        if (isNetworkUnavailable())
            return;
        if (isShowLoading) {
            showWaitDialog();
        }
        AppointOrderListRequest appointOrderListRequest = new AppointOrderListRequest();
        // Status 2 on its own selects the orders still waiting to be seen, and desc false returns
        // them in ascending order.
        appointOrderListRequest.statues.add(2);
        appointOrderListRequest.page = offset;
        appointOrderListRequest.pageSize = limit;
        appointOrderListRequest.desc = false;
        // The request object is serialised only after every field is set, so fields changed after
        // this line would not reach the server.
        String requestBody = JsonUtil.toJson(appointOrderListRequest);
        mHttpModel.postBody(OUT_PATIENT_APPOINTMENT_ORDERS, "https://doc.medical.example/api/app/appointment/outpatientAppointmentOrders"
                , requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        if (isShowLoading) {
                            dismissDialog();
                        }
                        // All four list methods report under OUT_PATIENT_APPOINTMENT_ORDERS. The
                        // view gets the same code for pending, searched and history lists, so it
                        // has to keep track of which list it asked for.
                        mViewRef.get().result(OUT_PATIENT_APPOINTMENT_ORDERS, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        if (isShowLoading) {
                            dismissDialog();
                        }
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //搜索门诊待就诊患者列表
    public void searchOutpatientAppointmentOrders(String userName, int offset, int limit) {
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
        mHttpModel.postBody(OUT_PATIENT_APPOINTMENT_ORDERS, "https://doc.medical.example/api/app/appointment/outpatientAppointmentOrders"
                , requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        mViewRef.get().result(OUT_PATIENT_APPOINTMENT_ORDERS, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //门诊历史预约病例列表
    public void outpatientHistoryOrders(int offset, int limit) {
        if (isNetworkUnavailable())
            return;
        AppointOrderListRequest appointOrderListRequest = new AppointOrderListRequest();
        // Statuses 3, 4 and 5 together make up the history list. desc true reverses the order used
        // for the pending lists.
        appointOrderListRequest.statues.add(3);
        appointOrderListRequest.statues.add(4);
        appointOrderListRequest.statues.add(5);
        appointOrderListRequest.page = offset;
        appointOrderListRequest.pageSize = limit;
        appointOrderListRequest.desc = true;
        String requestBody = JsonUtil.toJson(appointOrderListRequest);
        mHttpModel.postBody(OUT_PATIENT_APPOINTMENT_ORDERS, "https://doc.medical.example/api/app/appointment/outpatientAppointmentOrders"
                , requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        mViewRef.get().result(OUT_PATIENT_APPOINTMENT_ORDERS, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }

    //搜索门诊历史预约病例列表
    public void searchOutpatientHistoryOrders(String userName) {
        if (isNetworkUnavailable())
            return;
        AppointOrderListRequest appointOrderListRequest = new AppointOrderListRequest();
        appointOrderListRequest.userName = userName;
        appointOrderListRequest.statues.add(3);
        appointOrderListRequest.statues.add(4);
        appointOrderListRequest.statues.add(5);
        // Paging is fixed here at page 1 with a page size of 100. A name with more than 100 past
        // orders gets only the first 100 back, and the caller has no offset to reach the rest.
        appointOrderListRequest.page = 1;
        appointOrderListRequest.pageSize = 100;
        appointOrderListRequest.desc = true;
        String requestBody = JsonUtil.toJson(appointOrderListRequest);
        mHttpModel.postBody(OUT_PATIENT_APPOINTMENT_ORDERS, "https://doc.medical.example/api/app/appointment/outpatientAppointmentOrders"
                , requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        mViewRef.get().result(OUT_PATIENT_APPOINTMENT_ORDERS, object);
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
        // This call sends the id under the query key orderId, while cancelOrder sends it under id,
        // so keep each key as it is.
        Map<String, String> map = new HashMap<>();
        map.put("orderId", orderId);
        mHttpModel.get(END_APPOINTMENT, "https://doc.medical.example/api/app/appointment/endAppointment"
                , map,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        // Replying with END_APPOINTMENT lets the view tell this result apart from
                        // the list results, which all use code 0.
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
                        // The view hears of the cancellation first, and then the close message is
                        // posted for the same order. A failed cancel only shows a toast, so no
                        // message is sent.
                        mViewRef.get().result(CANCEL_ORDER, object);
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
