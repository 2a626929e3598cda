/*
 * Supports changing the account phone number: it requests verification codes, checks a code and
 * submits the new number. Each method returns when offline, shows the dialog and posts form fields
 * with an inline listener. On success the view learns only which request code finished; errors
 * become toasts. The view chooses the order of steps, since nothing here tracks progress between
 * calls.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class ModifyPhonePresenter extends BasePresenter {
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_NEW_CODE = 2;
    public static final int REQUEST_CHECK_CODE = 3;
    public static final int REQUEST_EDIT_NEW_PHONE = 4;


    public ModifyPhonePresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 获取验证码
     *
     * @param phone
     * @param isNew
     */
    public void getVerifyCode(String phone, final boolean isNew) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phones", phone);
        // isNew picks the code for both request and result: true gives REQUEST_NEW_CODE and false
        // gives REQUEST_CODE. The view can thus tell the code for the old number from the code for
        // the new one, though the endpoint and fields are the same.
        mHttpModel.post(isNew ? REQUEST_NEW_CODE : REQUEST_CODE, "https://api.clinic-app.example/api/app/ident/loginIdent", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                // isNew is declared final so the anonymous listener can read it.
                mViewRef.get().result(isNew ? REQUEST_NEW_CODE : REQUEST_CODE, null);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 检查验证码
     *
     * @param phone
     * @param verifyCode
     */
    public void checkVerifyCode(String phone, String verifyCode) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("phones", phone);
        // Only the phone and code pair is validated; success carries no data, just
        // REQUEST_CHECK_CODE.
        map.put("ident", verifyCode);
        mHttpModel.post(REQUEST_CHECK_CODE, "https://api.clinic-app.example/api/app/ident/check", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                mViewRef.get().result(REQUEST_CHECK_CODE, null);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 修改手机号
     *
     * @param newPhones
     * @param verifyCode
     */
    public void editPhone(String newPhones, String verifyCode) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        // The new number goes under newPhones with its code under ident; the current number is not
        // sent.
        map.put("newPhones", newPhones);
        map.put("ident", verifyCode);
        mHttpModel.post(REQUEST_EDIT_NEW_PHONE, "https://api.clinic-app.example/api/app/user/editphone", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object msg) {
                dismissDialog();
                // The view gets a null payload, only the step code.
                mViewRef.get().result(REQUEST_EDIT_NEW_PHONE, null);
            }

            @Override
            public void onFailure(int what, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }
}
