/*
 * Handles case records for this screen. It adds, updates and lists them, looks up prescription
 * details and queries medical-record lists. It also lets the user pick images or videos and
 * uploads images as multipart forms. Each network call checks the network, then sends a JSON body
 * or form parameters. Each call has its own anonymous listener, which dismisses the wait dialog
 * and either forwards the result to the view under its request code or toasts the error. Picked
 * media comes back through onActivityResult as a list of Cases. Image uploads run either for one
 * path or for a list set with setImagePaths. In the list case, each upload starts the next one
 * from its callback.
 */
package com.sytarix.app.ui.presenter;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.Cases;
import com.sytarix.app.bean.QueryListRequest;
import com.sytarix.app.bean.QueryMedicalListRequest;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.app.utils.PhotoUtil;
import com.sytarix.app.view.CaseFileDialog;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.impl.RespCode;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.builder.PostFormBuilder;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

public class AddEditBingLiPresenter extends UploadPresenter {

    /**
     * Request codes are passed to the view with each result, so the view's single result callback
     * can tell the replies apart.
     */
    public static final int CASE_ADD = 0;
    public static final int CASE_UPDATE = 2;
    public static final int ORDER_DETAILS = 3;
    public static final int CASE_QUERY_LIST = 4;

    /**
     * 上传图片
     */
    public static final int FS_UPLOAD_IMAGE = 5;
    /**
     * Request code for the picker launched from selectCaseFile. onActivityResult only handles
     * results that carry this code.
     */
    public static final int UPLOAD_IMG = 160;

    public static final int MEDICAL_RECORD_QUERY_LIST = 6;



    /**
     * Projection with only the media data column. It is used only to check whether the content
     * resolver can query a picked URI.
     */
    private String[] proj = {MediaStore.Images.Media.DATA};

    /**
     * List read by index in uploadImage(int). setImagePaths replaces it with the caller's own list
     * object, so later changes to that list are seen by uploads still in progress.
     */
    private List<String> imagePaths=new ArrayList<>();

    public AddEditBingLiPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    public void selectCaseFile() {
        // The cast requires mContext to be an Activity; any other context throws
        // ClassCastException here.
        CaseFileDialog caseFileDialog = new CaseFileDialog((Activity) mContext);
        caseFileDialog.show();
        // Both choices launch with UPLOAD_IMG, so picked images and videos arrive in
        // onActivityResult under the same code.
        caseFileDialog.setOnCaseFileListener(new CaseFileDialog.OnCaseFileListener() {
            @Override
            public void onOpenImg() {
                toPhoto(UPLOAD_IMG);
            }

            @Override
            public void onOpenVideo() {
                toVideo(UPLOAD_IMG);
            }
        });
    }

    /**
     * 病历添加
     *
     * @param bean
     */
    public void caseAdd(BingLiBean bean) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        // The bean is serialized to JSON and sent as the request body. The server reply is
        // forwarded to the view unchanged.
        mHttpModel.postBody(CASE_ADD, "https://doc.clinic.example/api/app/case/add", JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(CASE_ADD, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    /**
     * 病历列表
     *
     * @param page
     * @param rows
     */
    public void caseQueryList(int page, int rows, String id) {
        if (isNetworkUnavailable()) {
            return;
        }
        // The request body carries page, pageSize and the given id.
        QueryListRequest queryRequest = new QueryListRequest();
        queryRequest.page = page;
        queryRequest.pageSize = rows;
        queryRequest.id = id;
        showWaitDialog();
        mHttpModel.postBody(CASE_QUERY_LIST, "https://doc.clinic.example/api/app/case/query", JsonUtil.toJson(queryRequest), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(CASE_QUERY_LIST, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    public void caseUpdate(BingLiBean bean) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        mHttpModel.postBody(CASE_UPDATE, "https://doc.clinic.example/api/app/case/update", JsonUtil.toJson(bean), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(CASE_UPDATE, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    /**
     * 处方详情
     *
     * @param pk_prescribe
     */
    public void getDetails(String pk_prescribe) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", pk_prescribe);
        // The prescription key is sent as the form parameter pk_prescribe.
        mHttpModel.post(ORDER_DETAILS, "https://api.clinic.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(ORDER_DETAILS, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    public void setImagePaths(List<String> imagePaths){
        this.imagePaths = imagePaths;
    }

    /**
     * Uploads the image at imagePaths[index], then calls itself with index + 1. It does this after
     * a success, a server-side failure, a network error or a local exception, so one bad image
     * does not stop the rest. Start with 0 to upload every path: with three paths it runs for 0, 1
     * and 2, then index 3 hits the end check. Each step shows and dismisses its own wait dialog.
     */
    public void uploadImage(final int index) {
        // End of the chain; an empty list returns at once with only the log line.
        if (index >= imagePaths.size()) {
            Log.d("Upload", "All images uploaded successfully");
            return;
        }
        // If the network is unavailable at any step, the chain ends there and the remaining paths
        // are not attempted.
        if (isNetworkUnavailable()) {
            return;
        }
        String imagePath = imagePaths.get(index);
        showWaitDialog();
        try {
            Bitmap bitmap = BitmapUtils.getSmallBitmap(imagePath.replace("file:///", ""));
            File upFile = BitmapUtils.getFile(bitmap);
            Map<String, String> headers = new HashMap<>();
            // The saved token is read from shared preferences under "token", defaulting to an
            // empty string, and sent as a request header.
            headers.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
            PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile("file", upFile.getName(), upFile)
                    .url("https://doc.clinic.example/api/app/fs/upload/image");
            postFormBuilder.headers(headers).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToast(mContext, "上传图片失败！");
                    dismissDialog();
                    uploadImage(index + 1);
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissDialog();
                    JSONObject jsonObject = JSON.parseObject(response);
                    // The integer "result" field of the JSON reply is mapped to a RespCode. Only
                    // SUCCESS forwards the "data" field to the view under FS_UPLOAD_IMAGE.
                    RespCode respCode = RespCode.valueof(jsonObject.getIntValue("result"));
                    if (respCode == RespCode.SUCCESS) {
                        mViewRef.get().result(FS_UPLOAD_IMAGE, jsonObject.get("data"));
                        ToastUtils.showToast(mContext, "上传图片成功！");
                    } else {
                        ToastUtils.showToast(mContext, "上传图片失败！");
                    }
                    // Moves on to the next image whether this one succeeded or not.
                    uploadImage(index + 1);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(mContext, "上传图片失败！");
            dismissDialog();
            uploadImage(index + 1);
        }
    }

    /**
     * Single-path variant with the same steps. It does not touch imagePaths and does not chain to
     * another upload.
     */
    public void uploadImage(String path) {
        if (isNetworkUnavailable()) {
            return;
        }
        String imagePath = path;
        showWaitDialog();
        try {
            Bitmap bitmap = BitmapUtils.getSmallBitmap(imagePath.replace("file:///", ""));
            File upFile = BitmapUtils.getFile(bitmap);
            Map<String, String> headers = new HashMap<>();
            headers.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
            PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile("file", upFile.getName(), upFile)
                    .url("https://doc.clinic.example/api/app/fs/upload/image");
            postFormBuilder.headers(headers).build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToast(mContext, "上传图片失败！");
                    dismissDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissDialog();
                    JSONObject jsonObject = JSON.parseObject(response);
                    RespCode respCode = RespCode.valueof(jsonObject.getIntValue("result"));
                    if (respCode == RespCode.SUCCESS) {
                        mViewRef.get().result(FS_UPLOAD_IMAGE, jsonObject.get("data"));
                        ToastUtils.showToast(mContext, "上传图片成功！");
                    } else {
                        ToastUtils.showToast(mContext, "上传图片失败！");
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.showToast(mContext, "上传图片失败！");
            dismissDialog();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A fresh list is built on each call. The view is notified only when the request code
        // matches and the intent carries ClipData with at least one item; a result without
        // ClipData delivers nothing.
        List<Cases> mData = new ArrayList<>();
        if (UPLOAD_IMG == requestCode) {
            if (null != data && null != data.getClipData() && data.getClipData().getItemCount() > 0) {
                for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                    ClipData.Item uri = data.getClipData().getItemAt(i);
                    Uri photoUri = uri.getUri();
                    // The query only checks whether the URI can be resolved. A null cursor makes
                    // the code fall back to a URI taken from the whole intent; otherwise the
                    // cursor is closed right away.
                    Cursor cursor = mContext.getContentResolver().query(photoUri, proj, null, null, null);
                    if (null == cursor) {
                        photoUri = PhotoUtil.getUri(mContext, data);
                    } else {
                        cursor.close();
                    }
                    String photoURL = PhotoUtil.getFilePathByFileUri(mContext, photoUri);
                    // Each resolved file path is wrapped in a Cases object, keeping the order of
                    // the picked items.
                    Cases urlBean=new Cases(photoURL);
                    mData.add(urlBean);
                }
                // The whole list is sent to the view once, after every picked item has been
                // converted.
                mViewRef.get().result(UPLOAD_IMG, mData);
            }
        }
    }

    public void medicalRecordQueryList(QueryMedicalListRequest request) {
        if (isNetworkUnavailable()) {
            return;
        }
        // Posts the request object as JSON and forwards the reply under MEDICAL_RECORD_QUERY_LIST.
        mHttpModel.postBody(MEDICAL_RECORD_QUERY_LIST, "https://doc.clinic.example/api/app/medical-record/query", JsonUtil.toJson(request), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int method, Object result) {
                dismissDialog();
                mViewRef.get().result(MEDICAL_RECORD_QUERY_LIST, result);
            }

            @Override
            public void onFailure(int method, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }
}
