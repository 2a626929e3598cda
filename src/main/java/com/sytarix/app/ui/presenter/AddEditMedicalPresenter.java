/*
 * Adds, updates, fetches and lists medical records, loads the record menu tree and lists the cases
 * linked to a record. Each method returns early when the network is unavailable, shows a wait
 * dialog (except the list query) and sends the request with its own listener. On success the
 * listener dismisses the dialog and passes the reply to the view under the matching request code.
 * On failure it dismisses the dialog and toasts the error text.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.bean.QueryListRequest;
import com.sytarix.app.bean.QueryMedicalListRequest;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AddEditMedicalPresenter extends BasePresenter {

    /**
     * Request codes returned to the view with each result. They are numbered only within this
     * presenter.
     */
    public static final int MEDICAL_RECORD_ADD = 0;
    public static final int MEDICAL_RECORD_UPDATE = 1;
    public static final int MEDICAL_RECORD_QUERY = 2;
    public static final int MEDICAL_RECORD_MENU = 3;
    public static final int MEDICAL_RECORD_QUERY_LIST = 4;
    public static final int CASE_QUERY_LIST = 5;

    public AddEditMedicalPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    public void medicalRecordAdd(MedicalRecordBean bean) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        // The record bean is serialized to JSON and sent as the request body.
        mHttpModel.postBody(MEDICAL_RECORD_ADD, "https://doc.clinic.example/api/app/medical-record/add", JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                // Add and update send null to the view, so the view learns that the call succeeded
                // but not what the server replied.
                mViewRef.get().result(MEDICAL_RECORD_ADD,null);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    public void medicalRecordUpdate(MedicalRecordBean bean) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        mHttpModel.postBody(MEDICAL_RECORD_UPDATE, "https://doc.clinic.example/api/app/medical-record/update", JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(MEDICAL_RECORD_UPDATE,null);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    public void medicalRecordQuery(String mrId) {
        if (isNetworkUnavailable()) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("id", mrId);
        showWaitDialog();
        // Fetches one record with a GET request, passing the record id as the "id" parameter.
        mHttpModel.get(MEDICAL_RECORD_QUERY, "https://doc.clinic.example/api/app/medical-record/get", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(MEDICAL_RECORD_QUERY, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }


    public void medicalRecordQueryList(QueryMedicalListRequest request) {
        if (isNetworkUnavailable()) {
            return;
        }
        // The request object is serialized as given; paging and filters are whatever the caller
        // set.
        mHttpModel.postBody(MEDICAL_RECORD_QUERY_LIST, "https://doc.clinic.example/api/app/medical-record/query", JsonUtil.toJson(request), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(MEDICAL_RECORD_QUERY_LIST, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }


    public void medicalMenu() {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        // The menu tree is always requested as page 1 with a page size of 20.
        QueryListRequest paramRequest = new QueryListRequest();
        paramRequest.page = 1;
        paramRequest.pageSize = 20;
        mHttpModel.postBody(MEDICAL_RECORD_MENU, "https://doc.clinic.example/api/app/medical-record-menu/queryTree", JsonUtil.toJson(paramRequest), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(MEDICAL_RECORD_MENU, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    public void caseQueryList(int page, int rows, String mr_id) {
        if (isNetworkUnavailable()) {
            return;
        }
        QueryListRequest queryRequest = new QueryListRequest();
        queryRequest.page = page;
        queryRequest.pageSize = rows;
        // Fills mrId from mr_id and leaves the id field at its default.
        queryRequest.mrId = mr_id;
        showWaitDialog();
        mHttpModel.postBody(CASE_QUERY_LIST, "https://doc.clinic.example/api/app/case/query", JsonUtil.toJson(queryRequest), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(CASE_QUERY_LIST, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }
}
