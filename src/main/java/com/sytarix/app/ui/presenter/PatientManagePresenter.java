/*
 * Wraps the patient-management network calls for one attached view and turns each server reply
 * into a call to view.result with a request code from the table below. Each loader checks the
 * network, optionally shows a wait dialog, sends form or JSON data through mHttpModel, then on
 * success parses the reply string and hands it to the view; on failure it dismisses the dialog and
 * mostly toasts the message. The only pure-local step is dealFollowUpList, which groups patients
 * into day sections for display.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.sytarix.app.bean.BlackPatientBean;
import com.sytarix.app.bean.Face2FaceQRCode;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.PatientPrescribeRecord;
import com.sytarix.app.bean.QueryListRequest;
import com.sytarix.app.bean.WaitingForFollowUpSection;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PatientManagePresenter extends BasePresenter {

    /**
     * Request codes given to HttpModel and echoed back as the first argument of view.result, so
     * the view can tell which call produced a payload.
     */
    public static final int REQUEST_MY_PATIENT = 0;
    public static final int REQUEST_CONTACT_LIST = 1;
    public static final int REQUEST_WAITING_FOR_FOLLOWUP = 2;
    public static final int REQUEST_EDIT_PATIENT_REMARK = 3;
    public static final int REQUEST_LOAD_PATIENT_PRESCRIBE_LIST = 4;
    public static final int REQUETS_ADD_PATIENT = 5;
    public static final int REQUEST_SHARE_INFO = 6;
    public static final int GET_PATIENT = 7;
    public static final int INQUIRY_USER_QUERY = 9;
    public static final int PATIENT_BLACK = 10;
    public static final int QUERY_SEE_A_DOCTOR = 11;

    public PatientManagePresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * Unlike the other list loaders this posts a JSON body to a different host and passes the raw
     * reply to the view without parsing it; nothing is sent and no dialog appears when
     * isNetworkUnavailable() is true.
     */
    public void caseQueryList(int page,int pageSize,String pkPatient) {
        if (isNetworkUnavailable()) return;
        QueryListRequest queryListRequest=new QueryListRequest();
        queryListRequest.page = page;
        queryListRequest.pageSize = pageSize;
        queryListRequest.pkPatient = pkPatient;
        showWaitDialog();
        mHttpModel.postBody(QUERY_SEE_A_DOCTOR, "https://doc.clinic.example/api/app/case/querySeeADoctor", JsonUtil.toJson(queryListRequest), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissDialog();
                mViewRef.get().result(QUERY_SEE_A_DOCTOR, obj);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 获取病人列表
     */
    public void getPatientList(int page , int rows ,String keyword,boolean isShowLoading) {
        if (isNetworkUnavailable()) return;
        if (isShowLoading)
            showWaitDialog();
        // page and rows go as decimal strings; the patient filter is added only for a non-empty
        // keyword, so null or "" means an unfiltered list.
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        if (!TextUtils.isEmpty(keyword))
            params.put("patient", keyword);
        mHttpModel.post(REQUEST_MY_PATIENT, "https://api.clinic.example/api/app/user/patient/lately", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                // The dialog is dismissed under the same isShowLoading test that showed it, so a
                // silent refresh never dismisses a dialog it did not open.
                if (isShowLoading)
                    dismissDialog();
                // The reply is cast to String and parsed as a PatientInfo list before delivery.
                List<PatientInfo> list = JsonUtil.fromJson((String) obj, PatientInfo.class);
                mViewRef.get().result(REQUEST_MY_PATIENT, list);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isShowLoading)
                    dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 获取联系人列表
     */
    public void getContactList(int page , int rows ,String keyword,boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading)
            showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        if (!TextUtils.isEmpty(keyword))
            params.put("patient", keyword);
        // Same parameters and handling as getPatientList, but against the load endpoint, with
        // results under REQUEST_CONTACT_LIST.
        mHttpModel.post(REQUEST_CONTACT_LIST, "https://api.clinic.example/api/app/user/patient/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                if (isShowLoading)
                    dismissDialog();
                List<PatientInfo> list = JsonUtil.fromJson((String) obj, PatientInfo.class);
                mViewRef.get().result(REQUEST_CONTACT_LIST, list);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isShowLoading)
                    dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }


    /**
     * 获取黑名单列表
     */
    public void getBlackList() {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        // Only black=1 is sent, with no page or rows; the parsed list comes back under
        // REQUEST_CONTACT_LIST, the same code and endpoint as getContactList.
        params.put("black", "1");
        mHttpModel.post(REQUEST_CONTACT_LIST, "https://api.clinic.example/api/app/user/patient/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissDialog();
                List<PatientInfo> list = JsonUtil.fromJson((String) obj, PatientInfo.class);
                mViewRef.get().result(REQUEST_CONTACT_LIST, list);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * Sends the isblack flag and patient key as a JSON body with no network check and no wait
     * dialog of its own.
     */
    public void patientBlack( int  isblack,String pk_patient) {
        BlackPatientBean patientInfo = new BlackPatientBean();
        patientInfo.pk_patient = pk_patient;
        patientInfo.isblack = isblack;
        mHttpModel.postBody(PATIENT_BLACK, "https://api.clinic.example/api/app/user/patient/black", JsonUtil.toJson(patientInfo), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                // On success the blacklist is reloaded through getBlackList, which shows and
                // dismisses its own dialog, before the toast appears.
                getBlackList();
                ToastUtils.showToast(mContext, "解除成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtils.showToast(mContext, msg);
            }
        });
    }
    /**
     * 获取待复查列表
     */
    public void getWaitingFollowUpList(int page,int rows,String keyword,boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading)
            showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        if (!TextUtils.isEmpty(keyword))
            params.put("patient", keyword);

        // Same pattern as getPatientList against the follow endpoint, delivering under
        // REQUEST_WAITING_FOR_FOLLOWUP.
        mHttpModel.post(REQUEST_WAITING_FOR_FOLLOWUP, "https://api.clinic.example/api/app/user/patient/follow", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                if (isShowLoading)
                    dismissDialog();
                List<PatientInfo> list = JsonUtil.fromJson((String) obj, PatientInfo.class);
                mViewRef.get().result(REQUEST_WAITING_FOR_FOLLOWUP, list);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isShowLoading)
                    dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 处理待复查数据
     */
    public  List<WaitingForFollowUpSection> dealFollowUpList(List<PatientInfo> mList,List<WaitingForFollowUpSection> dataBean) {
        // Rebuilds the full patient list from the item sections already shown (header sections
        // have a null t and are skipped) followed by mList, which must be non-null; this lets a
        // new page merge into existing day groups.
        List<PatientInfo> list = new ArrayList<>();
        if (dataBean != null && dataBean.size() != 0) {
            for (WaitingForFollowUpSection data : dataBean) {
                if (data.t != null) list.add(data.t);
            }
        }
        list.addAll(mList);
        // First pass collects the distinct day keys; values are filled in by the next loop.
        Map<String, List<PatientInfo>> map = new HashMap<>();
        for (PatientInfo data : list) {
            // Patients with an empty fluptime get today's day as their key, because formatDate
            // substitutes the current date.
            String date = formatDate(data.getFluptime());
            if (!TextUtils.isEmpty(date))
                map.put(date, null);
        }
        // Replacing the value of an existing key while iterating entrySet is not a structural
        // change, so this loop does not throw ConcurrentModificationException.
        for (Map.Entry<String, List<PatientInfo>> entry : map.entrySet()) {
            List<PatientInfo> resultDatas = new ArrayList<>();
            for (PatientInfo data : list) {
                String date1 = formatDate(data.getFluptime());
                if (!TextUtils.isEmpty(date1))
                    if (date1.equals(entry.getKey()))
                        resultDatas.add(data);
            }
            map.put(entry.getKey(), resultDatas);
        }
        List<WaitingForFollowUpSection> resultList = new ArrayList<>();
        // Output is one header section per day followed by that day's patients; for three
        // patients, two on the same day, this gives 2 headers plus 3 items, 5 sections. Day order
        // follows HashMap iteration, not the calendar.
        for (Map.Entry<String, List<PatientInfo>> entry : map.entrySet()) {
            resultList.add(new WaitingForFollowUpSection(true, entry.getKey()));
            for (PatientInfo data : entry.getValue()) {
                resultList.add(new WaitingForFollowUpSection(data));
            }
        }
        return resultList;
    }

    /**
     * Parses yyyy/MM/dd hh:mm:ss and reformats to a yyyy年MM月dd日 day string; empty input yields
     * today's day, and unparseable input is returned unchanged, so it becomes its own group key.
     */
    private String formatDate(String resource) {
        SimpleDateFormat sf = new SimpleDateFormat("yyyy/MM/dd hh:mm:ss");
        try {
            Date date = TextUtils.isEmpty(resource) ? new Date() : sf.parse(resource);
            return new SimpleDateFormat("yyyy年MM月dd日").format(date);
        } catch (ParseException e) {
            e.printStackTrace();
            return resource;
        }
    }

    /**
     * 编辑病人备注信息
     */
    public void editPatientRemark(String pk,String remark){
        // The view gets a null payload under REQUEST_EDIT_PATIENT_REMARK, so it learns only that
        // the remark was saved.
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_patient", pk);
        params.put("remark", remark);
        mHttpModel.post(REQUEST_EDIT_PATIENT_REMARK, "https://api.clinic.example/api/app/user/patient/remark", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissDialog();
                mViewRef.get().result(REQUEST_EDIT_PATIENT_REMARK,null);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext,msg);
            }
        });
    }

    /**
     * 获取病人开药记录
     */
    public void loadPatientPrescribeList(String pk,int page,int rows,boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading)
            showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_patient",pk);
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        // Uses the v2 prescribe endpoint, with pk sent as pk_patient, and parses the reply as
        // PatientPrescribeRecord items.
        mHttpModel.post(REQUEST_LOAD_PATIENT_PRESCRIBE_LIST, "https://api.clinic.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                if (isShowLoading)
                    dismissDialog();
                List<PatientPrescribeRecord> list = JsonUtil.fromJson((String) obj, PatientPrescribeRecord.class);
                mViewRef.get().result(REQUEST_LOAD_PATIENT_PRESCRIBE_LIST,list);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isShowLoading)
                    dismissDialog();
                ToastUtils.showToast(mContext,msg);
            }
        });
    }

    /**
     * 就诊记录
     */
    public void loadPatientConsultationList(String pk,boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading)
            showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("userId",pk);
        // A GET to the doc host with pk sent as userId; the raw reply reaches the view unparsed
        // under INQUIRY_USER_QUERY.
        mHttpModel.get(INQUIRY_USER_QUERY, "https://doc.clinic.example/api/app/inquiry/user/query", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                if (isShowLoading)
                    dismissDialog();
                mViewRef.get().result(INQUIRY_USER_QUERY,obj);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (isShowLoading)
                    dismissDialog();
                ToastUtils.showToast(mContext,msg);
            }
        });
    }

    /**
     * 获取添加病人二维码
     */
    public void loadAddPatientQRCode(){
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // A GET with no parameters; the reply is parsed as a single Face2FaceQRCode, and a failure
        // only closes the dialog without a toast.
        mHttpModel.get(REQUETS_ADD_PATIENT, "https://api.clinic.example/api/app/user/sharing/patient", null, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissDialog();
                Face2FaceQRCode qrCode = JsonUtil.toBean((String) obj, Face2FaceQRCode.class);
                mViewRef.get().result(REQUETS_ADD_PATIENT,qrCode);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialog();
            }
        });
    }

    /**
     * 获取面对面建档信息
     */
    public void loadShareInfo(){
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // Same flow as loadAddPatientQRCode but from the subscriber endpoint, delivered under
        // REQUEST_SHARE_INFO and toasting on failure.
        mHttpModel.get(REQUEST_SHARE_INFO, "https://api.clinic.example/api/app/user/sharing/subscriber", null, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissDialog();
                Face2FaceQRCode face2FaceQRCode = JsonUtil.toBean((String) obj, Face2FaceQRCode.class);
                mViewRef.get().result(REQUEST_SHARE_INFO,face2FaceQRCode);
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext,msg);
            }
        });
    }

    /**
     * 获取病人信息
     */
    public void getPatientInfo(String pk_patient){
        // Looks up one patient by key through the load endpoint with a fixed page 1 of 20 rows;
        // there is no network check and no showWaitDialog here.
        Map<String, String> params = new HashMap<>();
        params.put("pk_patient",pk_patient);
        params.put("page", String.valueOf(1));
        params.put("rows", String.valueOf(20));
        mHttpModel.get(GET_PATIENT, "https://api.clinic.example/api/app/user/patient/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int code, Object obj) {
                dismissDialog();
                // An empty reply or empty parsed list ends the call without notifying the view;
                // otherwise only the first patient is delivered under GET_PATIENT.
                if (TextUtils.isEmpty(obj.toString())) {
                    return;
                }
                List<PatientInfo> patientInfos = JsonUtil.fromJson(obj.toString(), PatientInfo.class);
                if (patientInfos == null || patientInfos.size() == 0)
                    return;
                mViewRef.get().result(GET_PATIENT, patientInfos.get(0));
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }
}
