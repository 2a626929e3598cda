/*
 * Lists and deletes medical records on the document service. Both methods return when offline,
 * build a request bean, show the wait dialog and post the bean as a JSON body. An inline listener
 * forwards the raw reply to the view on success or shows the error as a toast.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.MedicalDeleteRequest;
import com.sytarix.app.bean.QueryListRequest;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

public class MedicalRecordPresenter extends BasePresenter {
    public static final int MEDICAL_RECORD_QUERY_LIST = 0;
    public static final int MEDICAL_RECORD_BATCHREMOVE = 1;

    public MedicalRecordPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 获取病历列表
     */
    public void medicalRecordQueryList(int page, int pageSize, String mrName) {
        if (isNetworkUnavailable()) {
            return;
        }
        // The query bean carries the page, the page size and the name filter, and it is filled
        // before the dialog is shown.
        QueryListRequest queryListRequest = new QueryListRequest();
        queryListRequest.page = page;
        queryListRequest.pageSize = pageSize;
        queryListRequest.mrName = mrName;
        showWaitDialog();
        mHttpModel.postBody(MEDICAL_RECORD_QUERY_LIST, "https://doc.clinic-app.example/api/app/medical-record/query", JsonUtil.toJson(queryListRequest), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                // The reply is forwarded unparsed.
                mViewRef.get().result(MEDICAL_RECORD_QUERY_LIST, msg);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 删除病历
     */
    public void medicalRecordBatchRemove(String pk_medical) {
        if (isNetworkUnavailable()) {
            return;
        }
        //病历
        MedicalDeleteRequest medicalDeleteRequest = new MedicalDeleteRequest();
        // One id is wrapped in the ids list of the batch request, so each call deletes one record.
        // ids must already hold a list, or this line throws NullPointerException.
        medicalDeleteRequest.ids.add(pk_medical);
        showWaitDialog();
        mHttpModel.postBody(MEDICAL_RECORD_BATCHREMOVE, "https://doc.clinic-app.example/api/app/medical-record/batchRemove", JsonUtil.toJson(medicalDeleteRequest), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                mViewRef.get().result(MEDICAL_RECORD_BATCHREMOVE, msg);
            }
            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

}
