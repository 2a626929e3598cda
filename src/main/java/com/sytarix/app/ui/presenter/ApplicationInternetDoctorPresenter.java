/*
 * Presenter for a doctor's internet-hospital filing: it uploads an image, submits a filing,
 * queries its progress, revokes it and loads the saved application. Each request method first
 * checks the network and returns silently if it is unavailable, then shows a wait dialog and sends
 * the request. On success the dialog closes and the view's single result callback receives one of
 * the int constants plus the data. On failure the dialog closes and a toast shows instead. The
 * image upload calls OkHttpUtils directly and parses the reply itself, while the other calls go
 * through the inherited mHttpModel, which hands back a code and data.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.DoctorFilingsBean;
import com.sytarix.app.bean.TimestampRequest;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.impl.RespCode;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.builder.PostFormBuilder;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class ApplicationInternetDoctorPresenter extends BasePresenter {
    /**
     * Each constant is used both as the request code given to mHttpModel and as the first argument
     * to the view's result, so the view can tell which call finished; the values only need to
     * differ within this presenter.
     */
    public static final int FS_UPLOAD_IMAGE = 0;
    public static final int APPLYFOR_FILINGS = 1;
    public static final int LOAD_FILINGS = 2;
    public static final int FILINGS_PROGRESS = 3;
    public static final int REVOKE_FILINGS = 4;

    public ApplicationInternetDoctorPresenter(Context context) {
        super(context);
        // Runs in the constructor so the inherited HTTP setup happens before any request method
        // can use mHttpModel.
        setHttpModel();
    }

    /**
     * 上传图片接口
     */
    public void uploadUserPortrait(String url) {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        try {
            File file = BitmapUtils.getFile(BitmapUtils.getSmallBitmap(url.replace("file:///","")));
            Map map = new HashMap<>();
            // The token is read from preferences under the key "token", defaults to an empty
            // string when absent, and travels as a request header rather than a form field.
            map.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
            PostFormBuilder postFormBuilder = OkHttpUtils.post()
                    .addFile("file", file.getName(), file)
                    .url("https://doc.medapp.example/api/app/fs/upload/image");

            postFormBuilder.headers(map).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToast(mContext, "上传图片失败！");
                    dismissDialog();
                }
                @Override
                public void onResponse(String response, int id) {
                    // The dialog is closed before parsing, so it goes away whatever the reply
                    // contains.
                    dismissDialog();
                    // The reply is decoded here with fastjson: its numeric "result" field is
                    // mapped through RespCode, and only SUCCESS passes the raw "data" node, not a
                    // bean, to the view.
                    JSONObject json = JSON.parseObject(response);
                    int result = json.getIntValue("result");
                    if (RespCode.valueof(result) == RespCode.SUCCESS){
                        mViewRef.get().result(FS_UPLOAD_IMAGE, json.get("data"));
                        ToastUtils.showToast(mContext, "上传图片成功！");
                    } else {
                        ToastUtils.showToast(mContext, "上传图片失败！");
                    }
                }
            });
        } catch (Exception e) {
            // Failures while building the file or the request are logged and shown as a toast,
            // and the view gets no result.
            e.printStackTrace();
            dismissDialog();
            ToastUtils.showToast(mContext, "上传图片失败！");
        }
    }

    /**
     * 申请互联网医院
     * @param db 备案申请信息
     */
    public void applyforFilings(DoctorFilingsBean db) {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // The bean is serialized whole into a JSON body via postBody, whereas loadFilings uses
        // post with a map.
        String json = JsonUtil.toJson(db);
        mHttpModel.postBody(APPLYFOR_FILINGS, "https://api.medapp.example/api/app/user/applyfor_filings", json, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissDialog();
                // Success carries no data, so the view only learns that the submission was
                // accepted.
                mViewRef.get().result(APPLYFOR_FILINGS, null);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                // The failure message comes from the HTTP model and is shown as is; the view's
                // result is not called on failure.
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 查询备案信息
     */
    public void filingsProgress() {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // Only a freshly constructed TimestampRequest is sent; no other parameters are set here.
        String json = JsonUtil.toJson(new TimestampRequest());
        mHttpModel.postBody(FILINGS_PROGRESS, "https://api.medapp.example/api/app/user/filings_progress", json, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissDialog();
                mViewRef.get().result(FILINGS_PROGRESS, data);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 撤销备案
     */
    public void revokeFilings(TimestampRequest request) {
        //判断网络
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // The caller builds the request, and it is serialized unchanged.
        String json = JsonUtil.toJson(request);
        mHttpModel.postBody(REVOKE_FILINGS, "https://api.medapp.example/api/app/user/revoke_filings", json, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissDialog();
                mViewRef.get().result(REVOKE_FILINGS, data);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 加载已经登记的申请信息
     */
    public void loadFilings() {
        //判断网络
        if (isNetworkUnavailable()) return;
        // The map stays empty, so this request adds no parameters of its own.
        HashMap<String, String> map = new HashMap<>();
        showWaitDialog();
        mHttpModel.post(LOAD_FILINGS, "https://api.medapp.example/api/app/user/load_filings", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object data) {
                dismissDialog();
                mViewRef.get().result(LOAD_FILINGS, data);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
