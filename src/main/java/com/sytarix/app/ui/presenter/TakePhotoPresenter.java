/*
 * Handles a photographed-prescription submission plus the order-detail and patient lookups around
 * it. submit checks that an image path and patient name are present, packs the prescription fields
 * into a JSON string sent as the single "prescribe" form parameter, and uploads it with the image
 * file through a new UploadModelImpl. loadOrderDetail and getPatientInfo post through the HTTP
 * model created in the constructor. Each success is parsed into a bean and passed to the view
 * keyed by PHOTO, REQUEST_LOAD_ORDER_DETAIL or PATIENT_INFO.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.TakePhotoResult;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.impl.UploadModel;
import com.sytarix.httpcore.impl.UploadModelImpl;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TakePhotoPresenter extends BasePresenter {
    /**
     * 病例
     */
    public static final int PHOTO = 0x01;
    /**
     * 订单详情
     */
    public static final int REQUEST_LOAD_ORDER_DETAIL = 0x02;
    /**
     * 患者详情
     */
    public static final int PATIENT_INFO = 0x03;


    public TakePhotoPresenter(Context mContext) {
        super(mContext);
        // Needed by loadOrderDetail and getPatientInfo; submit uses its own upload model instead.
        setHttpModel();
    }

    /**
     * 提交
     *
     * @param pk_patient               患者主键
     * @param cellphone                联系电话
     * @param pk_drugtype              类别
     * @param patient                  患者姓名
     * @param sex                      性别
     * @param age                      年龄
     * @param dialectical              病症
     * @param path                     病例图片路径
     * @param path_prescribe_sol       类型
     * @param drugCount                剂数
     * @param drugEveryday             服法
     * @param drugFrequency            频次
     * @param path_prescribe_sol_count 发送方式
     */
    public void submit(String pk_patient, String cellphone, String pk_drugtype, String patient, String sex, String age, String dialectical,
                       String path, String path_prescribe_sol, String drugCount, String drugEveryday, String drugFrequency, int path_prescribe_sol_count) {
        String url = "https://api.clinic.example/api/app/bus/prescribe/Photo";
        // Checks run in order, so with both image and name missing only the image prompt appears,
        // and nothing is sent and no dialog is shown.
        if (TextUtils.isEmpty(path)) {
            ToastUtils.showToast(mContext, "请选择病例图片");
            return;
        }

        if (TextUtils.isEmpty(patient)) {
            ToastUtils.showToast(mContext, "请输入患者姓名");
            return;
        }


        //封装JSON
        Map<String, Object> map = new HashMap<>();
        // sendType is stored as the int itself, unlike the other fields, so it goes into the JSON
        // as a number rather than a string.
        map.put("sendType", path_prescribe_sol_count);
        // pk_patient is left out entirely when empty rather than being sent as an empty string.
        if (!TextUtils.isEmpty(pk_patient))
            map.put("pk_patient", pk_patient);
        map.put("cellphone", cellphone);
        map.put("patient", patient);
        map.put("sex", sex);
        // An empty or null age is sent as "0", so the key always carries a value.
        map.put("age", TextUtils.isEmpty(age) ? "0" : age);
        map.put("dialectical", dialectical);
        map.put("pk_drugtype", pk_drugtype);
        // An empty or null level becomes "", so this key is never null in the JSON.
        map.put("pk_druglevel", TextUtils.isEmpty(path_prescribe_sol) ? "" : path_prescribe_sol);
        map.put("drug_count", drugCount);
        map.put("drug_evyday", drugEveryday);
        map.put("drug_frequency", drugFrequency);
        String json = JsonUtil.toJson(map);
        //封装参数
        Map<String, String> params = new HashMap<>();
        // The whole prescription travels as one JSON string under "prescribe" next to the file
        // part.
        params.put("prescribe", json);
        //封装图片
        Map<String, File> maps = new HashMap<>();
        // The file map is keyed by the local path itself and holds exactly one image entry.
        maps.put(path, new File(path));

        //上传
        showWaitDialog("上传数据···", false, null);
        new UploadModelImpl(mContext).post(PHOTO, url, params, maps, new UploadModel.OnUploadListener() {
            @Override
            public void onSuccess(int what, String result) {
                dismissDialog();
                TakePhotoResult photoResult = JsonUtil.toBean(result, TakePhotoResult.class);
                mViewRef.get().result(PHOTO, photoResult);
            }

            @Override
            public void onProgress(int what, float progress, long total) {

            }

            @Override
            public void onFailure(int what, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }


    /**
     * 订单详情
     *
     * @param key_prescribe 处方主键
     */
    public void loadOrderDetail(String key_prescribe) {
        // Returns before showing the dialog when offline, so no dialog is left open.
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", key_prescribe);

        mHttpModel.post(REQUEST_LOAD_ORDER_DETAIL, "https://api.clinic.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {


            @Override
            public void onSuccess(int what, Object result) {
                dismissDialog();
                OrderDetails details = JsonUtil.toBean((String) result, OrderDetails.class);
                mViewRef.get().result(REQUEST_LOAD_ORDER_DETAIL, details);
            }

            @Override
            public void onFailure(int what, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }

    /**
     * 获取患者信息
     *
     * @param pkPatient 患者主键
     */
    public void getPatientInfo(String pkPatient) {
        // An empty key skips the request; this lookup shows no dialog, and a failure leaves the
        // view untouched.
        if (TextUtils.isEmpty(pkPatient)) return;

        Map<String, String> params = new HashMap<>();
        params.put("pk_patient", pkPatient);
        mHttpModel.post(PATIENT_INFO, "https://api.clinic.example/api/app/user/patient/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object result) {
                String json = (String) result;
                // An empty body or empty list gives the view no callback; otherwise only the first
                // PatientInfo of the parsed list is delivered.
                if (TextUtils.isEmpty(json)) return;

                List<PatientInfo> list = JsonUtil.fromJson(json, PatientInfo.class);
                if (list == null || list.size() == 0) return;
                mViewRef.get().result(PATIENT_INFO, list.get(0));
            }

            @Override
            public void onFailure(int what, String error) {


            }
        });
    }

}
