/*
 * Backs the main screen. It loads the doctor's profile and caches its fields in shared
 * preferences, and fetches counts for unread notices, patients, prescriptions awaiting review and
 * shop cart items. It also checks for app updates, loads the launch cover image and clears a
 * patient's unread marker. Each call goes through mHttpModel with its own anonymous listener and
 * reports back through mViewRef using the request codes below. The one exception is the cart
 * count, which goes to the MainListener given to setMainListener. Only getUserInfo and
 * getAppUsefulLinks show a wait dialog, and only they and productCartQuery toast errors.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.google.gson.Gson;
import com.sytarix.app.R;
import com.sytarix.app.bean.MsgBean;
import com.sytarix.app.bean.UpdateVersion;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MainPresenter extends BasePresenter {

    /**
     * The view receives these request codes in result; launch and testPush pass the literal codes
     * 11 and 123 instead.
     */
    public static final int REQUEST_USER_INFO = 0;//医生信息
    public static final int REQUEST_APP_USEFUL_LINKS = 1;//app跳转界面
    public static final int REQUEST_APP_VERSION_UPGRADE = 2; //app升级
    public static final int REQUEST_LOAD_MSG_LIST = 3; //加载消息
    public static final int PATIENT_COUNT = 4; //患者数量
    public static final int MGE_GRAPHIC = 5; //去除小红点
    public static final int PRESCRIBE_WAITING = 6; //待审核
    public static final int PRODUCT_CART_QUERY = 7; //商店

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public MainPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 去除小红点
     */
    public void mgeGraphic(String pk_atient) {
        // No wait dialog is shown here. Both callbacks still call dismissDialog, and nothing is
        // reported to the view.
        if (isNetworkUnavailable()) return;
        Map<String, String> param = new HashMap<>();
        param.put("pk_atient", pk_atient);
        mHttpModel.post(MGE_GRAPHIC, "https://api.medclinic.example/api/app/user/patient/mgegraphic", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
            }
        });
    }

    /**
     * 获取用户信息
     */
    public void getUserInfo() {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        mHttpModel.get(REQUEST_USER_INFO, "https://api.medclinic.example/api/app/user/subscriber", null, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
                // The profile is parsed with Gson, and the fields below are written to shared
                // preferences under fixed keys before the view is notified. Anything reading those
                // keys while handling REQUEST_USER_INFO therefore sees the new values.
                // approve_code is the same key the login paths write.
                UserInfo userInfo = new Gson().fromJson((String) t, UserInfo.class);
                SPUtil.putString(mContext, "headImgUrl", userInfo.getApproveImage5());
                SPUtil.putString(mContext, "username", userInfo.getUsername());
                SPUtil.putString(mContext, "job_title", userInfo.getProfessional());
                SPUtil.putString(mContext, "genrecode", userInfo.getGenrecode());
                SPUtil.putString(mContext, "hospital", userInfo.getHospital());
                SPUtil.putInt(mContext, "approve_code", userInfo.getApprove());
                SPUtil.putString(mContext, "defconsultationfee", userInfo.getDefconsultationfee());
                SPUtil.putInt(mContext, "graphicconsultation", userInfo.getGraphicconsultation());//图文
                SPUtil.putInt(mContext, "video_visit_switch", userInfo.getIvideo_visit());//是否开启视频咨询服务
                SPUtil.putInt(mContext, "hyaopustore_switch", userInfo.getHyaopustore());//是否开启商店
                SPUtil.putInt(mContext, "free_times", userInfo.getTwfz_topfew_free());
                SPUtil.putInt(mContext, "video_topfew_free", userInfo.getVideo_topfew_free());
                SPUtil.putString(mContext, "video_visit_fee", userInfo.getVideo_visit_fee());//视频问诊费用
                SPUtil.putInt(mContext, "chfdrugecurity", userInfo.getIssecurity());//是否开启处方单修改属性
                SPUtil.putString(mContext, "portrait", userInfo.getPortrait());
                SPUtil.putString(mContext, "autograph", userInfo.getAutograph());
                SPUtil.putString(mContext, "graphicconsultationfee", userInfo.getGraphicconsultationfee());
                SPUtil.putString(mContext, "unixtimestamp", userInfo.getUnixtimestamp());
                SPUtil.putString(mContext, "pk_subscriber", userInfo.getPk_subscriber());
                SPUtil.putInt(mContext, "internet_application", userInfo.getFilingsflag());//网络备案
                mViewRef.get().result(REQUEST_USER_INFO, userInfo);
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 跳转URL
     */
    public void getAppUsefulLinks() {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> param = new HashMap<String, String>();
        // Links are requested with code "03", but the reply is neither parsed nor passed on, so
        // this call only shows and then dismisses the wait dialog.
        param.put("linkscode", "03");
        mHttpModel.post(REQUEST_APP_USEFUL_LINKS, "https://api.medclinic.example/api/app/bd/bd_usefulLinks", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
            }

            @Override
            public void onFailure(int code, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * app版本更新
     */
    public void getAppVersionUpgrade() {
        if (isNetworkUnavailable()) return;
        HashMap<String, String> param = new HashMap<String, String>();
        mHttpModel.post(REQUEST_APP_VERSION_UPGRADE, "https://api.medclinic.example/api/basic/building/load", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                // The version reply is parsed with fastjson rather than JsonUtil. Failures are
                // ignored, so the view hears nothing when the check fails.
                UpdateVersion version = JSON.parseObject((String) t, UpdateVersion.class);
                mViewRef.get().result(REQUEST_APP_VERSION_UPGRADE, version);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * 获取消息列表
     */
    public void getMsgList() {
        if (isNetworkUnavailable()) return;
        HashMap<String, String> param = new HashMap<String, String>();
        mHttpModel.get(REQUEST_LOAD_MSG_LIST, "https://api.medclinic.example/api/app/user/noticelogs/load", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                // Adds up noticecount across all entries. For example, entries reporting 2, 0 and
                // 3 give 5, and an empty list gives 0; that total is what the view receives.
                List<MsgBean> list = JsonUtil.fromJson((String) t, MsgBean.class);
                Integer count = 0;
                for (MsgBean bean : list) {
                    count += bean.getNoticecount();
                }
                mViewRef.get().result(REQUEST_LOAD_MSG_LIST, count);
            }

            @Override
            public void onFailure(int code, String message) {
            }
        });
    }

    /**
     * 消息提醒推送测试接口
     */
    public void testPush() {
        Map<String, String> param = new HashMap<String, String>();
        param.put("noticecode", "050203");
        param.put("subscriber", "[\"SUBS000000000000\"]");
        // Sends a fixed notice code and subscriber list under request code 123 and ignores both
        // outcomes. No connectivity check is made.
        mHttpModel.post(123, "https://api.medclinic.example/api/basic/noticeing/approve", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {

            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    /**
     * 获取患者列表数量
     */
    public void getPatientCount() {
        if (isNetworkUnavailable()) return;
        HashMap<String, String> param = new HashMap<String, String>();
        mHttpModel.post(PATIENT_COUNT, "https://api.medclinic.example/api/app/user/patient/count", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {

                // The patient count reply is passed on raw, without parsing.
                mViewRef.get().result(PATIENT_COUNT, t);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!TextUtils.isEmpty(message)) {
                }

            }
        });
    }

    /**
     * 获取待审核数量
     */
    public void getPrescribeWaiting() {
        if (isNetworkUnavailable()) return;
        mHttpModel.post(PRESCRIBE_WAITING, "https://api.medclinic.example/api/app/bus/prescribe/waiting", null, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                // The awaiting-review count is passed on raw, and failures are not reported to the
                // view.
                mViewRef.get().result(PRESCRIBE_WAITING, t);
            }

            @Override
            public void onFailure(int code, String message) {
                if (!TextUtils.isEmpty(message)) {
                }

            }
        });
    }

    /**
     * 获取启动页
     */
    public void launch(final ImageView iv) {
        // Unlike the other calls, this request runs without a connectivity check.
        HashMap<String, String> param = new HashMap<String, String>();
        mHttpModel.get(11, "https://api.medclinic.example/api/basic/launch", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                // The whole reply is cached under "launch" as a string. The coverimage field is
                // then read from it and loaded into iv, with R.mipmap.icon as both placeholder and
                // error image.
                SPUtil.putString(mContext, "launch", t+"");
                String url = JsonUtil.getString(t+"", "coverimage");
                ImageLoader.display(mContext, iv, url,R.mipmap.icon, R.mipmap.icon);
            }

            @Override
            public void onFailure(int code, String message) {
                // The cached launch reply is cleared only when the failure code equals 11; other
                // failures leave the previous value in place.
                if (code == 11) {
                    SPUtil.putString(mContext, "launch", "");
                }
            }
        });
    }

    /**
     * 商店购物车查询
     */
    public void productCartQuery() {
        if (isNetworkUnavailable()) return;
        HashMap<String, String> param = new HashMap<String, String>();
        mHttpModel.get(PRODUCT_CART_QUERY, "https://doc.medclinic.example/api/app/product-cart/query", param, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                // Only the number of cart entries is reported, and only when a listener is set and
                // the reply parsed to a non-null list.
                List<MallShoppingCartBean> l = JsonUtil.fromJson((String) t, MallShoppingCartBean.class);
                if (mMainListener != null && l != null) {
                    mMainListener.productCartQuery(l.size());
                }
            }

            @Override
            public void onFailure(int code, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * Receives the cart count in place of mViewRef. It stays null until setMainListener is called,
     * and until then cart results are dropped.
     */
    private MainListener mMainListener;

    public void setMainListener(MainListener mainListener) {
        mMainListener = mainListener;
    }

    /**
     * Callback for productCartQuery; it receives the number of cart entries.
     */
    public interface MainListener {
        void productCartQuery(int count);
    }
}
