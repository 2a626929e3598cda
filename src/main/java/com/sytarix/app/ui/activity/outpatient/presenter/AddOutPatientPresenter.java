/*
 * Sends the outpatient and video-appointment requests for an add or edit outpatient screen and
 * hands each answer back to the view. Every public method makes one HttpModel call tagged with one
 * of the class's request-id constants. On success the callback closes the wait dialog and calls
 * the view's result with that same id, so the view can switch on it to tell the answers apart. On
 * failure it closes the dialog and shows the server message as a toast. mHttpModel is ready only
 * because the constructor calls setHttpModel.
 */
package com.sytarix.app.ui.activity.outpatient.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.app.ui.activity.outpatient.bean.OutpatientInfo;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddOutPatientPresenter extends BasePresenter {
    /**
     * Request ids 0 to 8 are distinct within this class; each is passed to HttpModel and reused as
     * the first argument of the view's result callback.
     */
    public static final int ADD_VIDEO_APPOINTMENT = 0;
    public static final int DELETE_OUT_PATIENT = 1;
    public static final int BD_PROVINCES = 2;
    public static final int ADD_OUTPATIENT_APPOINTMENT = 3;
    public static final int SAVE_VIDEO_APPOINTMENT_SETTING = 4;
    public static final int VIDEO_APPOINTMENT_SETTING = 5;
    public static final int OUT_PATIENT_APPOINTMENT = 6;
    public static final int EDIT_OUTPATIENT_APPOINTMENT = 7;
    public static final int NUMBER_ALLOCATION = 8;

    /**
     * setHttpModel must run here, because every request method uses mHttpModel right away.
     */
    public AddOutPatientPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * Posts the outpatient info as a JSON body. No wait dialog is opened here, but one is closed
     * on completion, and the response goes to the view even when it is empty.
     */
    public void addOutpatientAppointment(OutpatientInfo outpatientInfo){
        mHttpModel.postBody(ADD_OUTPATIENT_APPOINTMENT, "https://doc.app.example/api/app/appointment/addOutpatientAppointment", JsonUtil.toJson(outpatientInfo), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {
                dismissDialog();
                mViewRef.get().result(ADD_OUTPATIENT_APPOINTMENT, obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Same flow as the add request, but it posts to the edit endpoint and reports under
     * EDIT_OUTPATIENT_APPOINTMENT.
     */
    public void editOutpatientAppointment(OutpatientInfo outpatientInfo){
        mHttpModel.postBody(EDIT_OUTPATIENT_APPOINTMENT, "https://doc.app.example/api/app/appointment/editOutpatientAppointment", JsonUtil.toJson(outpatientInfo), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {
                dismissDialog();
                mViewRef.get().result(EDIT_OUTPATIENT_APPOINTMENT, obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Posts the whole rule list as one JSON array body.
     */
    public void saveVideoAppointmentSetting(List<AddOutPatientRule> addOutPatientRuleList){
        mHttpModel.postBody(SAVE_VIDEO_APPOINTMENT_SETTING, "https://doc.app.example/api/app/appointment/saveVideoAppointmentSetting", JsonUtil.toJson(addOutPatientRuleList), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {
                dismissDialog();
                // An empty response string ends the callback without calling the view, so the
                // screen gets no result for that save.
                if (TextUtils.isEmpty(obj.toString())) {
                    return;
                }
                mViewRef.get().result(SAVE_VIDEO_APPOINTMENT_SETTING, obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * The only settings request here that opens the wait dialog before sending. It is a GET with
     * no parameters, and an empty response string is dropped without calling the view.
     */
    public void getVideoAppointmentSetting(){
        showWaitDialog();
        mHttpModel.get(VIDEO_APPOINTMENT_SETTING, "https://doc.app.example/api/app/appointment/videoAppointmentSetting", new HashMap(), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {
                dismissDialog();
                if (TextUtils.isEmpty(obj.toString())) {
                    return;
                }
                mViewRef.get().result(VIDEO_APPOINTMENT_SETTING, obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Sends a GET with no dialog. Success is ignored, so nothing reaches the view; only a failure
     * shows a toast.
     */
    public void numberAllocation(){
        mHttpModel.get(NUMBER_ALLOCATION, "https://doc.app.example/api/app/appointment/numberAllocation", new HashMap(), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {

            }

            @Override
            public void onFailure(int id, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Sends the id as the only query parameter; the view receives DELETE_OUT_PATIENT whatever the
     * response holds.
     */
    public void deleteOutPatient(String id){
        showWaitDialog();
        Map<String, String> mapObj = new HashMap<>();
        mapObj.put("id", id);
        mHttpModel.get(DELETE_OUT_PATIENT, "https://doc.app.example/api/app/appointment/deleteOutpatient", mapObj, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {
                dismissDialog();
                mViewRef.get().result(DELETE_OUT_PATIENT, obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    public void outPatientAppointment(long id){
        showWaitDialog();
        Map<String, String> mapObj = new HashMap<>();
        // The long id becomes a decimal string for the parameter map, so 42 is sent as "42".
        mapObj.put("id", id + "");
        mHttpModel.get(OUT_PATIENT_APPOINTMENT, "https://doc.app.example/api/app/appointment/outpatientAppointment", mapObj, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {
                dismissDialog();
                mViewRef.get().result(OUT_PATIENT_APPOINTMENT, obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Uses a different host from the other requests. As with the settings fetch, an empty response
     * string is dropped without calling the view.
     */
    public void getBdProvinces(){
        showWaitDialog();
        mHttpModel.get(BD_PROVINCES, "https://api.app.example/api/app/bd/bd_provinces", new HashMap(), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {
                dismissDialog();
                if (TextUtils.isEmpty(obj.toString())) {
                    return;
                }
                mViewRef.get().result(BD_PROVINCES, obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }
}
