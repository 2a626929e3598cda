/*
 * Submits a custom prescription order, made of a form plus one case image, and loads the details
 * of an existing prescription order. submit goes through its own UploadModelImpl as a file upload,
 * while loadOrderDetail uses the shared HTTP model with a form post. Both parse the JSON reply
 * into a bean before passing it to the view, and both toast the error text on failure.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.TakePhotoResult;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.impl.UploadModel;
import com.sytarix.httpcore.impl.UploadModelImpl;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CustomizationPresenter extends BasePresenter {
    public static final int CUSTOMI = 1;//定制提交
    public static final int REQUEST_LOAD_ORDER_DETAIL = 2;//详情

    public CustomizationPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    public void submit(String drugTypeId,String drugCount,String packDescription,String additionalRemarks,String content,String drugLevelId) {
        // content is the path of the case image. Without it the method toasts a prompt and sends
        // nothing. This method makes no network check, unlike loadOrderDetail.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showToast(mContext, "请选择病例图片");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("pk_drugtype", drugTypeId);
        params.put("drug_count", drugCount);
        params.put("additionalremarks", additionalRemarks);
        params.put("packdescription", packDescription);
        // A null or empty level id is sent as an empty string, while the other fields go into the
        // map as given.
        params.put("pk_druglevel", TextUtils.isEmpty(drugLevelId) ? "" : drugLevelId);


        Map<String, String> map = new HashMap<>();
        // All order fields travel as one JSON string in the prescribe form field, next to the file
        // part.
        map.put("prescribe", JsonUtil.toJson(params));

        Map<String, File> files = new HashMap<>();
        // The path serves both as the key of the file part and as the location the File is read
        // from.
        files.put(content, new File(content));

        showWaitDialog("上传数据···", false, null);
        // A new upload model is built for every submit instead of using mHttpModel; this model's
        // post is the one that takes the file map.
        UploadModel uploadModel = new UploadModelImpl(mContext);
        uploadModel.post(CUSTOMI, "https://api.clinic.example/api/app/bus/prescribe/Customi", map, files, new UploadModel.OnUploadListener() {

            @Override
            public void onProgress(int requestID, float progress, long total) {

            }

            @Override
            public void onSuccess(int requestID, String result) {
                dismissDialog();
                // The reply string is parsed into TakePhotoResult here, so the view receives the
                // bean rather than raw text.
                TakePhotoResult data = JsonUtil.toBean(result, TakePhotoResult.class);
                mViewRef.get().result(CUSTOMI, data);

            }

            @Override
            public void onFailure(int requestID, String errorMsg) {
                dismissDialog();
                ToastUtils.showToast(mContext, errorMsg);
            }
        });

    }


    /**
     * 订单详情
     */
    public void loadOrderDetail(String orderId) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", orderId);
        mHttpModel.post(REQUEST_LOAD_ORDER_DETAIL, "https://api.clinic.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                // The reply is cast to String before it is parsed into OrderDetails, so this
                // relies on the HTTP model delivering text for this request. Any other type throws
                // ClassCastException.
                OrderDetails result = JsonUtil.toBean((String) data, OrderDetails.class);
                mViewRef.get().result(REQUEST_LOAD_ORDER_DETAIL, result);

            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });

    }
}
