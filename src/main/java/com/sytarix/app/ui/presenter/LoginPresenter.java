/*
 * Drives phone sign-up, verification-code login, password login and requesting a verification
 * code. Each method checks connectivity, shows a wait dialog and posts a form to its endpoint. Its
 * own listener then dismisses the dialog and either forwards the result to the view under the
 * method's request code or toasts the server message. Both login paths parse a UserInfo and cache
 * its approve value under "approve_code" before notifying the view. MainPresenter.getUserInfo
 * writes the same key.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.util.Log;

import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter extends BasePresenter {
    /**
     * The view receives these request codes in result and uses them to tell which call finished.
     */
    public static final int REQUEST_LOGIN = 0;
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_PWD_LOGIN = 2;
    public static final int REGISTER = 3;//注册

    public static final int REGISTER_FAILURE = 4;//注册

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public LoginPresenter(Context context) {
        super(context);
        // Every method posts through mHttpModel, so it is set up here.
        setHttpModel();
    }

    /**
     * 注册接口
     *
     * @param phone     电话
     * @param verifyKey 验证码
     */
    public void register(String phone, String verifyKey) {
        // When offline, the method returns before the dialog is shown and the view gets no
        // callback.
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> param = new HashMap<>();
        param.put("phones", phone);
        param.put("ident", verifyKey);
        mHttpModel.post(REGISTER, "https://api.medclinic.example/api/app/user/signuping", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
                // The raw registration reply is logged and then passed to the view unparsed.
                Log.e("=====", t.toString());
                mViewRef.get().result(REGISTER, t);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 登录接口
     *
     * @param phone     电话
     * @param verifyKey 验证码
     */
    public void login(String phone, String verifyKey) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> param = new HashMap<>();
        param.put("phones", phone);
        // Sign-up and code login send the same phones and ident fields; login also adds the
        // confirm field.
        param.put("ident", verifyKey);
        param.put("confirm", "abcd");
        mHttpModel.post(REQUEST_LOGIN, "https://api.medclinic.example/api/app/user/logining", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
                UserInfo userInfo = JsonUtil.toBean((String) t, UserInfo.class);
                // The approve value is stored before the view is notified, so code handling
                // REQUEST_LOGIN can read it from preferences.
                SPUtil.putInt(mContext, "approve_code", userInfo.getApprove());
                mViewRef.get().result(REQUEST_LOGIN, userInfo);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 密码登录
     *
     * @param phone
     * @param password
     */
    public void pwdLogin(String phone, String password) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> param = new HashMap<>();
        param.put("phones", phone);
        // Password login sends a password instead of a verification code. Apart from the request
        // code, its success path matches login.
        param.put("password", password);
        mHttpModel.post(REQUEST_PWD_LOGIN, "https://api.medclinic.example/api/app/user/pwdlogin", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
                UserInfo userInfo = JsonUtil.toBean((String) t, UserInfo.class);
                SPUtil.putInt(mContext, "approve_code", userInfo.getApprove());
                mViewRef.get().result(REQUEST_PWD_LOGIN, userInfo);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 获取验证码
     *
     * @param phone 电话
     */
    public void getVerifyCode(String phone) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> param = new HashMap<String, String>();
        param.put("phones", phone);
        mHttpModel.post(REQUEST_CODE, "https://api.medclinic.example/api/app/ident/loginIdent", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
                // The reply is not used, so the view gets null and only learns that the code
                // request succeeded.
                mViewRef.get().result(REQUEST_CODE, null);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

}
