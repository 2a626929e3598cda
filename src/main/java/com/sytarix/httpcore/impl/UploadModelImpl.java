/*
 * Sends one multipart POST through OkHttpUtils with the stored token in the muhuai_Token header. A
 * reply's text is handed to HttpModeImpl.onHttpResponse, and that listener's Object result is cast
 * back to the String the upload listener expects. Transport errors skip that parsing and go
 * straight to onFailure with the exception message. The mode value passes through unchanged, so
 * callers can tell several uploads apart.
 */
package com.sytarix.httpcore.impl;

import android.content.Context;

import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.builder.PostFormBuilder;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.utils.SPUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * Multipart upload: the params go as text parts, each file as a part named by its map key. The
 * reply is read by HttpModeImpl (data unwrapped, a new muhuai_Token stored, -100 asks for a new
 * log-in). Progress is not reported.
 */
public class UploadModelImpl implements UploadModel {

    private Context mContext;
    /**
     * One instance for every reply, so uploads get the same reply handling as plain requests.
     */
    private final HttpModeImpl mHttpModel;

    public UploadModelImpl(Context context) {
        this.mContext = context;
        mHttpModel = new HttpModeImpl(context);
    }

    @Override
    public void post(final int mode, String url, Map<String, String> paramsMap, Map<String, File> fileBodyName, final OnUploadListener listener) {
        Map<String, String> headers = new HashMap<>();
        // Read on every call, so a token stored after construction is sent; with none stored, the
        // header is empty.
        headers.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
        PostFormBuilder builder = OkHttpUtils.post().url(url).headers(headers).params(paramsMap);
        if (fileBodyName != null) {
            for (Map.Entry<String, File> entry : fileBodyName.entrySet()) {
                // The part's file name is the file's own name; each map key is its own form field,
                // so two files need two keys.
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
                // With no listener the reply is not parsed at all, so a new token in it is not
                // stored either.
                if (listener != null) {
                    mHttpModel.onHttpResponse(mode, response, new HttpModel.OnHttpListener() {
                        @Override
                        public void onSuccess(int type, Object result) {
                            // The cast relies on HttpModeImpl passing a String on success.
                            listener.onSuccess(type, (String) result);
                        }

                        @Override
                        public void onFailure(int type, String error) {
                            listener.onFailure(type, error);
                        }
                    });
                }
            }
        });
    }
}
