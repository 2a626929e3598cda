/*
 * Presenter for the prescription edit screen. It removes or uploads prescription photos, submits a
 * full prescription edit or a draft, and turns each server reply into a view update or a screen
 * change. Photo picks come back through onActivityResult and are resolved to file paths for the
 * view. Replies to requests made through mHttpModel arrive in onSuccess and onFailure, keyed by
 * request code. editor stores the send state in fields that setEditor reads when the EDITOR reply
 * arrives, so editor must run before that reply is handled. A successful draft reply is kept, and
 * its timestamp and key replace the caller's values in later draft submissions.
 */
package com.sytarix.app.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.sytarix.app.bean.Cases;
import com.sytarix.app.bean.DraftResponseBean;
import com.sytarix.app.bean.GetPkCode;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.ShareBean;
import com.sytarix.app.ui.activity.OrderListActivity;
import com.sytarix.app.ui.activity.PaymentActivity;
import com.sytarix.app.utils.PhotoUtil;
import com.sytarix.httpcore.impl.UploadModel;
import com.sytarix.httpcore.impl.UploadModelImpl;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CaseMoydifPresenter extends EnteringPresenter {
    /**
     * 处方单编辑
     */
    public static final int EDITOR = 101;
    /**
     * 草稿接口
     */
    public static final int DRAFT = 102;
    /**
     * 处方相片列表
     */
    public static final int CASES = 100;
    /**
     * Request code under which picked images return to onActivityResult; the view also receives
     * the resolved list under this code.
     */
    public static final int CASE_UPLOAD_IMG = 260;
    /**
     * Null until the first successful DRAFT reply. After that, submitCaseModifyDraft sends this
     * object's timestamp and key instead of its own arguments.
     */
    private DraftResponseBean mDraftResponseBean = null;

    public CaseMoydifPresenter(Context context) {
        super(context);
    }

    @Override
    public void onSuccess(int code, Object object) {
        // The base handler runs first, so its handling of the reply happens before the
        // request-specific dispatch below.
        super.onSuccess(code, object);
        switch (code) {
            case CASES:
                // Both a remove reply and a plus upload reply end in setCases, so the view always
                // gets the full photo list the server returns.
                setCases((String) object);
                break;
            case EDITOR:
                setEditor((String) object);
                break;
            case DRAFT:
                // The draft reply only updates state; unlike EDITOR, it triggers no navigation and
                // no view callback.
                mDraftResponseBean = JsonUtil.toBean(object.toString(), DraftResponseBean.class);
                break;
        }
    }

    @Override
    public void onFailure(int code, String msg) {
        super.onFailure(code, msg);
        // DRAFT failures get no toast here, so a failed draft shows only what the base handler
        // does.
        if (code == CASES || code == EDITOR) {
            ToastUtils.showToast(mContext, msg);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Only results that carry clip data are processed; a result with no clip data falls
            // through and the view receives nothing.
            if (requestCode == CASE_UPLOAD_IMG && data != null && data.getClipData() != null) {
                if (data.getClipData().getItemCount() > 0) {
                    List<Cases> list = new ArrayList<>();
                    for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                        Uri uri = data.getClipData().getItemAt(i).getUri();
                        // The DATA projection query only tests whether the resolver can read this
                        // URI. A null cursor makes the code derive a URI from the whole intent; a
                        // non-null cursor is closed at once without being read.
                        Cursor cursor = mContext.getContentResolver().query(uri, proj, null, null, null);
                        if (cursor == null) {
                            uri = PhotoUtil.getUri(mContext, data);
                        } else {
                            cursor.close();
                        }
                        // Each picked item becomes one Cases entry, built from the file path
                        // resolved from its URI, in pick order.
                        list.add(new Cases(PhotoUtil.getFilePathByFileUri(mContext, uri)));
                    }
                    // The view gets the whole list in one call, only after every item has been
                    // resolved.
                    mViewRef.get().result(CASE_UPLOAD_IMG, list);
                }
            }
        } catch (Exception e) {
            // Any failure, such as a path lookup error or a cleared view reference, is printed and
            // swallowed, so the view gets no partial list.
            e.printStackTrace();
        }
    }

    /**
     * 删除照片
     *
     * @param pk_prescribe 处方单主键
     * @param pk_cases     需要删除的照片主键
     */
    public void remove(String pk_prescribe, String pk_cases) {
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("operation", "remove");
        map.put("pk_prescribe", pk_prescribe);
        map.put("pk_cases", pk_cases);
        // The reply comes back as CASES in onSuccess, which refreshes the photo list through
        // setCases.
        mHttpModel.post(CASES, "https://api.clinic.example/api/app/bus/prescribe/cases", map, this);
    }

    /**
     * 增加照片
     */
    public void plus(String pk_prescribe, ArrayList<String> urlList) {
        Map<String, String> map = new HashMap<>();
        map.put("operation", "plus");
        map.put("pk_prescribe", pk_prescribe);
        Map<String, File> fileMap = new HashMap<>();
        if (urlList != null && urlList.size() > 0) {
            for (int i = 0; i < urlList.size(); i++) {
                // Each path is both the map key and the file, so duplicate paths collapse into one
                // upload entry. A null or empty list still posts the "plus" operation with no
                // files.
                fileMap.put(urlList.get(i), new File(urlList.get(i)));
            }
        }
        showWaitDialog("上传数据···", false, null);
        // This upload uses its own model and listener rather than this presenter's callbacks. The
        // listener therefore has to dismiss the wait dialog itself on both success and failure.
        UploadModelImpl model = new UploadModelImpl(mContext);
        model.post(CASES, "https://api.clinic.example/api/app/bus/prescribe/cases", map, fileMap, new UploadModel.OnUploadListener() {
            @Override
            public void onSuccess(int code, String results) {
                dismissDialog();
                // The success reply is parsed the same way as a remove reply, and then a
                // confirmation toast follows.
                setCases(results);
                ToastUtils.showToast(mContext, "提交成功");
            }

            @Override
            public void onFailure(int code, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }

            @Override
            public void onProgress(int code, float progress, long total) {

            }
        });
    }

    /**
     * Parses the reply as a JSON list of Cases and hands it to the view under the CASES code.
     */
    private void setCases(String results) {
        List<Cases> casesList = JsonUtil.fromJson(results, Cases.class);
        mViewRef.get().result(CASES, casesList);
    }

    /**
     * 处方编辑
     *
     * @param pk_prescribe        处方单主键
     * @param unixtimestamp       时间戳
     * @param fstatusflag         处方单签名状态 00：草稿 10：未签名 20：已签名
     * @param sending             邮寄状态 0：到诊 1：邮寄
     * @param pk_patient          Cv号
     * @param patient             病人姓名
     * @param cellphone           病人手机号
     * @param sex                 病人性别
     * @param age                 病人年龄
     * @param trainofthought      脉象舌苔
     * @param dialectical         中医辨证
     * @param diagnosis           西医诊断
     * @param pkDrugtype          存放方式（草药/超低温）
     * @param drugCount           取药次数
     * @param drugEvyday          每几天一次
     * @param drugFrequency       每天几次
     * @param medicatTime         用药频率（饭前饭点饭后服用）
     * @param medicatTaboo        忌口（其他忌口）
     * @param costConsultation    诊察费
     * @param costMedicinals      药费
     * @param costProcess         加工费
     * @param costExpress         快递费
     * @param costTotal           费用合计
     * @param additionalremarks   备注
     * @param isurgent            是否加急
     * @param issecurity          密文处方
     * @param details             处方明细
     * @param drugLevels          药品等级(草药/中药饮片/中药配方颗粒)
     * @param pkDruglevel         草药种类/配方颗粒厂家/饮片配方
     * @param pkDrugmmode         工艺选择(追加冷冻干燥)
     * @param mainsuit            主要症状
     * @param symptom             现病史
     * @param instructions        用法(不用可不传)
     * @param sendType            自定义发送类型(-1:微信端病例  0:到诊 1:寄到患者背景信息上的地址 2：邮寄自定义地址 3：转发)
     * @param pk_Packmethod       包装方式
     * @param drug_Packmethod     包装方式的值
     * @param pk_packingsize      包装规格
     * @param drug_packingsize    包装规格的值
     * @param drugDosis           剂量
     * @param wxSend              公众号发送标识
     * @param mark                标识（辩证）
     * @param coating             舌苔
     * @param tongueBottom        舌底
     * @param lastDrug            假如选择了草药 附带携带中药饮片
     */
    public void editor(String pk_prescribe, String unixtimestamp, String fstatusflag, String sending, String pk_patient,
                       String patient, String cellphone, String sex, String age, String trainofthought, String dialectical, String diagnosis,
                       String pkDrugtype, String drugCount, String drugEvyday, String drugFrequency, String medicatTime, String medicatTaboo,
                       String costConsultation, String costMedicinals, String costProcess, String costExpress, String costTotal, String additionalremarks,
                       String isurgent, String issecurity, List<Materials> details, List<Materials> lastDrug, List<String> drugLevels,
                       String pkDruglevel, String pkDrugmmode, String mainsuit, String symptom, String instructions, int sendType,
                       String pk_Packmethod, String drug_Packmethod, String pk_packingsize, String drug_packingsize, String drugDosis,
                       boolean wxSend, String zhengjia, String maichuangai, String yongyaoyifa, String xiaoguopinggu, String tongxinghuanjing,
                       String mark, String coating, String tongueBottom, final List<Materials> plantsList) {
        // Validation stops at the first problem and sends no request: a missing patient name is
        // checked before an empty medicine list.
        if (TextUtils.isEmpty(patient)) {
            ToastUtils.showToast(mContext, "请输入患者姓名");
            return;
        }
        // Only details and plantsList count here, so a prescription with only lastDrug items is
        // rejected. Both lists must be non-null.
        if (details.size() == 0 && plantsList.size() == 0) {
            ToastUtils.showToast(mContext, "请编辑药材");
            return;
        }
        // Saved for setEditor. It uses these values to choose where to go after the EDITOR reply,
        // so they must describe this submission.
        this.mFstatusflag = fstatusflag;
        this.mSending = sending;
        this.mPkPatient = pk_patient;
        this.mPkPrescribe = pk_prescribe;
        this.mSendType = sendType;
        this.mWxSend = wxSend;

        Map<String, Object> map = new HashMap<>();
        // A WeChat send always goes out as type 3. For example, sendType 1 with wxSend true posts
        // 3, but mSendType still keeps 1.
        map.put("sendType", wxSend ? 3 : sendType);
        map.put("pk_prescribe", pk_prescribe);
        // Once a share bean exists from an earlier editor reply, its timestamp replaces the
        // caller's unixtimestamp.
        if (mShareBean != null) {
            map.put("unixtimestamp", mShareBean.share_timestamp);
        } else {
            map.put("unixtimestamp", unixtimestamp);
        }
        map.put("fstatusflag", fstatusflag);
        // The mailing flag is sent only for signed prescriptions, status "20"; for "00" or "10"
        // the key is left out.
        if (TextUtils.equals(fstatusflag, "20")) {
            map.put("sending", sending);
        }
        if (!TextUtils.isEmpty(pk_patient)) {
            map.put("pk_patient", pk_patient);
        }
        map.put("patient", patient);
        map.put("cellphone", cellphone);
        map.put("sex", sex);
        // An empty age is sent as "0"; the consultation fee below gets the same default.
        map.put("age", TextUtils.isEmpty(age) ? "0" : age);
        map.put("dialectical", dialectical);
        map.put("trainofthought", trainofthought);
        // Several keys differ from the parameter names. The server receives zhengjia as syndrome,
        // maichuangai as tonguePulse, yongyaoyifa as maiZhen, xiaoguopinggu as effect and
        // tongxinghuanjing as ideas.
        map.put("syndrome", zhengjia);
        map.put("tonguePulse", maichuangai);
        map.put("diagnosis", diagnosis);
        map.put("pk_drugtype", pkDrugtype);
        map.put("pk_druglevel", pkDruglevel);
        map.put("pk_drugmmode", pkDrugmmode);
        map.put("drug_count", drugCount);
        map.put("drug_evyday", drugEvyday);
        map.put("drug_frequency", drugFrequency);
        map.put("medicat_time", medicatTime);
        map.put("medicat_taboo", medicatTaboo);
        map.put("cost_consultation", TextUtils.isEmpty(costConsultation) ? "0" : costConsultation);
        map.put("cost_medicinals", costMedicinals);
        map.put("cost_process", costProcess);
        map.put("cost_express", costExpress);
        map.put("cost_total", costTotal);
        map.put("additionalremarks", additionalremarks);
        map.put("isurgent", isurgent);
        map.put("issecurity", issecurity);
        map.put("mainsuit", mainsuit);
        map.put("symptom", symptom);
        map.put("maiZhen", yongyaoyifa);
        map.put("effect", xiaoguopinggu);
        map.put("ideas", tongxinghuanjing);
        map.put("mark", mark);
        map.put("coating", coating);
        map.put("tongueBottom", tongueBottom);
        map.put("instructions", instructions);

        // Dosage and packaging fields are included only when non-empty, so the server never
        // receives these keys with blank values.
        if (!TextUtils.isEmpty(drugDosis)) {
            map.put("drug_dosis", drugDosis);
        }
        if (!TextUtils.isEmpty(pk_Packmethod)) {
            map.put("pk_Packmethod", pk_Packmethod);
        }
        if (!TextUtils.isEmpty(drug_Packmethod)) {
            map.put("drug_Packmethod", drug_Packmethod);
        }

        if (!TextUtils.isEmpty(pk_packingsize)) {
            map.put("pk_packingsize", pk_packingsize);
        }
        if (!TextUtils.isEmpty(drug_packingsize)) {
            map.put("drug_packingsize", drug_packingsize);
        }

        // The details are merged first, then lastDrug, into one "details" array, and lastDrug must
        // be non-null. plantsList is sent separately as "xdfangs".
        List<Materials> list = new ArrayList<>();
        list.addAll(details);
        list.addAll(lastDrug);
        map.put("details", list);
        map.put("xdfangs", plantsList);
        // The whole map is serialized to one JSON string and posted as the single form field
        // "prescribe".
        Map<String, String> map1 = new HashMap<>();
        map1.put("prescribe", JsonUtil.toJson(map));
        showWaitDialog();
        // The reply reaches onSuccess as EDITOR and then goes to setEditor.
        mHttpModel.post(EDITOR, "https://api.clinic.example/api/v2/bus/prescribe/editor", map1, this);
    }

    /**
     * 草稿(提交微信病例修改稿)
     */
    public void submitCaseModifyDraft(String pk_prescribe, String unixtimestamp, String pk_patient, String patient, String cellphone,
                                      String sex, String age, String trainofthought, String dialectical, String diagnosis, String pkDrugtype,
                                      String drugCount, String drugEvyday, String drugFrequency, String medicatTime, String medicatTaboo,
                                      String costConsultation, String costMedicinals, String costProcess, String costExpress, String costTotal,
                                      String additionalremarks, String isurgent, String issecurity, List<Materials> details, List<Materials> lastDrug,
                                      List<String> drugLevels, String pkDruglevel, String pkDrugmmode, String mainsuit, String symptom,
                                      String instructions, int sendType, String pk_Packmethod, String drug_Packmethod, String pk_packingsize,
                                      String drug_packingsize, String drugDosis) {

        // Unlike editor, this method does no validation and leaves mFstatusflag, mSending and
        // mWxSend unchanged. A DRAFT reply never calls setEditor, so these fields matter only to a
        // later editor call.
        this.mPkPatient = pk_patient;
        this.mPkPrescribe = pk_prescribe;
        this.mSendType = sendType;

        int mSendType1 = sendType;
        Map<String, Object> map = new HashMap<>();
        map.put("sendType", mSendType1);
        // After the first saved draft, the server's timestamp and key replace the arguments. A
        // draft first sent with an empty pk_prescribe is therefore updated in place on later
        // saves.
        if (mDraftResponseBean != null) {
            map.put("unixtimestamp", mDraftResponseBean.unixtimestamp);
            map.put("pk_prescribe", mDraftResponseBean.pk_prescribe);
        } else {
            map.put("unixtimestamp", unixtimestamp);
            map.put("pk_prescribe", pk_prescribe);
        }
        if (!TextUtils.isEmpty(pk_patient)) {
            map.put("pk_patient", pk_patient);
        }
        map.put("patient", patient);
        map.put("cellphone", cellphone);
        map.put("sex", sex);
        map.put("age", TextUtils.isEmpty(age) ? "0" : age);
        map.put("dialectical", dialectical);
        map.put("trainofthought", trainofthought);
        map.put("diagnosis", diagnosis);
        map.put("pk_drugtype", pkDrugtype);
        map.put("pk_druglevel", pkDruglevel);
        map.put("pk_drugmmode", pkDrugmmode);
        map.put("drug_count", drugCount);
        map.put("drug_evyday", drugEvyday);
        map.put("drug_frequency", drugFrequency);
        map.put("medicat_time", medicatTime);
        map.put("medicat_taboo", medicatTaboo);
        // An empty consultation fee is sent as "0", the same as in editor.
        map.put("cost_consultation", TextUtils.isEmpty(costConsultation) ? "0" : costConsultation);
        map.put("cost_medicinals", costMedicinals);
        map.put("cost_process", costProcess);
        map.put("cost_express", costExpress);
        map.put("cost_total", costTotal);
        map.put("additionalremarks", additionalremarks);
        map.put("isurgent", isurgent);
        map.put("issecurity", issecurity);
        map.put("mainsuit", mainsuit);
        map.put("symptom", symptom);
        map.put("instructions", instructions);

        // These optional fields follow the same rule as in editor: a key is sent only when its
        // value is non-empty.
        if (!TextUtils.isEmpty(drugDosis)) {
            map.put("drug_dosis", drugDosis);
        }
        if (!TextUtils.isEmpty(pk_Packmethod)) {
            map.put("pk_Packmethod", pk_Packmethod);
        }
        if (!TextUtils.isEmpty(drug_Packmethod)) {
            map.put("drug_Packmethod", drug_Packmethod);
        }

        if (!TextUtils.isEmpty(pk_packingsize)) {
            map.put("pk_packingsize", pk_packingsize);
        }
        if (!TextUtils.isEmpty(drug_packingsize)) {
            map.put("drug_packingsize", drug_packingsize);
        }

        // Unlike editor, the draft sends no xdfangs, fstatusflag, sending or syndrome-related
        // keys. details and lastDrug must be non-null.
        List<Materials> list = new ArrayList<>();
        list.addAll(details);
        list.addAll(lastDrug);
        map.put("details", list);

        Map<String, String> map1 = new HashMap<>();
        map1.put("prescribe", JsonUtil.toJson(map));
        showWaitDialog();
        // The draft reply arrives in onSuccess as DRAFT and is stored in mDraftResponseBean.
        mHttpModel.post(DRAFT, "https://api.clinic.example/api/v2/bus/prescribe/Temporary", map1, this);
    }

    /**
     * The single column asked for in the probe query in onActivityResult.
     */
    private String[] proj = {MediaStore.Images.Media.DATA};
    /**
     * 处方信息
     */
    private String mPkPrescribe;
    /**
     * 病人信息主键
     */
    private String mPkPatient;
    /**
     * The caller's raw send type, saved before editor swaps in type 3 for WeChat sends.
     */
    private int mSendType;
    private boolean mWxSend = false;
    private String mFstatusflag;
    /**
     * The mailing flag ("1" means mailed) that setEditor compares together with mFstatusflag.
     */
    private String mSending;

    /**
     * The branches are checked in order, and the first match wins. A WeChat send, or a type 3 send
     * with no patient key and sending "1", parses a share bean and shares without closing the
     * screen. Status "10", or "20" with sending "1", opens the order list. Anything else, such as
     * "20" with sending "0", opens payment. The last two branches then finish the screen.
     */
    private void setEditor(String results) {
        if (mWxSend) {
            //微信公众号端跳微信分享
            mShareBean = JsonUtil.toBean(results, ShareBean.class);
            share();
            return;
        } else if (mSendType == 3 && TextUtils.isEmpty(mPkPatient) && TextUtils.equals(mSending, "1")) {
            //新建邮寄的处方单跳转微信分享界面
            mShareBean = JsonUtil.toBean(results, ShareBean.class);
            share();
            return;
        } else if (TextUtils.equals(mFstatusflag, "10") || (TextUtils.equals(mFstatusflag, "20") && TextUtils.equals(mSending, "1"))) {
            //未签名或已签名邮寄的处方，跳到订单列表
            mContext.startActivity(new Intent(mContext, OrderListActivity.class));
        } else {
            // 其余处方，跳转支付页
            GetPkCode mGetPkCode = JsonUtil.toBean(results, GetPkCode.class);
            mContext.startActivity(PaymentActivity.newIntent(mContext, mPkPrescribe, mPkPatient));
        }
        ((Activity) mContext).finish();
    }
}
