package com.sytarix.httpcore.impl;

import java.io.File;
import java.util.Map;

/**
 * 文件上传接口
 */

public interface UploadModel {
    /**
     * post请求(带文件、带进度监听)
     *
     * @param mode         请求方式
     * @param url          请求地址
     * @param paramsMap    请求参数Map
     * @param fileBodyName 上传文件Map
     * @param listener     进度监听器
     */

    void post(int mode, String url, Map<String, String> paramsMap, Map<String, File> fileBodyName, OnUploadListener listener);

    interface OnUploadListener {
        /**
         * The interface gives no units for progress, speed or timeLeft, so implementations and
         * listeners must agree on them.
         */
        void onProgress(int progress, float speed, long timeLeft);

        /**
         * 回调成功函数
         *
         * @param mode M_GET或M_POST
         * @param url  请求的地址
         */
        void onSuccess(int mode, String url);

        /**
         * @param mode    M_GET或M_POST
         * @param message 错误内容
         */
        void onFailure(int mode, String message);
    }
}
