package com.sytarix.httpcore.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.builder.PostFormBuilder;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.SPUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Multipart upload: the params go as text parts, each file as a part named by its map key. The
 * reply is read as HttpModeImpl reads it: a new muhuai_Token is stored, success hands over "data"
 * as text (its "message" when data is empty), -100 clears the login and asks for a new one, any
 * other result gives its message. Progress is not reported.
 */
public class UploadModelImpl implements UploadModel {

    private Context mContext;
    private AlertDialog.Builder mDialog;

    public UploadModelImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void post(final int mode, String url, Map<String, String> paramsMap, Map<String, File> fileBodyName, final OnUploadListener listener) {
        Map<String, String> headers = new HashMap<>();
        headers.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
        PostFormBuilder builder = OkHttpUtils.post().url(url).headers(headers).params(paramsMap);
        if (fileBodyName != null) {
            for (Map.Entry<String, File> entry : fileBodyName.entrySet()) {
                builder.addFile(entry.getKey(), entry.getValue().getName(), entry.getValue());
            }
        }
        builder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                if (listener != null) {
                    listener.onFailure(mode, e.getMessage());
                }
            }

            @Override
            public void onResponse(String response, int id) {
                if (listener != null) {
                    onUploadResponse(mode, response, listener);
                }
            }
        });
    }

    private void onUploadResponse(int mode, String response, OnUploadListener listener) {
        LogUtils.i("OKHttpUtils", "response : " + response);
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(response);
            int result = jsonObject != null && jsonObject.containsKey("result") ? jsonObject.getIntValue("result") : 0;
            if (jsonObject != null && jsonObject.containsKey("muhuai_Token")) {
                SPUtil.putString(mContext, "token", jsonObject.getString("muhuai_Token"));
            }
            RespCode code = RespCode.valueof(result);
            if (code == RespCode.SUCCESS) {
                String data = jsonObject.getString("data");
                if (!TextUtils.isEmpty(data)) {
                    response = data;
                } else if (jsonObject.containsKey("message")) {
                    response = jsonObject.getString("message");
                }
                listener.onSuccess(mode, response == null ? "" : response);
            } else if (code == RespCode.UN_LOGIN) {
                logout(jsonObject.getString("message"));
                listener.onFailure(mode, RespCode.UN_LOGIN.getStatusDesc());
            } else if (jsonObject != null) {
                listener.onFailure(mode, jsonObject.getString("message"));
            }
        } catch (Exception e) {
            LogUtils.e("OKHttpUtils", "异常===== : " + e.getMessage());
            listener.onFailure(RespCode.JSON_EXCEPTION.getStatus(), jsonObject != null
                    ? jsonObject.getString("message") : RespCode.JSON_EXCEPTION.getStatusDesc());
        }
    }

    /**
     * 注销: as in HttpModeImpl, one non-cancellable dialog that finishes the screen.
     */
    private void logout(String message) {
        SPUtil.gClear(mContext);
        if (mDialog != null) return;
        mDialog = new AlertDialog.Builder(mContext);
        mDialog.setMessage(message)
                .setCancelable(false)
                .setPositiveButton("请重新登录", (dialog, which) -> {
                    ((Activity) mContext).finish();
                    dialog.dismiss();
                    mDialog = null;
                })
                .show();
    }
}
