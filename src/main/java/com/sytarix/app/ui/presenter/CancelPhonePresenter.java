/*
 * Presenter for account cancellation: it requests a verification code, checks it, applies for
 * cancellation, withdraws a pending cancellation and loads the current application. Every method
 * checks the network and returns silently when it is unavailable, shows a wait dialog and posts
 * through mHttpModel. The field mCancelPhoneBean is the shared state: loadCancelPhone fills it,
 * and noCancelPhone reads its id and timestamp. So loadCancelPhone must have returned an
 * application before noCancelPhone can send those values. Both applying and withdrawing call
 * loadCancelPhone again after success, so the view receives fresh application data.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.CancelPhoneBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class CancelPhonePresenter extends BasePresenter {
    public static final int REQUEST_CODE = 1;
    public static final int REQUEST_CHECK_CODE = 3;
    public static final int APPLY_LOGOFF_CODE = 4;
    public static final int CANCEL_LOGOFF_CODE = 5;
    public static final int LOAD_LOGOFF_CODE = 6;

    /**
     * Holds the last application parsed by loadCancelPhone and is null until one arrives; when a
     * later load returns no data, the field keeps its previous value.
     */
    private CancelPhoneBean mCancelPhoneBean;
    public CancelPhonePresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 获取验证码
     */
    public void getVerifyCode(String phone) {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> map = new HashMap<>();

        // The action and identtype values ask the shared verification endpoint to create a code
        // for the logoff purpose; checkVerifyCode uses the same endpoint with a different action.
        map.put("action", "create_ident");
        map.put("identtype", "logoff");
        map.put("cellphone", phone);

        mHttpModel.post(REQUEST_CODE, "https://api.medapp.example/api/exten/aliyun", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissDialog();
                mViewRef.get().result(REQUEST_CODE, null);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 校验验证码
     */
    public void checkVerifyCode(String phone, String verifyCode) {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> map = new HashMap<>();

        // Verification sends the same phone and purpose plus the code the user typed.
        map.put("action", "verif_ident");
        map.put("identtype", "logoff");
        map.put("cellphone", phone);
        map.put("identcode", verifyCode);

        mHttpModel.post(REQUEST_CHECK_CODE, "https://api.medapp.example/api/exten/aliyun", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissDialog();
                mViewRef.get().result(REQUEST_CHECK_CODE, null);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 申请注销
     */
    public void cancelPhone() {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();

        // No parameters are passed, so the request carries nothing beyond what the HTTP model
        // adds.
        mHttpModel.post(APPLY_LOGOFF_CODE, "https://api.medapp.example/api/app/user/apply_logoff", null, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissDialog();
                // The view is told first, then loadCancelPhone runs, which checks the network
                // again and reopens the wait dialog.
                mViewRef.get().result(APPLY_LOGOFF_CODE, null);
                //重新加载申请信息
                loadCancelPhone();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 取消注销
     */
    public void noCancelPhone() {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map map = new HashMap<String, String>();
        // Without a loaded application the map stays empty, and the request is still sent.
        if (mCancelPhoneBean != null) {
            // Concatenating with "" turns pk_logoff into a string for the form map.
            map.put("pk_logoff", mCancelPhoneBean.pk_logoff + "");
            map.put("unixtimestamp", mCancelPhoneBean.unixtimestamp);
        }

        mHttpModel.post(CANCEL_LOGOFF_CODE, "https://api.medapp.example/api/app/user/cancel_logoff", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissDialog();
                mViewRef.get().result(CANCEL_LOGOFF_CODE, null);
                ToastUtils.showToast(mContext,"已取消账户注销操作");
                //重新加载申请信息
                loadCancelPhone();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 加载已经登记的申请信息，如没有申请数据，则data节点为空
     */
    public void loadCancelPhone() {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();

        mHttpModel.post(LOAD_LOGOFF_CODE, "https://api.medapp.example/api/app/user/load_logoff", null, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                // Null data means no application exists, and the view gets null; otherwise the
                // data is turned into JSON text with toString and parsed into a CancelPhoneBean
                // that is cached and passed on.
                if (data != null) {
                    //解析申请信息并回调
                    mCancelPhoneBean = JsonUtil.toBean(data.toString(), CancelPhoneBean.class);
                    mViewRef.get().result(LOAD_LOGOFF_CODE, mCancelPhoneBean);
                } else {
                    mViewRef.get().result(LOAD_LOGOFF_CODE, null);
                }

                // Here the dialog closes after the view callback, unlike the other handlers, which
                // close it first.
                dismissDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
