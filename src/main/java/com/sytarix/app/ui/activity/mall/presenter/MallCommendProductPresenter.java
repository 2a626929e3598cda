/*
 * Presenter that uploads a comment image and posts a product comment. The image goes through
 * OkHttpUtils directly as a multipart POST, with a token header read from shared preferences. Its
 * JSON reply is checked for a success result code before the view receives the data field. The
 * comment is serialized to JSON and sent through the shared mHttpModel; on success the view gets
 * null, so only the request code signals completion. Both paths check the network and show the
 * wait dialog, then dismiss it on every outcome.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.ProductAddCommendBean;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.impl.RespCode;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

/**
 * <p/>
 * 上传图片与发布评论
 */

public class MallCommendProductPresenter extends BasePresenter {
    /** 上传评论图片 */
    public static final int FS_UPLOAD_IMAGE = 1;
    /** 发布评论 */
    public static final int PRODUCT_ADD_COMMENT = 2;

    public MallCommendProductPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 上传评论图片
     *
     * @param url 文件地址
     */
    public void uploadProductPic(String url) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        // An exception while preparing the file or the request is printed, the dialog is
        // dismissed and a failure toast is shown.
        try {
            File file = BitmapUtils.getFile(BitmapUtils.getSmallBitmap(url.replace("file:///", "")));
            Map<String, String> headerMap = new HashMap<>();
            // The token comes from the preference key "token" and falls back to an empty string,
            // so the header is sent even when no token is stored.
            headerMap.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
            // Sends one multipart part named "file" that carries the file's own name.
            OkHttpUtils.post()
                    .addFile("file", file.getName(), file)
                    .url("https://doc.shop.example/api/app/fs/upload/image")
                    .headers(headerMap)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // Transport errors log the message, toast a generic failure and close
                            // the dialog, and the view gets no callback.
                            LogUtils.e("OKHttpUtils", "error : " + e.getMessage());
                            ToastUtils.showToast(mContext, "上传图片失败！");
                            dismissDialog();
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            LogUtils.e("OKHttpUtils", "response : " + response);
                            dismissDialog();
                            JSONObject jsonObject = JSON.parseObject(response);
                            // The integer "result" field is mapped to a RespCode; only SUCCESS
                            // forwards the untyped "data" object to the view under
                            // FS_UPLOAD_IMAGE.
                            RespCode resultCode = RespCode.valueof(jsonObject.getIntValue("result"));
                            if (resultCode == RespCode.SUCCESS) {
                                Object data = jsonObject.get("data");
                                mViewRef.get().result(FS_UPLOAD_IMAGE, data);
                                ToastUtils.showToast(mContext, "上传图片成功！");
                            } else {
                                // A reply that parses but carries a non-success code shows the
                                // same failure toast as a transport error.
                                ToastUtils.showToast(mContext, "上传图片失败！");
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            ToastUtils.showToast(mContext, "上传图片失败！");
        }
    }

    /**
     * 商品评论添加
     */
    public void addCommend(ProductAddCommendBean bean) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        final String json = JsonUtil.toJson(bean);
        mHttpModel.postBody(PRODUCT_ADD_COMMENT, "https://doc.shop.example/api/app/product/addComments", json, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                dismissDialog();
                // The response is discarded, and null is delivered as the completion signal.
                mViewRef.get().result(PRODUCT_ADD_COMMENT, null);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

}
