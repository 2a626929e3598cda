/*
 * Presenter that requests paged medical records, requests paged cases with an optional patient
 * filter, and removes cases in batches by id. Each method checks the network and returns silently
 * when it is unavailable. It then builds a request bean, serializes it to a JSON body and posts it
 * through the inherited mHttpModel behind a wait dialog. Success forwards the server data to the
 * view under the matching constant, and failure shows the message as a toast without calling the
 * view.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.BatchRemoveRequest;
import com.sytarix.app.bean.QueryListRequest;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

public class BingLiPresenter extends BasePresenter {
    /**
     * These constants tag both the request and the view callback so one result handler can route
     * all three replies.
     */
    public static final int CASE_QUERY_LIST = 0;
    public static final int CASE_BATCH_REMOVE = 1;
    public static final int MEDICAL_RECORD_QUERY_LIST = 2;

    public BingLiPresenter(Context context) {
        super(context);
        setHttpModel();
    }


    /**
     * 查询病历记录
     */
    public void medicalRecordQueryList(int page, int pageSize) {
        //判断网络
        if (isNetworkUnavailable()) return;
        // Page and page size are copied into the bean without range checks, so any validation is
        // left to the server.
        final QueryListRequest bean = new QueryListRequest();
        bean.page = page;
        bean.pageSize = pageSize;

        showWaitDialog();
        mHttpModel.postBody(MEDICAL_RECORD_QUERY_LIST, "https://doc.medapp.example/api/app/medical-record/query",
                JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissDialog();
                        mViewRef.get().result(MEDICAL_RECORD_QUERY_LIST, data);
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, message);
                    }
                });

    }

    /**
     * 查询我的病例
     */
    public void caseQueryList(int page, int pageSize) {
        // Delegates to the three-argument form with an empty patient value, so both overloads
        // share one request path.
        caseQueryList(page, pageSize, "");
    }
    /**
     * 查询我的病例
     */
    public void caseQueryList(int page, int pageSize, String patient) {

        //判断网络
        if (isNetworkUnavailable()) return;
        final QueryListRequest bean = new QueryListRequest();
        bean.page = page;
        bean.pageSize = pageSize;
        // The patient filter is stored exactly as passed, alongside the paging values.
        bean.patient = patient;

        showWaitDialog();
        mHttpModel.postBody(CASE_QUERY_LIST, "https://doc.medapp.example/api/app/case/query",
                JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissDialog();
                        mViewRef.get().result(CASE_QUERY_LIST, data);
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, message);
                    }
                });

    }

    /**
     * 批量删除病例
     */
    public void batchRemove(List<String> ids) {
        //判断网络
        if (isNetworkUnavailable()) return;
        final BatchRemoveRequest bean = new BatchRemoveRequest();
        // The ids are sent as given; an empty list still produces a request.
        bean.ids = ids;

        showWaitDialog();
        mHttpModel.postBody(CASE_BATCH_REMOVE, "https://doc.medapp.example/api/app/case/batchRemove",
                JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissDialog();
                        // The server's data is forwarded untouched, so the view interprets the
                        // removal reply itself.
                        mViewRef.get().result(CASE_BATCH_REMOVE, data);
                    }
                    @Override
                    public void onFailure(int code, String message) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, message);
                    }
                });

    }
}
