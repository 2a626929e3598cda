/*
 * Drives a doctor's profile and certification screen. It fetches the department and job-title
 * dictionaries, saves a skill text, uploads a downsampled portrait, submits certification fields
 * with optional identity-card and certificate images, and caches the user profile in shared
 * preferences. Most public requests return early when offline, show a wait dialog, and dismiss it
 * in both callbacks. Results reach the attached view through mViewRef.get().result, tagged with a
 * REQUEST_* code so one view handler can tell the responses apart. Dictionary and skill calls go
 * through the HttpModeAllImpl model set in the constructor, while uploads and submission build
 * OkHttp form posts directly with the stored token header.
 */
package com.sytarix.app.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.bean.DepartmentInfo;
import com.sytarix.app.bean.JobTitleBean;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.mvp.view.ComView;
import com.sytarix.app.ui.activity.LoginActivity;
import com.sytarix.app.utils.BitmapUtils;
import com.sytarix.httpcore.impl.HttpModeAllImpl;
import com.sytarix.httpcore.impl.HttpModeImpl;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.impl.RespCode;
import com.sytarix.httpcore.network.OkHttpUtils;
import com.sytarix.httpcore.network.builder.PostFormBuilder;
import com.sytarix.httpcore.network.callback.StringCallback;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

public class CertificationInfoPresenter extends BasePresenter {

    /**
     * Request codes passed both to the HTTP model and to the view's result callback; the values
     * are distinct so the view can switch on them.
     */
    public static final int REQUEST_DEPARTMENT_CODE = 0;
    public static final int REQUEST_JOBTITLE_CODE = 1;
    public static final int REQUEST_SKILL_CODE = 2;
    public static final int REQUEST_UPLOAD_USER_PORTRAIT = 3;
    public static final int REQUEST_USER_INFO = 4;
    public static final int REQUEST_SUBMIT_CERTIFICATE_INFO = 5;
    /**
     * Guard against stacking re-login prompts: logout returns early while this is non-null, and
     * the prompt's click and dismiss handlers reset it so a later logout can show a new prompt.
     */
    private AlertDialog.Builder mDialog;

    public CertificationInfoPresenter(Context mContext) {
        super(mContext);
        // Replaces the base HTTP model with HttpModeAllImpl, used by getDepartments, getJobTitles
        // and updateDoctorSkill; getUserInfo builds its own HttpModeImpl instead.
        mHttpModel = new HttpModeAllImpl(mContext);
    }

    /**
     * 获取科室信息
     */
    public void getDepartments() {
        // When offline, no request is sent and no dialog is shown, so the view gets no result
        // callback at all.
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        // The dictcodes value picks which dictionary the shared endpoint returns; getJobTitles and
        // CommonWordsPresenter call the same endpoint with other codes.
        params.put("dictcodes", "department");
        mHttpModel.post(REQUEST_DEPARTMENT_CODE, "https://api.app-server.example/api/app/bd/bd_dictionaries", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int reqCode, Object data) {
                dismissDialog();
                // The success payload is cast to the raw JSON string and parsed into
                // DepartmentInfo before it is handed to the view.
                DepartmentInfo info = JsonUtil.toBean((String) data, DepartmentInfo.class);
                // mViewRef.get() is used without a null check, so the view has to stay attached
                // until the response arrives.
                mViewRef.get().result(REQUEST_DEPARTMENT_CODE, info);
            }

            @Override
            public void onFailure(int reqCode, String desText) {
                dismissDialog();
                // On failure only a toast with the model's description is shown; the view receives
                // no callback.
                ToastUtils.showToast(mContext, desText);
            }
        });
    }

    /**
     * 获取职称
     */
    public void getJobTitles() {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("dictcodes", "professional");
        mHttpModel.post(REQUEST_JOBTITLE_CODE, "https://api.app-server.example/api/app/bd/bd_dictionaries", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int reqCode, Object data) {
                dismissDialog();
                JobTitleBean info = JsonUtil.toBean((String) data, JobTitleBean.class);
                mViewRef.get().result(REQUEST_JOBTITLE_CODE, info);
            }

            @Override
            public void onFailure(int reqCode, String desText) {
                dismissDialog();
                ToastUtils.showToast(mContext, desText);
            }
        });
    }

    /**
     * 更新医生擅长
     *
     * @param skills 擅长
     */
    public void updateDoctorSkill(String skills) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String,String> params=new HashMap<>();
        // Only the indications field is sent, to the same approval endpoint submitCertification
        // uses when isRefresh is false; the view receives the raw response unparsed.
        params.put("indications",skills);
        mHttpModel.post(REQUEST_SKILL_CODE, "https://api.app-server.example/api/app/user/userapprove", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int reqCode, Object data) {
               dismissDialog();
               mViewRef.get().result(REQUEST_SKILL_CODE, data);
            }

            @Override
            public void onFailure(int reqCode, String desText) {
                dismissDialog();
                ToastUtils.showToast(mContext, desText);
            }
        });
    }


    /**
     * 上传用户头像
     *
     * @param imgPath 头像文件路径
     */
    public void uploadUserPortrait(String imgPath) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        try {
            File file=BitmapUtils.getFile(BitmapUtils.getSmallBitmap(imgPath.replace("file:///","")));
            Map<String, String> header = new HashMap<>();
            // The token stored in shared preferences is sent in the muhuai_Token header, or an
            // empty string when none is stored.
            header.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));

            PostFormBuilder builder = OkHttpUtils.post().addFile("user_portrait", file.getName(), file)
                    .url("https://api.app-server.example/api/app/user/userportrait").headers(header);
            builder.build().execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    ToastUtils.showToast(mContext, "头像变更失败！");
                    dismissDialog();
                }

                @Override
                public void onResponse(String response, int id) {
                    dismissDialog();
                    JSONObject json = JSON.parseObject(response);
                    int result = json.getIntValue("result");
                    // The numeric result field is mapped through RespCode; only SUCCESS notifies
                    // the view, with an empty string as data, and every other code shows the same
                    // failure toast as a network error.
                    RespCode code = RespCode.valueof(result);
                    if (code == RespCode.SUCCESS) {
                        mViewRef.get().result(REQUEST_UPLOAD_USER_PORTRAIT, "");
                        return;
                    }
                    ToastUtils.showToast(mContext, "头像变更失败！");
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            dismissDialog();
            ToastUtils.showToast(mContext, "头像变更失败！");
        }
    }


    /**
     * 提交审批信息
     *
     * @param name            姓名
     * @param gender          性别
     * @param hospital        医院
     * @param pk_department   科室
     * @param pk_professional 职称
     * @param indications     擅长
     */
    public void submitCertification(String name, String gender, String genreCode,
                                    String userGenre, String hospital,
                                    String pk_department, String pk_professional,
                                    String indications, String approve, String approveName ,
                                    String idCardFace, String idCardOpposite,
                                    String certificateFront, String certificateBack ,
                                    String uuid ,boolean isRefresh
    ) {
        if (isNetworkUnavailable()) return;
        // The wait dialog here shows an upload message instead of the default one.
        showWaitDialog("资料上传中···", false, null);

        Map<String, String> params = new HashMap<>();

        //data
        Map<String, String> contentP = new HashMap<>();
        // Fields are collected in contentP and sent as one JSON string in the form parameter
        // subscriber; pk_subscriber comes from shared preferences and is included even when empty.
        contentP.put("pk_subscriber", SPUtil.getString(mContext, "pk_subscriber", ""));

        //添加非空数据到contentP中
        if (!TextUtils.isEmpty(name)) {
            contentP.put("username", name);//name
        }
        if (!TextUtils.isEmpty(gender)) {
            contentP.put("sex", gender);//性别
        }
        if (!TextUtils.isEmpty(userGenre)) {
            contentP.put("usergenre", userGenre);
        }
        if (!TextUtils.isEmpty(genreCode)) {
            contentP.put("genrecode", genreCode);
        }
        if (!TextUtils.isEmpty(hospital)) {
            contentP.put("hospital", hospital);
        }
        if (!TextUtils.isEmpty(pk_department)) {
            contentP.put("pk_department", pk_department);
        }
        if (!TextUtils.isEmpty(pk_professional)) {
            contentP.put("pk_professional", pk_professional);
        }
        if (!TextUtils.isEmpty(indications)) {
            contentP.put("indications", indications);
        }
        if (!TextUtils.isEmpty(approve)) {
            contentP.put("approve", approve);
        }
        if (!TextUtils.isEmpty(approveName)) {
            contentP.put("approvename", approveName);
        }
        // unixtimestamp takes the caller's uuid when one is given, otherwise the current time in
        // milliseconds as a decimal string.
        if (!TextUtils.isEmpty(uuid)) {
            contentP.put("unixtimestamp", uuid);
        } else {
            contentP.put("unixtimestamp", System.currentTimeMillis() + "");
        }

        //data参数
        params.put("subscriber", JsonUtil.toJson(contentP));


        Map<String, String> header = new HashMap<>();
        header.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));

        // isRefresh picks the basic-info editing endpoint over the approval endpoint; both get the
        // same header, subscriber parameter and optional files.
        PostFormBuilder postFormBuilder = OkHttpUtils.post().url(isRefresh ? "https://api.app-server.example/api/app/user/basiceditor" : "https://api.app-server.example/api/app/user/userapprove").headers(header).params(params);

        // Identity-card images are attached only as a pair: if either path is empty, neither file
        // is sent. The certificate images below follow the same rule.
        if (!TextUtils.isEmpty(idCardFace) && !TextUtils.isEmpty(idCardOpposite)) {
            File file1 = new File(idCardFace);
            File file2 = new File(idCardOpposite);
            postFormBuilder.addFile("idCardFront", file1.getName(), file1);
            postFormBuilder.addFile("idCardBack", file2.getName(), file2);
        }
        if (!TextUtils.isEmpty(certificateFront) && !TextUtils.isEmpty(certificateBack)) {
            File file1 = new File(certificateFront);
            File file2 = new File(certificateBack);
            postFormBuilder.addFile("certificateFront", file1.getName(), file1);
            postFormBuilder.addFile("certificateBack", file2.getName(), file2);
        }

        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Network errors only dismiss the dialog; no toast or view callback follows.
                dismissDialog();
            }

            @Override
            public void onResponse(String response, int id) {
                dismissDialog();
                // result stays 0 when the response has no result field, and that 0 is then mapped
                // through RespCode like any other code.
                int result = 0;
                JSONObject json = null;
                try {
                    json = JSONObject.parseObject(response);
                    if (json.containsKey("result")) {
                        result = json.getIntValue("result");
                    }
                    // A token returned in the response replaces the stored one before the result
                    // is checked, so later requests send the new token.
                    if (json.containsKey("muhuai_Token")) {
                        SPUtil.putString(mContext, "token", json.getString("muhuai_Token"));
                    }

                    RespCode code = RespCode.valueof(result);
                    switch (code) {
                        // An unauthenticated code clears preferences and prompts re-login, then
                        // breaks out of the switch to the message toast below.
                        case UN_LOGIN:
                            logout(RespCode.UN_LOGIN.getStatusDesc());
                            break;
                        case SUCCESS:
                            // Success is the only case that notifies the view, with null data, and
                            // it returns before any toast.
                            mViewRef.get().result(REQUEST_SUBMIT_CERTIFICATE_INFO, null);
                            return;
                    }
                    ToastUtils.showToast(mContext, json.getString("message"));
                    return;
                } catch (Exception e) {
                }
                // Reached when parsing or reading the response throws: a parsed object still
                // yields its message toast, while an unparseable body shows the JSON-exception
                // description.
                if (json != null) {
                    ToastUtils.showToast(mContext, json.getString("message"));
                } else {
                    ToastUtils.showToast(mContext, RespCode.JSON_EXCEPTION.getStatusDesc());
                }
            }
        });

    }

    public void getUserInfo() {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // This local HttpModeImpl shadows the field, so this GET uses a different model from the
        // dictionary calls.
        HttpModel mHttpModel = new HttpModeImpl(mContext);
        mHttpModel.get(REQUEST_USER_INFO, "https://api.app-server.example/api/app/user/subscriber", null, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int reqCode, Object data) {
                dismissDialog();
                UserInfo info = JsonUtil.toBean((String) data, UserInfo.class);
                // Profile fields are cached in shared preferences under fixed keys before the view
                // is notified; the head image URL comes from approveImage5.
                SPUtil.putString(mContext, "headImgUrl", info.getApproveImage5());
                SPUtil.putString(mContext, "username", info.getUsername());
                SPUtil.putString(mContext, "job_title", info.getProfessional());
                SPUtil.putString(mContext, "hospital", info.getHospital());
                SPUtil.putString(mContext, "portrait", info.getPortrait());
                SPUtil.putInt(mContext, "approve_code", info.getApprove());
                mViewRef.get().result(REQUEST_USER_INFO, info);
            }

            @Override
            public void onFailure(int reqCode, String desText) {
                dismissDialog();
                ToastUtils.showToast(mContext, desText);
            }
        });
    }

    /**
     * Posts the same file three times under different field and file names, plus a fixed key
     * parameter, with the stored token header; it checks no network state, shows no dialog, and
     * both callbacks ignore the outcome.
     */
    public void testUploadImageInfo(String imagePath) {
        File file1 = null;
        try {
            // imagePath is first read as a URI; a string that is not valid URI syntax falls back
            // to being used as a plain path.
            file1 = new File(new URI(imagePath));
        } catch (URISyntaxException e) {
            e.printStackTrace();
            file1 = new File(imagePath);
        }
        Map<String, String> header = new HashMap<>();
        header.put("muhuai_Token", SPUtil.getString(mContext, "token", ""));
        Map<String, String> params = new HashMap<>();
        params.put("key", "value");
        PostFormBuilder postFormBuilder = OkHttpUtils.post().addFile("mFile1", "messenger_01.png", file1);
        postFormBuilder.addFile("mFile22", "messenger_02.txt", file1);
        postFormBuilder.addFile("mFile3333", "messenger_03.txt", file1);
        postFormBuilder.url("https://dev-upload.example/api/app/uploadfile").params(params).headers(header);
        postFormBuilder.build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {

            }

        });
    }

    /**
     * Clears all stored preferences, then shows at most one re-login prompt at a time, guarded by
     * mDialog. The button opens LoginActivity and finishes the current screen, which requires
     * mContext to be an Activity.
     */
    private void logout(String des) {
        SPUtil.gClear(mContext);
        if (mDialog != null) return;
        mDialog = new AlertDialog.Builder(mContext);

        new AlertDialog.Builder(mContext).setMessage(des).setPositiveButton("请重新登录", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                mContext.startActivity(new Intent(mContext, LoginActivity.class));
                ((Activity) mContext).finish();
                dialogInterface.dismiss();
                mDialog = null;
            }
        }).setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mDialog = null;
            }
        }).show();
    }

}
