/*
 * Backs the default consultation setting: it lists the doctor's inquiry templates and reads and
 * writes doctor configuration entries, using the same endpoints as ConsultationListPresenter. Its
 * request ids differ from that class: UPDATE_DOCTOR_CONFIG is 5 here and 4 there, so a view must
 * compare against this class's constants. No method opens a wait dialog. The callbacks dismiss any
 * dialog and then either pass the reply to the view or toast the error.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.UpdateConfigBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

public class DefaultConsultationPresenter extends BasePresenter {

    public static final int INQUIRY_MANAGE = 1;
    public static final int LABEL_ADD = 2;//标签新增
    public static final int GET_DOCTOR_CONFIG = 3;
    public static final int LABEL_UPDATEOBJECTLABELS = 4;//标签修改数组
    public static final int UPDATE_DOCTOR_CONFIG = 5;



    public DefaultConsultationPresenter(Context context) {
        super(context);
        setHttpModel();
    }


    /**
     * 问诊模板列表
     */
    public void inquiryManage() {

        if (isNetworkUnavailable()) {
            return;
        }

        // The template list needs no parameters, and the reply goes to the view under
        // INQUIRY_MANAGE.
        mHttpModel.get(INQUIRY_MANAGE, "https://doc.clinic.example/api/app/inquiry/doctor/template/query", null, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(INQUIRY_MANAGE, data);
            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });

    }


    /**
     * 修改配置
     */
    public void updateDoctorConfig(final String key, final String value) {
        if (isNetworkUnavailable()) {
            return;
        }

        UpdateConfigBean bean = new UpdateConfigBean();
        bean.configKey = key;
        // The value is sent exactly as the caller gives it, so unlike ConsultationListPresenter
        // there is no boolean conversion and no special result for any key.
        bean.configValue = value;
        mHttpModel.postBody(UPDATE_DOCTOR_CONFIG, "https://doc.clinic.example/api/app/doctor-system-config/updateConfig", JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(UPDATE_DOCTOR_CONFIG, data);

            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }



    /**
     * 获取配置
     */
    public void getDoctorConfig() {
        if (isNetworkUnavailable()) {
            return;
        }
        // The configuration is read with no parameters and passed to the view as received.
        mHttpModel.get(GET_DOCTOR_CONFIG, "https://doc.clinic.example/api/app/doctor-system-config/doctorConfig", null, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();

                mViewRef.get().result(GET_DOCTOR_CONFIG, data);
            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }
}
