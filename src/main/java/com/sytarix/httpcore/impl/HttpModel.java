/*
 * Contract shared by both request implementations. type tags each request, is echoed in its
 * callbacks and is used by cancel to stop it.
 */
package com.sytarix.httpcore.impl;

import java.util.Map;

public interface HttpModel {

    interface OnHttpListener{
        /**
         * Both implementations pass a String here.
         */
        void onSuccess(int type,Object result);
        void onFailure(int type,String error);
    }

    void post(int type, String url, Map<String,String> params, OnHttpListener listener);
    void postBody(int type,String url,String stringBody,OnHttpListener listener);
    void get(int type,String url, Map<String,String> params, OnHttpListener listener);
    void cancel(int tag);
}
