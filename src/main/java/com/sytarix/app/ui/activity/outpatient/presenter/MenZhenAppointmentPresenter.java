/*
 * Loads the outpatient list, adds single outpatient appointment rules and triggers number
 * allocation, then reports the results to the view. The list request uses the presenter itself as
 * its HttpModel listener, and the rule request has its own anonymous listener. The shared
 * onSuccess forwards only GET_OUT_PATIENTS_LIST, and any other id that reaches it just closes the
 * dialog. numberAllocation ignores success and shows only failure messages. The constructor's
 * setHttpModel call is what makes mHttpModel usable.
 */
package com.sytarix.app.ui.activity.outpatient.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;

public class MenZhenAppointmentPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    public static final int GET_OUT_PATIENTS_LIST = 1;
    public static final int ADD_OUTPATIENT_APPOINTMENT_RULE = 2;
    public static final int NUMBER_ALLOCATION = 4;

    public MenZhenAppointmentPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int id, Object obj) {
        dismissDialog();
        switch (id) {
            case GET_OUT_PATIENTS_LIST:
                mViewRef.get().result(GET_OUT_PATIENTS_LIST, obj);
                break;
        }
    }

    @Override
    public void onFailure(int id, String msg) {
        dismissDialog();
        ToastUtils.showToast(mContext, msg);
    }

    public void getMenZhenAppointmentList() {
        showWaitDialog();
        HashMap<String, String> mapObj = new HashMap<>();
        // The map stays empty, so the list is requested with no query parameters.
        mHttpModel.get(GET_OUT_PATIENTS_LIST, "https://doc.app.example/api/app/appointment/outpatients", mapObj, this);
    }

    /**
     * No wait dialog is opened before this post, but one is closed when the answer arrives, and
     * any response is forwarded under ADD_OUTPATIENT_APPOINTMENT_RULE.
     */
    public void addOutpatientAppointmentRule(AddOutPatientRule addOutPatientRule){
        mHttpModel.postBody(ADD_OUTPATIENT_APPOINTMENT_RULE, "https://doc.app.example/api/app/appointment/addOutpatientAppointmentRule", JsonUtil.toJson(addOutPatientRule), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int id, Object obj) {
                dismissDialog();
                mViewRef.get().result(ADD_OUTPATIENT_APPOINTMENT_RULE, obj);
            }

            @Override
            public void onFailure(int id, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Fire-and-forget GET: success does nothing, and a failure only shows a toast.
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
}
