/*
 * Sets a follow-up time on a patient by posting the patient key and the time while a wait dialog
 * is shown. On success the view is notified with REQUEST_SETTING_FOLLOWUP_MARKER and no data. On
 * failure the server message is shown as a toast.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 随访标记
 */
public class FollowUpMarkerPresenter extends BasePresenter {


    public static final int REQUEST_SETTING_FOLLOWUP_MARKER = 0;

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public FollowUpMarkerPresenter(Context context) {
        super(context);
        // setHttpModel prepares mHttpModel, which setFollowUpMarker needs before it can post.
        setHttpModel();
    }

    /**
     * 设置随访标记
     *
     * @param pk_patient
     * @param fluptime
     */
    public void setFollowUpMarker(String pk_patient, String fluptime) {
        // When offline, it returns before the dialog is shown and the view is never called back.
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> param = new HashMap<>();
        param.put("pk_patient", pk_patient);
        param.put("fluptime", fluptime);
        mHttpModel.post(REQUEST_SETTING_FOLLOWUP_MARKER, "https://api.medclinic.example/api/app/user/patient/fluptime", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
                // The response body is dropped, so the view receives only the signal that the call
                // succeeded.
                mViewRef.get().result(REQUEST_SETTING_FOLLOWUP_MARKER, null);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
