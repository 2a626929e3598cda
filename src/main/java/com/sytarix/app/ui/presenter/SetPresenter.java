/*
 * Changes a doctor's consultation settings (fees, free counts, on/off switches, signature,
 * prescription security) and runs a few patient and shop lookups. Most setters show a wait dialog
 * and send a request with this presenter as the listener, carrying the "unixtimestamp" saved in
 * shared preferences. When one of the user-setting codes succeeds, setUser parses the returned
 * UserInfo and writes its fields back to preferences, including a fresh unixtimestamp. Each later
 * setter therefore sends the value saved by the previous success. Patient-level changes only show
 * a toast, and the count, product and order lookups use their own inline listeners.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytarix.app.bean.AutographBean;
import com.sytarix.app.bean.BlackPatientBean;
import com.sytarix.app.bean.ChfdrugSecurityBean;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设置列表
 */
public class SetPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    /**
     * Codes handed to mHttpModel with this presenter as the listener come back to onSuccess.
     * PATIENT_COUNT, PRODUCT_QUERY and PRODUCT_ORDER_QUERY go only to inline listeners and to the
     * view.
     */
    public static final int TWFZ_TOPFEW_FREE = 1;
    public static final int SET_CONSULTATION = 2;//设置问诊费用
    public static final int GRAPHIC_CONSULTATION_FEE = 3;//图文问诊费用设置
    public static final int GRAPHIC_CONSULTATION = 4;//图文问诊
    public static final int CHFDRUG_SECURITY = 5;
    public static final int PATIENT_CHFDRUG_SECURITY = 6;
    public static final int PATIENT_INFO = 7;
    public static final int PATIENT_BLACK = 8;
    public static final int AUTOGRAPH = 9;
    public static final int VIDEO_VISIT_FEE = 10;
    public static final int VIDEO_VISIT = 11;
    public static final int VIDEO_TOPFEW_FREE = 12;
    public static final int HYAOPUSTORE = 13;
    public static final int PATIENT_COUNT = 14;


    public static final int PRODUCT_QUERY = 15;//获取商品列表
    public static final int PRODUCT_ORDER_QUERY = 16;//获取用户购买商品的订单列表


    public SetPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        dismissDialog();
        switch (requestCode) {
            // Every code in this group answers with the updated user record, so they all share
            // setUser. A new setter whose response is a UserInfo needs its code added here.
            case TWFZ_TOPFEW_FREE:
            case SET_CONSULTATION://问诊费用
            case GRAPHIC_CONSULTATION_FEE:
            case GRAPHIC_CONSULTATION:
            case CHFDRUG_SECURITY:
            case AUTOGRAPH:
            case VIDEO_VISIT_FEE:
            case VIDEO_VISIT:
            case VIDEO_TOPFEW_FREE:
            case HYAOPUSTORE:
                setUser((String) object);
                break;
            // Changes to a single patient's security and blacklist status return nothing the
            // client stores, so the user only sees a centered success toast.
            case PATIENT_CHFDRUG_SECURITY:
                ToastUtils.showToastCenter(mContext, "设置成功");
                break;
            case PATIENT_BLACK:
                ToastUtils.showToastCenter(mContext, "设置成功");
                break;
            case PATIENT_INFO:
                setPatientInfo((String) object);
                break;
            default:
                break;

        }
    }

    @Override
    public void onFailure(int requestCode, String error) {
        // A failure for any code here ends in a toast, and the view gets no result call.
        dismissDialog();
        ToastUtils.showToast(mContext, error);
    }


    /**
     * 获取患者信息
     *
     * @param pk_patient 患者id
     */
    public void getPatientInfo(String pk_patient) {
        // An empty patient id sends no request at all.
        if (TextUtils.isEmpty(pk_patient)) {
            return;
        }
        Map<String, String> map = new HashMap<String, String>();
        map.put("pk_patient", pk_patient);
        // Posts only the patient id, with no paging fields.
        mHttpModel.post(PATIENT_INFO, "https://api.medapp.example/api/app/user/patient/load", map, this);
    }

    private void setPatientInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return;
        }
        List<PatientInfo> list = JsonUtil.fromJson(json, PatientInfo.class);
        // Only the first matching record reaches the view. If none match, there is no callback.
        if (list == null || list.size() == 0) {
            return;//查询不到该患者信息
        }
        mViewRef.get().result(PATIENT_INFO, list.get(0));
    }

    /**
     * 设置默认问诊费用
     *
     * @param defconsultationfee 问诊费用
     */
    public void setConsultation(String defconsultationfee) {
        showWaitDialog();
        Map<String, String> map = new HashMap<String, String>();
        // The fee, the saved timestamp and the saved subscriber key are serialized together and
        // sent as one JSON string in the "subscriber" form field. For example, a fee of "30" goes
        // out as subscriber={"defconsultationfee":"30","unixtimestamp":...,"pk_subscriber":...}.
        map.put("defconsultationfee", defconsultationfee);
        // Falls back to an empty string when no timestamp has been saved.
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        map.put("pk_subscriber", SPUtil.getString(mContext, "pk_subscriber", ""));
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("subscriber", JsonUtil.toJson(map));
        mHttpModel.post(SET_CONSULTATION, "https://api.medapp.example/api/app/user/editordefaultfee", map1, this);

    }

    /**
     * 设置全局处方安全
     *
     * @param issecurity 0 关 1 开
     */
    public void chfdrugSecurity(int issecurity) {
        showWaitDialog();
        ChfdrugSecurityBean bean = new ChfdrugSecurityBean();
        // The account-wide switch is sent as a JSON body together with the saved timestamp. Its
        // success goes through setUser.
        bean.issecurity = issecurity;
        bean.unixtimestamp = SPUtil.getString(mContext, "unixtimestamp", "");
        mHttpModel.postBody(CHFDRUG_SECURITY, "https://api.medapp.example/api/app/user/chfdrug_security", JsonUtil.toJson(bean), this);
    }

    /**
     * 设置单个病例处方安全
     *
     * @param issecurity 0 关 1 开
     */
    public void chfdrugSecurity(int issecurity, String pk_patient) {
        showWaitDialog();
        ChfdrugSecurityBean bean = new ChfdrugSecurityBean();
        // This per-patient variant sends no unixtimestamp. Its success only shows a toast, so the
        // stored user settings are not refreshed.
        bean.pk_patient = pk_patient;
        bean.issecurity = issecurity;
        mHttpModel.postBody(PATIENT_CHFDRUG_SECURITY, "https://api.medapp.example/api/app/user/patient/chfdrug_security", JsonUtil.toJson(bean), this);
    }

    /**
     * 设置黑名单
     *
     * @param isblack 0 关 1 开
     */
    public void patientBlack(int isblack, String pk_patient) {
        showWaitDialog();
        BlackPatientBean blackPatientBean = new BlackPatientBean();
        // Sent as a JSON body carrying the patient id and the 0 or 1 flag.
        blackPatientBean.pk_patient = pk_patient;
        blackPatientBean.isblack = isblack;
        mHttpModel.postBody(PATIENT_BLACK, "https://api.medapp.example/api/app/user/patient/black", JsonUtil.toJson(blackPatientBean), this);
    }

    /**
     * 设置图文咨询开关
     *
     * @param igraphicconsultation 0 关 1 开
     */
    public void graphicConsultation(int igraphicconsultation) {
        showWaitDialog();
        Map<String, String> map = new HashMap<String, String>();
        // The int becomes a string by concatenation, so 1 is sent as "1". It is then wrapped under
        // "subscriber" in the same way as setConsultation.
        map.put("igraphicconsultation", "" + igraphicconsultation);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("subscriber", JsonUtil.toJson(map));
        mHttpModel.post(GRAPHIC_CONSULTATION, "https://api.medapp.example/api/app/user/graphicconsultation", map1, this);
    }

    /**
     * 设置视频问诊开关
     *
     * @param ivideo_visit 0 关 1 开
     */
    public void videoVisitSwitch(int ivideo_visit) {
        showWaitDialog();
        Map<String, String> map = new HashMap<String, String>();
        // Unlike the graphic-consultation switch, these fields are posted flat, without the
        // "subscriber" wrapper.
        map.put("ivideo_visit", "" + ivideo_visit);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        mHttpModel.post(VIDEO_VISIT, "https://api.medapp.example/api/app/user/video_visit", map, this);
    }

    /**
     * 设置药店开关
     *
     * @param hyaopustore 0 关 1 开
     */
    public void hyaopuStore(int hyaopustore) {
        showWaitDialog();
        Map<String, String> map = new HashMap<String, String>();
        // The shop switch response also goes through setUser, whose view callback reports the
        // updated store switch.
        map.put("hyaopustore", "" + hyaopustore);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        mHttpModel.post(HYAOPUSTORE, "https://api.medapp.example/api/store/personal/open_a_shop_store", map, this);
    }

    /**
     * 设置电子签名
     *
     * @param autograph 签名
     */
    public void autograph(String autograph) {
        showWaitDialog();
        AutographBean bean = new AutographBean();
        bean.autograph = autograph;
        // The signature string and the saved timestamp are sent together as a JSON body.
        bean.unixtimestamp = SPUtil.getString(mContext, "unixtimestamp", "");
        mHttpModel.postBody(AUTOGRAPH, "https://api.medapp.example/api/app/user/autograph", JsonUtil.toJson(bean), this);
    }

    /**
     * 设置图文问诊费用
     *
     * @param graphicconsultationfee 图文问诊费用
     */
    public void graphicConsultationFee(String graphicconsultationfee) {
        showWaitDialog();
        Map<String, String> map = new HashMap<String, String>();
        // Uses the same "subscriber" wrapping as setConsultation, but without pk_subscriber.
        map.put("graphicconsultationfee", graphicconsultationfee);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        Map<String, String> map1 = new HashMap<String, String>();
        map1.put("subscriber", JsonUtil.toJson(map));
        mHttpModel.post(GRAPHIC_CONSULTATION_FEE, "https://api.medapp.example/api/app/user/graphicconsultationfee", map1, this);
    }

    public void setFreeTimes(String twfz_topfew_free) {
        showWaitDialog();
        Map<String, String> map = new HashMap<String, String>();
        // Sends the number of free text consultations exactly as the caller's string, together
        // with the saved timestamp.
        map.put("twfz_topfew_free", twfz_topfew_free);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        mHttpModel.post(TWFZ_TOPFEW_FREE, "https://api.medapp.example/api/app/user/twfz_topfew_free", map, this);
    }

    public void setVideoFreeTimes(String twfz_topfew_free) {
        showWaitDialog();
        Map<String, String> map = new HashMap<String, String>();
        // The value goes out under "video_topfew_free", even though the parameter is named
        // twfz_topfew_free.
        map.put("video_topfew_free", twfz_topfew_free);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        mHttpModel.post(VIDEO_TOPFEW_FREE, "https://api.medapp.example/api/app/user/video_topfew_free", map, this);
    }

    /**
     * Fetches the patient count without a wait dialog. The response object is handed to the view
     * unparsed.
     */
    public void getPatients() {
        HashMap<String, String> map = new HashMap<String, String>();
        mHttpModel.post(PATIENT_COUNT, "https://api.medapp.example/api/app/user/patient/count", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int action, Object returnObj) {
                mViewRef.get().result(PATIENT_COUNT, returnObj);
            }

            @Override
            public void onFailure(int action, String info) {
                if (TextUtils.isEmpty(info)) {
                    return;
                }
            }
        });
    }


    public void productQuery() {
        if (isNetworkUnavailable()) return;
        Map<String, String> map = new HashMap<String, String>();
        // Requests the product list with blank category and classification filters.
        map.put("categoryId", "");
        map.put("classificationId", "");
        mHttpModel.get(PRODUCT_QUERY, "https://doc.medapp.example/api/app/product/query", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int action, Object returnObj) {
                dismissDialog();
                String str = (String) returnObj;
                // Each item in the response is parsed as a ProductBean.RecordsBean.
                List<ProductBean.RecordsBean> list = JsonUtil.fromJson(str, ProductBean.RecordsBean.class);
                mViewRef.get().result(PRODUCT_QUERY, list);

            }

            @Override
            public void onFailure(int action, String info) {
                dismissDialog();
                ToastUtils.showToast(mContext, info);

            }
        });

    }


    public void searchOrderList() {
        if (isNetworkUnavailable()) return;
        Map<String, String> map = new HashMap<String, String>();
        // Queries the orders with every filter blank and merge set to "true".
        map.put("productTitle", "");
        map.put("id", "");
        map.put("status", "");
        map.put("merge", String.valueOf(true));
        mHttpModel.get(PRODUCT_ORDER_QUERY, "https://doc.medapp.example/api/app/order/query", map, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int action, Object returnObj) {
                // The order response reaches the view as the raw returned object, and no dialog is
                // involved.
                mViewRef.get().result(PRODUCT_ORDER_QUERY, returnObj);
            }

            @Override
            public void onFailure(int action, String info) {
                ToastUtils.showToast(mContext, info);
            }
        });

    }


    /**
     * 视频问诊费设置
     */
    public void setFreeFee(String video_visit_fee) {
        showWaitDialog();
        Map<String, String> map = new HashMap<String, String>();
        // Sets the video consultation fee. The response is a user record handled by setUser.
        map.put("video_visit_fee", video_visit_fee);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        mHttpModel.post(VIDEO_VISIT_FEE, "https://api.medapp.example/api/app/user/video_visit_fee", map, this);
    }


    /**
     * Mirrors the server's user record into preferences so that other code can read the current
     * settings. Several keys differ from the field names: ivideo_visit is stored as
     * "video_visit_switch", hyaopustore as "hyaopustore_switch", issecurity as "chfdrugecurity"
     * and twfz_topfew_free as "free_times". Readers must use these keys.
     */
    private void setUser(String json) {

        UserInfo userInfo = new Gson().fromJson(json, UserInfo.class);
        // The timestamp saved here is the one every setter sends with its next request.
        SPUtil.putString(mContext, "unixtimestamp", userInfo.getUnixtimestamp());
        SPUtil.putString(mContext, "defconsultationfee", userInfo.getDefconsultationfee());
        SPUtil.putInt(mContext, "graphicconsultation", userInfo.getGraphicconsultation());
        SPUtil.putInt(mContext, "video_visit_switch", userInfo.getIvideo_visit());
        SPUtil.putInt(mContext, "hyaopustore_switch", userInfo.getHyaopustore());
        SPUtil.putString(mContext, "graphicconsultationfee", userInfo.getGraphicconsultationfee());
        SPUtil.putInt(mContext, "chfdrugecurity", userInfo.getIssecurity());
        SPUtil.putString(mContext, "autograph", userInfo.getAutograph());
        SPUtil.putInt(mContext, "free_times", userInfo.getTwfz_topfew_free());
        SPUtil.putInt(mContext, "video_topfew_free", userInfo.getVideo_topfew_free());
        SPUtil.putString(mContext, "video_visit_fee", userInfo.getVideo_visit_fee());
        // Whichever setting changed, the view is told once, under HYAOPUSTORE, with the store
        // switch value. For example, after graphicConsultation(1) succeeds the view still gets
        // result(HYAOPUSTORE, hyaopustore).
        if (mViewRef != null && mViewRef.get() != null) {
            mViewRef.get().result(HYAOPUSTORE, userInfo.getHyaopustore());
        }
    }
}
