/*
 * Loads the list of drug types and a patient's record for the prescribing screen, and hands each
 * result to the attached view. getData and getPatientInfo send their requests with this presenter
 * as the listener. onSuccess then routes each response by request code to a parser, which calls
 * the view's result with that same code. The drug-type JSON is also cached in shared preferences
 * under "yaoji_info".
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 药品类型
 */
public class PrescribeTypePresenter extends BasePresenter implements HttpModel.OnHttpListener {

    /**
     * TYPE_LIST and GET_PATIENT are handed to mHttpModel and matched in onSuccess. TYPE_LIST_FAIL
     * is the code the view receives when a request fails.
     */
    public static final int TYPE_LIST = 1;
    public static final int TYPE_LIST_FAIL = 2;
    public static final int GET_PATIENT = 3;
    public static final int GET_PATIENT_SUCCESS = 4;
    public static final int GET_PATIENT_FAIL = 5;

    public PrescribeTypePresenter(Context context) {
        super(context);
        // setHttpModel() runs in the constructor, so it comes before any method here uses
        // mHttpModel.
        setHttpModel();
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        dismissDialog();
        switch (requestCode) {
            case TYPE_LIST:
                setTypeList((String) object);
                break;
            case GET_PATIENT:
                getPatientSuccess((String) object);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int requestCode, String error) {
        dismissDialog();
        ToastUtils.showToast(mContext, error);
        // mViewRef.get() can return null, so both the reference and its target are checked before
        // the error text is forwarded under TYPE_LIST_FAIL. The toast has already shown the error
        // to the user.
        if (mViewRef != null && mViewRef.get() != null) {
            mViewRef.get().result(TYPE_LIST_FAIL, error);
        }
    }


    public void getData() {
        getData(true);
    }

    /**
     * Passing isShow false refreshes the list without the wait dialog. The request carries no
     * parameters.
     */
    public void getData(boolean isShow) {
        if (isShow) {
            showWaitDialog();
        }
        HashMap<String, String> map = new HashMap<String, String>();
        mHttpModel.get(TYPE_LIST, "https://api.medapp.example/api/app/bd/bd_drug_types", map, this);
    }

    /**
     * 获取患者信息
     *
     * @param pk_patient 患者id
     */
    public void getPatientInfo(String pk_patient) {
        Map<String, String> map = new HashMap<String, String>();
        map.put("pk_patient", pk_patient);
        // Asks for the first page of up to 20 records, but getPatientSuccess uses only the first
        // one.
        map.put("page", String.valueOf(1));
        map.put("rows", String.valueOf(20));
        mHttpModel.get(GET_PATIENT, "https://api.medapp.example/api/app/user/patient/load", map, this);
    }

    private void getPatientSuccess(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<PatientInfo> list = JsonUtil.fromJson(json, PatientInfo.class);
        // An empty body, or a list that is null or empty, ends here without a call to the view, so
        // the screen keeps what it already shows.
        if (list == null || list.size() == 0) {
            return;//查询不到该患者信息
        }
        mViewRef.get().result(GET_PATIENT, list.get(0));
    }

    private void setTypeList(String json) {
        // The raw response is cached before it is parsed, so the stored string is exactly what the
        // server returned.
        SPUtil.putString(mContext, "yaoji_info", json);
        List<PrescribeType> list = JsonUtil.fromJson(json, PrescribeType.class);
        mViewRef.get().result(TYPE_LIST, list);
    }


}
