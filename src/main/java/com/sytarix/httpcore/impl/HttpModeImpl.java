/*
 * Sends GET, form POST and JSON-body POST requests through OkHttpUtils, with headers for the
 * token, platform, app version and SDK level, and sends each outcome to an OnHttpListener. The int
 * type is the request tag and comes back in callbacks, so cancel(type) stops matching calls.
 * onHttpResponse saves any new token and uses RespCode to choose a branch. On success it passes
 * the listener only the reply's data field, or the message, rather than the raw body.
 */
package com.sytarix.httpcore.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.SPUtil;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpModeImpl implements HttpModel {

    private Context mContext;
    /**
     * Non-null only while a logout dialog is showing; logout checks it so overlapping unlogged-in
     * replies open one dialog.
     */
    private AlertDialog.Builder mDialog;

    public HttpModeImpl(Context context) {
        this.mContext = context;
    }
    @Override
    public void post(final int type, String url, Map<String, String> params, @Nullable final OnHttpListener listener) {
        // Form POST with fresh headers; a transport error reports type with the exception message.
        OkHttpUtils
                .post()
                .headers(setHeader())
                .url(url)
                .tag(type)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onFailure(type, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (listener != null) {
                            onHttpResponse(type, response, listener);
                        }
                    }
                });
    }

    @Override
    public void postBody(final int type, String url, String body, final OnHttpListener listener) {
        // Posts body as application/json in UTF-8; the caller gives an already serialised JSON
        // string.
        OkHttpUtils
                .postString()
                .headers(setHeader())
                .url(url)
                .tag(type)
                .content(body)
                .mediaType(MediaType.parse("application/json; charset=utf-8"))
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener != null) {
                            listener.onFailure(type, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (listener != null) {
                            onHttpResponse(type, response, listener);
                        }
                    }
                });
    }

    @Override
    public void get(final int type, String url, Map<String, String> params, @Nullable final OnHttpListener listener) {
        // Puts the current time in milliseconds, as a decimal string, into the caller's own map.
        // Two GETs that are otherwise equal therefore send different values, and the caller's map
        // keeps the extra key. A null map gets no timestamp.
        if (params != null) {
            params.put("timeStamp", System.currentTimeMillis() + "");
        }

        OkHttpUtils
                .get()
                .headers(setHeader())
                .url(url)
                .tag(type)
                .params(params)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        if (listener == null) {
                            return;
                        }
                        // A timeout, direct or as the cause, is reported with 408 instead of type.
                        // A caller that matches on its own type will not see timeouts under that
                        // type.
                        if (e instanceof SocketTimeoutException || e.getCause() instanceof SocketTimeoutException) {
                            listener.onFailure(408, "访问超时");
                            return;
                        }
                        listener.onFailure(type, e.getMessage());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        if (listener != null) {
                            onHttpResponse(type, response, listener);
                        }
                    }
                });
    }

    @Override
    public void cancel(int tag) {
        // Tags are the type ints passed to the request methods, so this cancels every pending call
        // started with that type.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Rebuilt for each request: the saved token (empty if none), a fixed platform value, the app
     * version name and the SDK level as a string, e.g. 33 becomes "33".
     */
    private Map<String, String> setHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
        map.put("tofixing", "Android");
        map.put("appVersion", AndroidUtil.getVersionName(mContext));
        map.put("osVersion", Build.VERSION.SDK_INT + "");
        return map;
    }

    /**
     * Package-private, unlike the private version in HttpModeAllImpl, so classes in this package
     * can feed a raw reply through the same parsing.
     */
    void onHttpResponse(int type, String response, OnHttpListener listener) {
        JSONObject jsonObject = null;
        try {
            LogUtils.i("OKHttpUtils", "response : " + response);
            LogUtils.json("OKHttpUtils", response);
            jsonObject = JSONObject.parseObject(response);
            // A missing result key, or a body that does not parse to an object, gives 0, which is
            // then passed to RespCode.valueof.
            int result = jsonObject != null
                    && jsonObject.containsKey("result") ? jsonObject.getIntValue("result") : 0;
            // Saved before the switch, so the next setHeader sends the new token whatever this
            // reply's result was.
            if (jsonObject != null && jsonObject.containsKey("muhuai_Token")) {
                String muhuai_Token = jsonObject.getString("muhuai_Token");
                SPUtil.putString(mContext, "token", muhuai_Token);
            }
            RespCode typeEnum=RespCode.valueof(result);
            switch (typeEnum) {
                case SUCCESS:
                    // For example, data {"id":1} makes the listener get "{"id":1}". An empty or
                    // missing data with message "ok" gives "ok". With neither, the raw reply is
                    // passed on.
                    String datajson = "";
                    if (jsonObject != null && jsonObject.containsKey("data")) {
                        datajson = jsonObject.getString("data");
                    }

                    // Empty data: report the message if present, otherwise the raw response
                    if (jsonObject!=null&&TextUtils.isEmpty(datajson)) {
                        if (jsonObject.containsKey("message")) {
                            response = jsonObject.getString("message");
                        }
                    } else {
                        response = datajson;
                    }

                    // A null message value becomes an empty string, so onSuccess never gets null.
                    listener.onSuccess(type, response == null ? "" : response);
                    break;
                case UN_LOGIN :
                    // The dialog shows the server's message, but the listener gets RespCode's
                    // fixed UN_LOGIN text.
                    if (jsonObject != null) {
                        logout(jsonObject.getString("message"));
                    }
                    listener.onFailure(type, RespCode.UN_LOGIN.getStatusDesc());
                    break;
                    default:
                        // Other codes report the server message; if the body did not parse to an
                        // object, the listener gets no callback in this branch.
                        if (jsonObject != null) {
                            listener.onFailure(type, jsonObject.getString("message"));
                        }
            }

        } catch (Exception e) {
            // Any exception in the try ends here, including one thrown by the listener's
            // onSuccess, and is reported with the JSON_EXCEPTION status instead of type.
            LogUtils.e("OKHttpUtils", "异常===== : " + e.getMessage());
            if (jsonObject != null) {
                listener.onFailure(RespCode.JSON_EXCEPTION.getStatus(), jsonObject.getString("message"));
            } else {
                listener.onFailure(RespCode.JSON_EXCEPTION.getStatus(), RespCode.JSON_EXCEPTION.getStatusDesc());
            }
        }
    }

    /**
     * 注销
     */
    private void logout(String message) {
        // SPUtil.gClear runs before the duplicate check, so it runs on every unlogged-in reply;
        // the button handler casts mContext to Activity and finishes it.
        SPUtil.gClear(mContext);
        if (mDialog != null) return;
        mDialog = new AlertDialog.Builder(mContext);
        mDialog
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("请重新登录", (dialog, which) -> {
                    ((Activity) mContext).finish();
                    dialog.dismiss();
                    // Reset so a later unlogged-in reply can show the dialog again.
                    mDialog = null;
                })
                .show();
    }
}
