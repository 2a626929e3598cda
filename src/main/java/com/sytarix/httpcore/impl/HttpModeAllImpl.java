/*
 * Sends GET, form POST and JSON-body POST requests through OkHttpUtils, each with a header holding
 * the saved token, and sends each outcome to an OnHttpListener. The int type goes out as the
 * request tag and comes back in every callback, so cancel(type) can stop those calls.
 * onHttpResponse parses each reply with fastjson and saves any new token. It then uses RespCode to
 * choose between success, a logout dialog and a failure.
 */
package com.sytarix.httpcore.impl;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.SPUtil;

import java.net.SocketTimeoutException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

public class HttpModeAllImpl implements HttpModel {

    private Context mContext;
    /**
     * Holds the logout dialog builder while a dialog is showing, so repeated unlogged-in replies
     * on this instance open only one dialog.
     */
    private AlertDialog.Builder mDialog;

    public HttpModeAllImpl(Context context) {
        this.mContext = context;
    }

    @Override
    public void post(final int type, String url, Map<String, String> params, @Nullable final OnHttpListener listener) {
        // Form POST; setHeader() runs on every call, so a token saved from an earlier reply is
        // sent with this request.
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
                        // Network errors go to the listener with the caller's type and the
                        // exception message; unlike get, a timeout gets no special code here.
                        if (listener != null) {
                            listener.onFailure(type, e.getMessage());
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // With a null listener the reply is never parsed, so a new token in it is
                        // not saved and no logout happens.
                        if (listener != null) {
                            onHttpResponse(type, response, listener);
                        }
                    }
                });
    }

    @Override
    public void postBody(final int type, String url, String body, final OnHttpListener listener) {
        // Sends body unchanged as a JSON string; the caller must serialise it first.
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
                        // A SocketTimeoutException, or a failure caused by one, is reported with
                        // code 408 and a fixed timeout message instead of type.
                        if (listener == null) return;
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
        // Cancels the calls whose tag is this int, which is the type given to post, postBody or
        // get.
        OkHttpUtils.getInstance().cancelTag(tag);
    }

    /**
     * Builds a new header map for each request; if no token is saved, the header is sent as an
     * empty string.
     */
    private Map<String, String> setHeader() {
        Map<String, String> map = new HashMap<>();
        map.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
        return map;
    }

    private void onHttpResponse(int type, String response, OnHttpListener listener) {
        LogUtils.i("OKHttpUtils", "response : " + response);
        LogUtils.json("OKHttpUtils", response);
        JSONObject jsonObject = null;
        try {
            jsonObject = JSONObject.parseObject(response);
            // If the reply has no result key, result is 0, and RespCode.valueof(0) decides the
            // branch.
            int result = jsonObject != null && jsonObject.containsKey("result") ? jsonObject.getIntValue("result") : 0;
            // The token is saved before the result code is checked, so a failure reply that
            // carries a token still updates it.
            if (jsonObject != null && jsonObject.containsKey("muhuai_Token")) {
                String muhuai_Token = jsonObject.getString("muhuai_Token");
                SPUtil.putString(mContext, "token", muhuai_Token);
            }
            RespCode typeEnum=RespCode.valueof(result);
            switch (typeEnum) {
                case SUCCESS:
                    // On success the listener gets the whole raw reply string, not just its data
                    // part.
                    listener.onSuccess(type, response);
                    return;
                case UN_LOGIN:
                    // Logout runs before the listener is told, so storage is already cleared when
                    // onFailure runs.
                    logout(RespCode.UN_LOGIN.getStatusDesc());
                    listener.onFailure(type, RespCode.UN_LOGIN.getStatusDesc());
                    return;
            }

            // Any other code reports the server's message field with the caller's type.
            listener.onFailure(type, jsonObject.getString("message"));

        } catch (Exception e) {
            // Parse errors, and any exception thrown by the listener inside the try, end here with
            // the JSON_EXCEPTION status instead of type; the server message is used when the body
            // was parsed.
            if (jsonObject != null) {
                listener.onFailure(RespCode.JSON_EXCEPTION.getStatus(), jsonObject.getString("message"));
                if (!TextUtils.isEmpty(e.getMessage())) LogUtils.e(e.getMessage());
            } else {
                listener.onFailure(RespCode.JSON_EXCEPTION.getStatus(), RespCode.JSON_EXCEPTION.getStatusDesc());
            }
        }
    }


    /**
     * 注销
     */
    private void logout(String message) {
        // SPUtil.gClear runs before the dialog check, so it runs on every unlogged-in reply, even
        // when a dialog is already showing.
        SPUtil.gClear(mContext);
        if (mDialog != null) return;
        mDialog = new AlertDialog.Builder(mContext);
        // The dialog cannot be cancelled, so the user must press the button; its handler casts
        // mContext to Activity, so this path needs an Activity context.
        mDialog
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton("请重新登录", (dialog, which) -> {
                    ((Activity) mContext).finish();
                    dialog.dismiss();
                    // Clearing the builder lets a later unlogged-in reply open a new dialog.
                    mDialog = null;
                })
                .show();
    }
}
