/*
 * Loads one prescription's details by its key and hands the parsed OrderDetails to the view under
 * REQUEST_LOAD_ORDER_DETAIL. It uses the inherited mHttpModel and mViewRef but handles the reply
 * in its own anonymous listener. That listener dismisses the wait dialog on both outcomes and
 * toasts the message on failure.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.OrderDetails;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class EnteringRecordP extends PatientManagePresenter {

    public static final int REQUEST_LOAD_ORDER_DETAIL = 100;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public EnteringRecordP(Context context) {
        super(context);
    }

    /**
     * 加载处方单详情
     */
    public void loadOrderDetail(String pk_prescribe) {
        // When offline, the method returns before the dialog is shown, so the view gets no
        // callback at all.
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> param = new HashMap<>();
        param.put("pk_prescribe", pk_prescribe);
        mHttpModel.post(REQUEST_LOAD_ORDER_DETAIL, "https://api.medclinic.example/api/v2/bus/prescribe/load", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
                // The response string is parsed into a single OrderDetails object, not a list.
                OrderDetails orderInfo = JsonUtil.toBean((String) t,OrderDetails.class);
                mViewRef.get().result(REQUEST_LOAD_ORDER_DETAIL,orderInfo);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

}
