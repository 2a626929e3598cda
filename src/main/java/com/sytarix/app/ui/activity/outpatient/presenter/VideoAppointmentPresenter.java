/*
 * Changes the doctor's video-consultation settings and manages video appointment rules. The three
 * settings calls post a form with the new value plus the unixtimestamp cached in SPUtil, and they
 * share this presenter's own onSuccess. That callback parses the returned user JSON in setUser and
 * writes the fields back to SPUtil, including a fresh unixtimestamp. Each settings call therefore
 * sends the timestamp saved from the previous reply, or an empty string if none has been stored.
 * Listing rules also uses the shared callback, while adding rules and number allocation use their
 * own listeners.
 */
package com.sytarix.app.ui.activity.outpatient.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.outpatient.bean.AddOutPatientRule;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class VideoAppointmentPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    /**
     * These request codes drive the switch in the shared onSuccess. GET_VIDEO_APPOINTMENT is the
     * only one of them that the shared listener passes on to the view.
     */
    public static final int VIDEO_VISIT_FEE = 10;
    public static final int VIDEO_VISIT = 11;
    public static final int VIDEO_TOPFEW_FREE = 12;
    public static final int GET_VIDEO_APPOINTMENT = 7;
    public static final int NUMBER_ALLOCATION = 8;
    public static final int ADD_VIDEO_APPOINTMENT = 14;
    public VideoAppointmentPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int requestCode, Object object) {
        // The dialog is dismissed before the switch, so it is closed for every code, including
        // codes the switch ignores.
        dismissDialog();
        switch (requestCode) {
            case GET_VIDEO_APPOINTMENT:
                mViewRef.get().result(GET_VIDEO_APPOINTMENT, object);
                break;
            case VIDEO_VISIT_FEE:
            case VIDEO_VISIT:
            case VIDEO_TOPFEW_FREE:
                // All three settings replies are read as a JSON string of the updated user, and
                // the cast requires the reply object to be a String.
                setUser((String) object);
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailure(int errorCode, String error) {
        dismissDialog();
        ToastUtils.showToast(mContext, error);
    }

    /**
     * 视频问诊开关
     */
    public void videoVisitSwitch(int status) {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("ivideo_visit", status + "");
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        mHttpModel.post(VIDEO_VISIT, "https://api.medical.example/api/app/user/video_visit", map, this);
    }

    /**
     * 设置免费条数
     */
    public void setVideoFreeTimes(String status) {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("video_topfew_free", status);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        mHttpModel.post(VIDEO_TOPFEW_FREE, "https://api.medical.example/api/app/user/video_topfew_free", map, this);
    }

    /**
     * feeNumber is sent as given under video_visit_fee, and the reply refreshes the cached user
     * fields like the other settings calls do.
     */
    public void setFreeFee(String feeNumber) {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("video_visit_fee", feeNumber);
        map.put("unixtimestamp", SPUtil.getString(mContext, "unixtimestamp", ""));
        mHttpModel.post(VIDEO_VISIT_FEE, "https://api.medical.example/api/app/user/video_visit_fee", map, this);
    }



    /**
     * Copies the user fields from the reply into SPUtil under fixed keys. Some keys differ from
     * their getters: ivideo_visit is stored as video_visit_switch, twfz_topfew_free as free_times,
     * and issecurity as chfdrugecurity. When tracing a setting, search for the key rather than the
     * field.
     */
    private void setUser(String result) {
        UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
        // The unixtimestamp stored here is the one the next settings call sends back.
        SPUtil.putString(mContext, "unixtimestamp", userInfo.getUnixtimestamp());
        SPUtil.putString(mContext, "defconsultationfee", userInfo.getDefconsultationfee());
        SPUtil.putInt(mContext, "graphicconsultation", userInfo.getGraphicconsultation());
        SPUtil.putInt(mContext, "video_visit_switch", userInfo.getIvideo_visit());
        SPUtil.putInt(mContext, "hyaopustore_switch", userInfo.getHyaopustore());
        SPUtil.putString(mContext, "graphicconsultationfee", userInfo.getGraphicconsultationfee());
        SPUtil.putInt(mContext, "chfdrugecurity", userInfo.getIssecurity());
        SPUtil.putString(mContext, "autograph", userInfo.getAutograph());
        SPUtil.putString(mContext, "portrait", userInfo.getPortrait());
        SPUtil.putInt(mContext, "free_times", userInfo.getTwfz_topfew_free());
        SPUtil.putInt(mContext, "video_topfew_free", userInfo.getVideo_topfew_free());
        SPUtil.putString(mContext, "video_visit_fee", userInfo.getVideo_visit_fee());
    }

    //视频预约规则列表
    public void getVideoAppointmentList() {
        showWaitDialog();
        // The rule list is fetched with no query parameters. Its reply reaches the view through
        // the shared onSuccess under GET_VIDEO_APPOINTMENT.
        HashMap<String, String> requestData = new HashMap<>();
        mHttpModel.get(GET_VIDEO_APPOINTMENT, "https://doc.medical.example/api/app/appointment/videoAppointment"
                , requestData, this);
    }

    //添加出诊视频预约
    public void addVideoAppointment(AddOutPatientRule addVideoAppointment) {
        // The rule object is serialised to JSON as the request body. This method opens no wait
        // dialog itself and makes no network check.
        String requestBody = JsonUtil.toJson(addVideoAppointment);
        mHttpModel.postBody(ADD_VIDEO_APPOINTMENT, "https://doc.medical.example/api/app/appointment/addVideoAppointment", requestBody,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {
                        dismissDialog();
                        // An empty reply stops here without calling the view, so the view only
                        // gets ADD_VIDEO_APPOINTMENT for a non-empty result.
                        if (TextUtils.isEmpty(object.toString())) {
                            return;
                        }
                        mViewRef.get().result(ADD_VIDEO_APPOINTMENT, object);
                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }
    //号源分配
    public void numberAllocation() {
        // Sends a GET with no parameters. A successful reply is discarded, and only a failure
        // reaches the user, as a toast.
        HashMap<String, String> requestData = new HashMap<>();
        mHttpModel.get(NUMBER_ALLOCATION, "https://doc.medical.example/api/app/appointment/numberAllocation"
                , requestData, new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object object) {

                    }

                    @Override
                    public void onFailure(int errorCode, String error) {
                        ToastUtils.showToast(mContext, error);
                    }
                });
    }
}
