/*
 * Manages medical-record menu templates on the document service: it queries the template tree and
 * adds, updates or batch-removes entries. Each method returns when offline, shows the wait dialog,
 * posts its argument serialized to JSON as the request body, and gives the call its own listener.
 * On success the raw reply goes to the view unparsed under the matching constant; on failure only
 * a toast appears.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.DeleteMedicalMenu;
import com.sytarix.app.bean.MedicalMenuBean;
import com.sytarix.app.bean.QueryListRequest;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

/**
 * No shared listener is implemented; every request carries an anonymous one, so the request code
 * given to postBody plays no part in dispatch here.
 */
public class MedicalMenuPresenter extends BasePresenter {


    public static final int MEDICAL_RECORD_MENU = 0;
    public static final int MEDICAL_RECORD_MENU_ADD = 1;
    public static final int MEDICAL_RECORD_MENU_UPDATE = 2;
    public static final int MEDICAL_RECORD_MENU_BATCHREMOVE = 3;

    public MedicalMenuPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 获取病历模板树
     */
    public void medicalMenu(int page, int pageSize) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        QueryListRequest queryListRequest = new QueryListRequest();
        queryListRequest.page = page;
        queryListRequest.pageSize = pageSize;
        // Every tree query sends treeIntegrity as false.
        queryListRequest.treeIntegrity = false;
        // The request object travels as a JSON body rather than as form fields.
        mHttpModel.postBody(MEDICAL_RECORD_MENU, "https://doc.clinic-app.example/api/app/medical-record-menu/queryTree", JsonUtil.toJson(queryListRequest), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                // msg is passed on as received, so the view does its own parsing.
                mViewRef.get().result(MEDICAL_RECORD_MENU, msg);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 添加病历模板
     */
    public void addMedicalMenu(MedicalMenuBean medicalBeas) {
        // Offline calls return before any dialog appears.
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        // JsonUtil serializes the bean whole, so the server receives whatever fields it holds.
        mHttpModel.postBody(MEDICAL_RECORD_MENU_ADD, "https://doc.clinic-app.example/api/app/medical-record-menu/add", JsonUtil.toJson(medicalBeas), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                mViewRef.get().result(MEDICAL_RECORD_MENU_ADD, msg);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 编辑病历模板
     */
    public void editMedicalMenu(MedicalMenuBean medicalMenuBean) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        // Same flow as addMedicalMenu, but to the update endpoint, and the view gets
        // MEDICAL_RECORD_MENU_UPDATE.
        mHttpModel.postBody(MEDICAL_RECORD_MENU_UPDATE, "https://doc.clinic-app.example/api/app/medical-record-menu/update", JsonUtil.toJson(medicalMenuBean), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                mViewRef.get().result(MEDICAL_RECORD_MENU_UPDATE, msg);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 删除病历模板
     */
    public void deleteMedicalMenu(DeleteMedicalMenu medicalMenu) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        // The DeleteMedicalMenu bean is the entire body of the batch-remove request.
        mHttpModel.postBody(MEDICAL_RECORD_MENU_BATCHREMOVE, "https://doc.clinic-app.example/api/app/medical-record-menu/batchRemove", JsonUtil.toJson(medicalMenu), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                // The raw reply goes back under MEDICAL_RECORD_MENU_BATCHREMOVE.
                mViewRef.get().result(MEDICAL_RECORD_MENU_BATCHREMOVE, msg);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }


}
