/*
 * Serves the consultation list screen: it loads and deletes a doctor's inquiry templates and reads
 * and writes the doctor's configuration entries. Each method returns early when the network is
 * unavailable, sends one request and forwards the reply to the view tagged with a request id, or
 * toasts the error message. None of these methods opens a wait dialog, though every callback still
 * calls dismissDialog.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.UpdateConfigBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ConsultationListPresenter extends BasePresenter {

    public static final int INQUIRY_MANAGE = 1;
    public static final int INQUIRY_REMOVE = 2;
    public static final int GET_DOCTOR_CONFIG = 3;
    public static final int UPDATE_DOCTOR_CONFIG = 4;
    /**
     * This is not a request id of its own. updateDoctorConfig reports with it instead of
     * UPDATE_DOCTOR_CONFIG when autoSendInquiry is switched on.
     */
    public static final int AUTO_SEND_INQUIRY_SUCCESS = 5;




    public ConsultationListPresenter(Context context) {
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

        // The call is sent with a null parameter map, since this query takes no input.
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
     * 删除问诊模板
     */
    public void inquiryDelete(String id) {
        if (isNetworkUnavailable()) {
            return;
        }

        Map<String, String> map=new HashMap<>();
        map.put("id", id);
        // Deletion goes through a GET request with the template id as the id parameter, and the
        // view receives the server reply as is.
        mHttpModel.get(INQUIRY_REMOVE, "https://doc.clinic.example/api/app/inquiry/remove", map, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(INQUIRY_REMOVE, data);

            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }


    /**
     * 配置修改
     */
    public void updateDoctorConfig(final String key, final boolean value) {
        if (isNetworkUnavailable()) {
            return;
        }

        UpdateConfigBean bean = new UpdateConfigBean();
        bean.configKey = key;
        // Concatenation turns the flag into the text true or false, which is the form configValue
        // is sent in.
        bean.configValue = value + "";
        mHttpModel.postBody(UPDATE_DOCTOR_CONFIG, "https://doc.clinic.example/api/app/doctor-system-config/updateConfig", JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                // Switching autoSendInquiry on reports AUTO_SEND_INQUIRY_SUCCESS with a fixed
                // success text in place of the server data. Any other key, or the same key set to
                // false, falls through to UPDATE_DOCTOR_CONFIG with the reply. The constant comes
                // first in equals, so a null key just takes the else branch.
                if("autoSendInquiry".equals(key)&&value){
                    mViewRef.get().result(AUTO_SEND_INQUIRY_SUCCESS, "设置成功");
                }else{
                    mViewRef.get().result(UPDATE_DOCTOR_CONFIG, data);
                }

            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }


    /**
     * 配置
     */
    public void getDoctorConfig() {
        if (isNetworkUnavailable()) {
            return;
        }
        // The doctor's configuration is read with no parameters, and the view gets the reply under
        // GET_DOCTOR_CONFIG.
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
