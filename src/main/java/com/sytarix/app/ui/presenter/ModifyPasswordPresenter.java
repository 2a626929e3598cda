/*
 * Drives password changes: it requests a verification code for a phone number, changes the
 * password with that code, and sets a password for a subscriber. Each method returns when offline,
 * shows the dialog and posts form fields with an inline listener. On success the view gets only
 * the request code, with a null payload; failures become toasts.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPasswordPresenter extends BasePresenter {
    /**
     * These codes reach the view as result codes with a null payload, so they only tell which step
     * succeeded.
     */
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_EDIT_PWD = 2;
    public static final int SETPWDING = 3;


    public ModifyPasswordPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 获取验证码
     *
     * @param phone
     */
    public void getVerifyCode(String phone) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        // The key is phones even for one number; ModifyPhonePresenter uses the same endpoint and
        // key.
        map.put("phones", phone);
        mHttpModel.post(REQUEST_CODE, "https://api.clinic-app.example/api/app/ident/loginIdent", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                // The reply body is dropped; the view only learns that the code was requested.
                mViewRef.get().result(REQUEST_CODE, null);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 修改密码
     *
     * @param phone
     * @param verifyCode
     */
    public void editPwd(String phone, String verifyCode, String password) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phones", phone);
        // The verification code travels under ident alongside the new password; nothing here
        // compares it, so checking it is left to the server.
        map.put("ident", verifyCode);
        map.put("password", password);
        mHttpModel.post(REQUEST_EDIT_PWD, "https://api.clinic-app.example/api/app/ident/editpwd", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                mViewRef.get().result(REQUEST_EDIT_PWD, null);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 密码设置
     *
     * @param pk_subscriber
     * @param unixtimestamp
     * @param password
     */
    public void setpwding(String pk_subscriber, String unixtimestamp, String password) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        // All three values are sent as given; unixtimestamp is already a string, so callers format
        // it before the call.
        map.put("pk_subscriber", pk_subscriber);
        map.put("unixtimestamp", unixtimestamp);
        map.put("password", password);
        mHttpModel.post(SETPWDING, "https://api.clinic-app.example/api/app/user/setpwding", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                // The view again gets a null payload.
                mViewRef.get().result(SETPWDING, null);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }
}
