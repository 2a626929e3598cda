/*
 * Runs the manual prescription-entry screen. It fills the patient, case and prescription fields
 * from intent extras, lets the user edit them through child screens and list adapters, and hands
 * the form to EnteringPresenter for cost calculation, draft saving and final submission. The
 * presenter answers through result(flag, data), where the flag picks which field or view to
 * update. Edits to dose, time and tally4 are debounced through mCalculateHandler and
 * mCalculateRunable, and mFlag mutes those watchers while the code rewrites the fields itself. The
 * selected level, mode, pack method and xdfangs are shared state that every calculate, draft and
 * submit call reads.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.Calculate;
import com.sytarix.app.bean.Dictionaries;
import com.sytarix.app.bean.FsUploadImageBean;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.JiuZhenRecordBean;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.DrugMmodsAdapter;
import com.sytarix.app.ui.adapter.EnteringMaterialsAdapter;
import com.sytarix.app.ui.adapter.EnteringSelectAdapter;
import com.sytarix.app.ui.adapter.EnteringXieDingFangAdapter;
import com.sytarix.app.ui.adapter.ImageAdapter;
import com.sytarix.app.ui.adapter.PasteSelectAdapter;
import com.sytarix.app.ui.dialog.YjDialogFragment;
import com.sytarix.app.ui.presenter.EnteringPresenter;
import com.sytarix.app.utils.MedicalCaseUtils;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.app.view.EdittextLL;
import com.sytarix.app.view.HtmlTagHandler;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 手动录入
 */
public class EnteringActivity extends BaseActivity<EnteringPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * A two-column grid backed by mMaterialsAdapter. That adapter's data list is the materials
     * argument of every calculate, draft and submit call, and closeActivity uses it to decide
     * whether to offer saving.
     */
    @BindView(R.id.rv_materials)
    RecyclerView rvMaterials;
    public EnteringMaterialsAdapter mMaterialsAdapter;
    /**
     * Shows the entries picked under XIEDINGFANG. Its iv_delete child click removes the entry and
     * recalculates, passing this adapter's own list as the last argument.
     */
    public EnteringXieDingFangAdapter mEnteringXieDingFangAdapter;

    @BindView(R.id.rv_paste)
    RecyclerView rvPaste;
    /**
     * Holds the chosen paste materials. Its list is the paste argument of calculate, draft and
     * submit. setPrescribeTypeData empties it whenever a type is applied, and the three submit
     * buttons warn when it is empty for a type whose dt_isaccessories is 1.
     */
    public PasteSelectAdapter mPasteSelectAdapter;


    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    /**
     * Level buttons. A child click with id bt is routed by onItemChildClick to changeLevel, and
     * setLevel redraws the buttons against mSelectLeveId.
     */
    public EnteringSelectAdapter mLeveldatper;
    /**
     * Created again on each initParams call. Its listeners feed picked images to the presenter for
     * upload.
     */
    private PickImageUtils mPickImageUtils;

    @BindView(R.id.rv_use_type)
    RecyclerView rvUseType;
    /**
     * Mode buttons. Any child click on this adapter is routed to changeMode before the image and
     * level checks.
     */
    public DrugMmodsAdapter mUseTypedatper;

    @BindView(R.id.rl_new_tips)
    RelativeLayout rlNewTips;
    @BindView(R.id.tv_new_tip)
    TextView tvNewTip;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    /**
     * Holds image URLs: case_urls from the visit record, plus one URL appended per upload reply
     * (flag 37). The whole list is sent with submit and submitDraft, and iv_file_del removes one
     * entry.
     */
    public ImageAdapter mImageAdapter;


    @BindView(R.id.tv_remarks)
    TextView tvRemarks;
    @BindView(R.id.tv_taking_taboo)
    TextView tvTakingTaboo;
    @BindView(R.id.tv_taking_time)
    TextView tvTakingTime;

    @BindView(R.id.cb_flash)
    CheckBox cbFlash;
    @BindView(R.id.cb_keep)
    CheckBox cbKeep;

    @BindView(R.id.tv_cost_total)
    TextView tvCostTotal;
    @BindView(R.id.tv_cost_process)
    TextView tvCostProcess;
    @BindView(R.id.tv_cost_medicinals)
    TextView tvCostMedicinals;
    @BindView(R.id.tv_cost_consultation)
    TextView tvCostConsultation;
    @BindView(R.id.tv_cost_express)
    TextView tvCostExpress;


    /**
     * These EdittextLL rows carry a left label, a right label and a value. Changes to dose, time
     * and tally4 restart the debounced calculation. Bag has no watcher and is written from the
     * drug_frequency of each calculation result.
     */
    @BindView(R.id.edll_dose)
    EdittextLL edllDose;

    @BindView(R.id.edll_time)
    EdittextLL edllTime;

    @BindView(R.id.edll_bag)
    EdittextLL edllBag;

    @BindView(R.id.edll_tally4)
    EdittextLL edllTally4;

    @BindView(R.id.rv_xie_ding_fang)
    RecyclerView rvXieDingFang;


    @BindView(R.id.et_name)
    EditText etName;

    @BindView(R.id.et_age)
    EditText etAge;

    @BindView(R.id.rb_man)
    RadioButton rbMan;

    @BindView(R.id.rb_woman)
    RadioButton rbWoman;

    @BindView(R.id.et_phone)
    EditText etPhone;


    @BindView(R.id.et_mainsuit)
    EditText etMainsuit;

    @BindView(R.id.et_symptom)
    EditText etSymptom;
    @BindView(R.id.tv_instructions)
    TextView tvInstructions;
    @BindView(R.id.et_dialectical)
    TextView etDialectical;
    @BindView(R.id.et_syndrome)
    EditText etSyndrome;
    @BindView(R.id.et_tonguePulse)
    EditText etTonguePulse;
    @BindView(R.id.et_thought)
    EditText etThought;

    @BindView(R.id.et_suggest)
    EditText etSuggest;

    @BindView(R.id.ll_drug_mode)
    RelativeLayout llDrugMode;

    @BindView(R.id.ll_packmethod)
    LinearLayout llPackmethod;

    @BindView(R.id.ll_select_paste)
    LinearLayout llSelectPaste;

    @BindView(R.id.tv_select_paste)
    TextView tvSelectPaste;

    @BindView(R.id.tv_dt_footnole)
    TextView tvDtFootnole;

    @BindView(R.id.tv_packmethod)
    TextView tvPackmethod;

    @BindView(R.id.tv_ml)
    TextView tvMl;

    @BindView(R.id.tv_show_hide)
    TextView tvShowHide;
    @BindView(R.id.ll_cost_wrap)
    LinearLayout llCostWrap;

    @BindView(R.id.iv_add_image)
    ImageView ivAddImage;
    @BindView(R.id.tv_pharmacy)
    TextView tvPharmacy;
    @BindView(R.id.ll_change_pharmacy)
    LinearLayout llChangePharmacy;
    @BindView(R.id.tv_direct)
    TextView tvDirect;
    @BindView(R.id.iv_close_tip)
    ImageView ivCloseTip;
    @BindView(R.id.bt_update_materials)
    Button btUpdateMaterials;
    @BindView(R.id.tv_prescription_type)
    TextView tvPrescriptionType;
    @BindView(R.id.ll_pack)
    LinearLayout llPack;
    @BindView(R.id.tv_pack_info)
    TextView tvPackInfo;
    @BindView(R.id.tv_select_paste_remark)
    TextView tvSelectPasteRemark;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_wx_save)
    TextView tvWxSave;
    @BindView(R.id.ll_p_info_bottom)
    LinearLayout llPInfoBottom;
    @BindView(R.id.tv_internet_state)
    TextView tvInternetState;
    @BindView(R.id.tv_um_remarks)
    TextView tvUmRemarks;
    @BindView(R.id.tv_m_info)
    TextView tvMInfo;


    public static final String SENDTYPE = "sendtype";
    /**
     * Request codes for startActivityForResult, matched in onActivityResult. They must stay
     * distinct from each other and from 160, 2000, 2001 and 2002, which that method also handles.
     * They are a separate numbering from the flags in result().
     */
    private static final int DIALECTICAL = 1;
    private static final int REMARKS = 2;
    private static final int PHARMACY = 3;
    public static final int MATERIALS = 4;
    public static final int COST_CONSULTATION = 5;
    public static final int PRESCRIPTION_TYPE = 6;
    public static final int MAINSUIT = 7;
    public static final int SYMPTOM = 8;
    public static final int INSTRUCTIONS = 9;
    public static final int THOUGHT = 10;
    public static final int SYNDROME = 11;
    public static final int JIUZHEN = 12;
    public static final int XIEDINGFANG = 13;

    /*处方类型*/
    public PrescribeType mPrescribeType;

    /**
     * Holds a newly picked type while the presenter checks the current materials against it. Flag
     * 35 or flag 9 later makes it current through setPrescribeTypeData, so mPrescribeType keeps
     * the old type until then.
     */
    public PrescribeType mPrescribeTypeTemp;
    public static final String CONTACT = "contact";

    /**
     * 联系人
     */
    public PatientInfo mContact;
    private String mName;

    /**
     * mOldSelectLeveId is the last level a calculation accepted (flag 7) and the level flag 11
     * falls back to. mSelectLeveId is the level sent with every calculate and submit call.
     * mSelectModeId is the chosen mode.
     */
    public String mOldSelectLeveId;
    public String mSelectLeveId;
    public String mSelectModeId;

    /**
     * Pack method and packing size, as id, text and code. All are blanked to "" when the applied
     * type lists no pack methods. mPkPackmethodCode is the key passed to showMl.
     */
    public String mPackingsize;
    public String mPkPackmethod;
    public String mDrugPackmethod;
    public String mPkPackmethodCode;
    public String mPkpackingsize;

    /**
     * Read from the intent with default 1. A value of 3 renames the direct-send button and hides
     * both save buttons. The value is also copied into OrderDetails before a copy is opened.
     */
    public int mSendType;

    /**
     * previewImage clears this so that the next initParams call only sets it back to true instead
     * of rebuilding the form and re-adding text watchers.
     */
    private boolean mRequestOrderDetail = true;

    /**
     * Builds the launch intent. The prescribe type, contact and send type are read back by
     * initPrescribe, initContact and initParams.
     */
    public static Intent newIntent(Context context, PrescribeType prescribeType, PatientInfo contact, int sendType) {
        Intent intent = new Intent(context, EnteringActivity.class);
        intent.putExtra("prescribe_type", prescribeType);
        intent.putExtra(CONTACT, contact);
        intent.putExtra(SENDTYPE, sendType);

        return intent;
    }

    /**
     * Adds a name and a JSON visit record. A non-empty name stops initContact from fetching
     * patient info, and the JSON, when it parses, replaces mJiuZhenRecordBean and may preload
     * materials and images.
     */
    public static Intent newIntent(Context context, PrescribeType prescribeType, PatientInfo contact, int sendType, String name, String jiuZhenRecord) {
        Intent intent = new Intent(context, EnteringActivity.class);
        intent.putExtra("prescribe_type", prescribeType);
        intent.putExtra(CONTACT, contact);
        intent.putExtra(SENDTYPE, sendType);
        intent.putExtra("name", name);
        intent.putExtra("jiu_zhen_record", jiuZhenRecord);
        return intent;
    }

    /**
     * Starts as an empty bean, so submit and the JIUZHEN screen always have one until a JSON parse
     * replaces it.
     */
    public JiuZhenRecordBean mJiuZhenRecordBean = new JiuZhenRecordBean();
    /**
     * Entries chosen under XIEDINGFANG, one per drug code; picking an existing code again adds
     * nothing. The list is passed as the last argument of calculate and subtim.
     */
    private List<Materials> xdfangs= new ArrayList<>();

    @Override
    protected EnteringPresenter createPresenter() {
        return new EnteringPresenter(this);
    }

    /**
     * Receives presenter replies by flag number. Each case casts data to the type that flag
     * carries, so data of any other type throws ClassCastException.
     */
    @Override
    public void result(int flag, Object data) {
        switch (flag) {
            case 2:
                tvTakingTime.setText((CharSequence) data);
                break;
            case 3:
                tvTakingTaboo.setText((CharSequence) data);
                break;
            // A single pack method was chosen. Its id, text and code are stored, and the ml text
            // is cleared because it described the previous method.
            case 12:
                Dictionaries.ChildrenBean children = (Dictionaries.ChildrenBean) data;
                tvPackmethod.setText(children.getText());
                mPkPackmethod = children.getId();
                mDrugPackmethod = children.getText();
                mPkPackmethodCode = children.getCode();
                tvMl.setText("");
                break;
            // A packing size was chosen. Its text and id are stored before the presenter builds
            // the ml text from the bean.
            case 13:
                Dictionaries.ChildrenBean listBean = (Dictionaries.ChildrenBean) data;
                mPackingsize = listBean.getText();
                mPkpackingsize = listBean.getId();
                mPresenter.setMlString(listBean);
                break;
            // Refreshes mPkPackmethodCode from the entry whose id equals mPkPackmethod; if several
            // match, the last one wins. A null or empty list returns without changes.
            case 15:
                List<Dictionaries.ChildrenBean> mlList = (List<Dictionaries.ChildrenBean>) data;
                if (mlList != null && mlList.size() != 0) {
                    for (Dictionaries.ChildrenBean bean : mlList) {
                        if (TextUtils.equals(bean.getId(), mPkPackmethod)) {
                            mPkPackmethodCode = bean.getCode();
                        }
                    }
                } else {
                    return;
                }
                break;
            // While isFirstGetPack is true, one delivery is consumed and the fields are left
            // untouched. Otherwise the first entry becomes the default pack method and its ml text
            // is requested.
            case 14:
                if (isFirstGetPack) {
                    isFirstGetPack = false;
                    break;
                }
                List<Dictionaries.ChildrenBean> children1 = (List<Dictionaries.ChildrenBean>) data;
                if (children1 != null && children1.size() != 0) {
                    Dictionaries.ChildrenBean objectChildrenBean = children1.get(0);
                    tvPackmethod.setText(objectChildrenBean.getText());
                    mPkPackmethod = objectChildrenBean.getId();
                    mDrugPackmethod = objectChildrenBean.getText();
                    mPkPackmethodCode = objectChildrenBean.getCode();
                    mPresenter.showMl(objectChildrenBean.getCode(), false, mPkpackingsize);
                } else {
                    return;
                }
                break;
            // Adds one paste material and schedules the runnable after 500 ms. Unlike the text
            // watchers, it does not cancel a run already pending first.
            case 4:
                mPasteSelectAdapter.addData((Materials) data);
                mCalculateHandler.postDelayed(mCalculateRunable, 500);

                break;
            // The calculation at the current level succeeded, so that level becomes the one flag
            // 11 falls back to.
            case 7:
                mOldSelectLeveId = mSelectLeveId;
                setCalculate((Calculate) data, 7);
                break;
            // Result of the recalculation that flag 35 requests for a new type. The pending type
            // is applied only now, then the costs are shown.
            case 9:
                setPrescribeTypeData(mPrescribeTypeTemp);
                setCalculate((Calculate) data, 9);
                break;
            // Opens MaterialsActivity with the current type's pk, dt_isexcess and dt_ishalf, the
            // dose, data as the level id, the current materials, the contact and tally4. The
            // edited list returns under MATERIALS.
            case 5:
                startActivityForResult(MaterialsActivity.newIntent(this, mPrescribeType.getPk_drugTypes(),
                        mPrescribeType.getDt_isexcess(), mPrescribeType.getDt_ishalf(),
                        edllDose.getText(), (String) data, mMaterialsAdapter.getData(),
                        mContact, edllTally4.getText()), MATERIALS);
                break;
            case 10:
                setContact((PatientInfo) data);
                break;
            // The calculation was rejected, so the level returns to the last accepted one and the
            // buttons are redrawn.
            case 11:
                mSelectLeveId = mOldSelectLeveId;
                mLeveldatper.setDruglevel(mLeveldatper.getData(), mSelectLeveId);
                break;
            // data is the upload reply JSON. Its url is appended to the image list, which is then
            // set back on the adapter.
            case 37:
                FsUploadImageBean uploadImageBean = JsonUtil.toBean(data.toString(), FsUploadImageBean.class);
                List<String> imagePaths = mImageAdapter.getData();
                imagePaths.add(uploadImageBean.url);
                mImageAdapter.setNewData(imagePaths);
                break;
            // Keeps only current materials whose pk_materials appears in the returned list, taking
            // the returned name and price; all others are dropped. Each quantity is rebuilt from
            // drug_origquantity, so switching types does not halve twice.
            case 35:

                List<Materials> dataMaterials = mMaterialsAdapter.getData();
                List<Materials> materialsList = (List<Materials>) data;
                List<Materials> lists = new ArrayList<>();
                for (int i = 0; i < dataMaterials.size(); i++) {

                    for (int j = 0; j < materialsList.size(); j++) {
                        if (dataMaterials.get(i).getPk_materials().equals(materialsList.get(j).getPk_materials())) {
                            dataMaterials.get(i).setDrug_name(materialsList.get(j).getDrug_name());
                            dataMaterials.get(i).setDrug_price(materialsList.get(j).getDrug_price());
                            if (mPrescribeTypeTemp.getDt_ishalf() == 1) {
                                // Halved and rounded HALF_UP to two places. For example "15" gives
                                // 7.5, and "0.25" gives 0.125, which rounds to 0.13. A non-numeric
                                // original quantity throws NumberFormatException.
                                double weight = Double.parseDouble(dataMaterials.get(i).getDrug_origquantity())/2;
                                BigDecimal b=new BigDecimal(weight);
                                double f2 = b.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
                                dataMaterials.get(i).setDrug_quantity(String.valueOf(f2));//将材料的克数重量改为对半使用
                            } else {
                                dataMaterials.get(i).setDrug_quantity(dataMaterials.get(i).getDrug_origquantity());
                            }
                            lists.add(dataMaterials.get(i));
                        }
                    }
                }
                // If no material survives, the new type is applied at once and no calculation is
                // requested.
                mMaterialsAdapter.setNewData(lists);

                if (mMaterialsAdapter == null || mMaterialsAdapter.getData().isEmpty()) {
                    setPrescribeTypeData(mPrescribeTypeTemp);
                    return;
                }
                // mFlag mutes the watchers while time and tally4 take the new type's values, so
                // the runnable is not queued with the old type. The counters are set directly
                // instead.
                mFlag = true;
                edllTime.setText(mPrescribeTypeTemp.getTally2_left(), mPrescribeTypeTemp.getTally2_right(), mPrescribeTypeTemp.getTally2_value() + "");
                edllTally4.setText(mPrescribeTypeTemp.getTally4_left(), mPrescribeTypeTemp.getTally4_right(), mPrescribeTypeTemp.getTally4_value() + "");
                mCalculateEvyday = mPrescribeTypeTemp.getTally2_value() + "";
                mCalculateTally4 = mPrescribeTypeTemp.getTally4_value() + "";
                mFlag = false;
                // Keeps the selected level if the new type offers it; otherwise falls back to that
                // type's drug_level.
                if (mPrescribeTypeTemp.getDrug_levels() != null && !mPrescribeTypeTemp.getDrug_levels().isEmpty()) {

                    boolean flagLevel = false;
                    for (int i = 0; i < mPrescribeTypeTemp.getDrug_levels().size(); i++) {
                        if (mPrescribeTypeTemp.getDrug_levels().get(i).getId().equals(mSelectLeveId)) {
                            mSelectLeveId = mPrescribeTypeTemp.getDrug_levels().get(i).getId();
                            flagLevel = true;
                        }

                    }
                    if (!flagLevel) {
                        mSelectLeveId = mPrescribeTypeTemp.getDrug_level();

                    }
                } else {
                    mSelectLeveId = mPrescribeTypeTemp.getDrug_level();

                }
                // The flag-9 calculation uses the pending type's pk and tally values and an empty
                // paste list, because applying the type clears the paste list anyway.
                mPresenter.calculate(9, mPrescribeTypeTemp.getPk_drugTypes(), edllDose.getText(), mSelectLeveId, mMaterialsAdapter.getData(), mPrescribeTypeTemp.getTally2_value() + "", mPrescribeTypeTemp.getTally4_value() + "", null, new ArrayList<Materials>(), xdfangs);

                break;

            // Receives an earlier order to copy. Its send type is stamped with the current one,
            // and its drug level is kept only if the current type offers it; otherwise the first
            // level of that type is used. EnteringCopyActivity then takes over and this screen
            // finishes.
            case 19:
                if (data == null) {
                    return;
                }
                OrderDetails details = (OrderDetails) data;
                details.setSendType(mSendType);
                String level = "";
                if (details != null && details.getBd_drugtypes() != null) {
                    level = details.getBd_drugtypes().getDrug_level();
                }
                List<Dictionaries.ChildrenBean> levels = new ArrayList<>();
                if (mPrescribeType != null) {
                    levels = mPrescribeType.getDrug_levels();
                }
                boolean isContains = false;
                if (levels != null && !levels.isEmpty()) {
                    for (int i = 0; i < levels.size(); i++) {
                        if (!TextUtils.isEmpty(level) && level.equals(levels.get(i).getId())) {
                            isContains = true;
                            break;
                        }
                    }
                }
                if (isContains) {
                    details.getBd_drugtypes().setDrug_level(level);
                } else {
                    details.getBd_drugtypes().setDrug_level(levels.get(0).getId());
                }
                startActivity(EnteringCopyActivity.newIntent(EnteringActivity.this, details));
                finish();
                break;

            // Flag 20 sets the ml text. Flags 17 and 18 show the footnote with the given text or
            // hide it.
            case 20:
                tvMl.setText(data + "");
                break;
            case 17:
                tvDtFootnole.setVisibility(View.VISIBLE);
                tvDtFootnole.setText((String) data);
                break;
            case 18:
                tvDtFootnole.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * The order of the init calls matters. The level and mode adapters exist before initPrescribe
     * draws them. initContact runs last because useMaterialsCalculate reads the materials, paste
     * and image adapters.
     */
    @Override
    public void initParams() {
        super.initParams();
        if (mRequestOrderDetail) {
            setTitle("开方");

            setRightText("临时保存");
            mSendType = getIntent().getIntExtra(SENDTYPE, 1);
            if (mSendType == 3) {
                tvDirect.setText("发送至患者微信");
                tvSave.setVisibility(View.GONE);
                tvWxSave.setVisibility(View.GONE);
            }
            // The consultation fee starts from the stored defconsultationfee value, or empty if
            // none is stored; setTotal treats empty as zero.
            tvCostConsultation.setText(SPUtil.getString(this, "defconsultationfee", ""));
            initMaterialsRV();
            initFileRV();
            initLevel();
            initUseType();
            initPrescribe();
            initPasteSelectRV();
            initContact();

            // The copy prompt is offered only for a contact with a patient key, because its
            // confirm action needs that key.
            if (mContact != null && !TextUtils.isEmpty(mContact.getPk_patient())) {
                showCopyDialog();
            }
            // The internet-state label is shown only when the stored internet_application value is
            // not 2 and internetShow is true.
            int state = SPUtil.getInt(this, "internet_application", 0);
            boolean isShow = SPUtil.getBoolean(this, "internetShow", false);
            if (state!=2&&isShow) {
                tvInternetState.setVisibility(View.VISIBLE);
            } else {
                tvInternetState.setVisibility(View.GONE);
            }
        } else {
            mRequestOrderDetail = true;
        }
        // The picker is rebuilt on every call. A multi-pick hands the list to the presenter and
        // starts uploading at index 0, while a single pick uploads its path directly. Upload
        // replies come back as flag 37.
        mPickImageUtils = new PickImageUtils(this);
        mPickImageUtils.setIsMany(true);
        mPickImageUtils.setOnPickImagesListener(new PickImageUtils.OnPickImagesListener() {
            @Override
            public void onPickImages(List<String> imagePaths) {
                mPresenter.setImagePaths(imagePaths);
                mPresenter.uploadImage(0);
            }

        });
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String path) {
                mPresenter.uploadImage(path);
            }
        });
    }

    /**
     * Confirming asks the presenter for the patient's latest order, whose reply is handled by flag
     * 19. Any exception while building or showing the dialog is caught, and the screen continues
     * without it.
     */
    private void showCopyDialog() {
        try {
            CommonDialog commonDialog = new CommonDialog(this);
            commonDialog.setShowEdit(false);
            commonDialog.setTitle("是否复制前一单进行开方？");
            commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    if (mContact != null && !TextUtils.isEmpty(mContact.getPk_patient())) {
                        mPresenter.latest(mContact.getPk_patient());
                    }
                }

                @Override
                public void onNegtiveClick() {

                }
            });
            commonDialog.show();
        } catch (Exception e) {
        }
    }

    /**
     * Routes taps on the bound views. Every free-text field opens CommonEtActivity through
     * toCommonEt, and its request code decides which view onActivityResult fills.
     */
    @OnClick({R.id.tv_instructions, R.id.et_dialectical, R.id.tv_direct, R.id.bt_update_materials, R.id.tv_save, R.id.tv_ml,
            R.id.et_symptom, R.id.et_syndrome, R.id.et_mainsuit, R.id.et_thought, R.id.tv_select_paste, R.id.tv_wx_save, R.id.tv_show_hide, R.id.tv_packmethod, R.id.rl_add_jiuzhen,
            R.id.tv_remarks, R.id.ll_change_pharmacy, R.id.iv_add_image, R.id.ll_prescription_type, R.id.rl_xie_ding_fang, R.id.tv_cost_consultation, R.id.tv_taking_time, R.id.tv_taking_taboo})
    public void onTClicke(View v) {
        switch (v.getId()) {
            // The three submit paths use the same confirm text. It warns when the type requires
            // accessories (dt_isaccessories 1) and the paste list is empty. Save sends flag "20"
            // with sending "0".
            case R.id.tv_save:
                String tellMessageSave = (mPrescribeType.getDt_isaccessories() == 1 && (mPasteSelectAdapter.getData() == null || mPasteSelectAdapter.getData().size() == 0)) ? "当前处方辅料为空，是否确认提交处方?" : "确认提交处方？";
                showConfirmDialog(tellMessageSave, "20", "0", false, false);
                break;
            case R.id.iv_add_image:
                mPickImageUtils.pickImage(false, false);
                break;
            // MuseumActivity is told its caller page. The picked id and name come back under
            // XIEDINGFANG.
            case R.id.rl_xie_ding_fang:
                Intent intent = new Intent(this, MuseumActivity.class);
                intent.putExtra("from_page", "enterActivity");
                startActivityForResult(intent, XIEDINGFANG);
                break;
            case R.id.ll_change_pharmacy:
                startActivityForResult(new Intent(this, PharmacyActivity.class), PHARMACY);
                break;
            // Same flag and sending as direct send, but wei is true, and that is passed through to
            // subtim.
            case R.id.tv_wx_save:
                String tellMessageWxSave = (mPrescribeType.getDt_isaccessories() == 1 && (mPasteSelectAdapter.getData() == null || mPasteSelectAdapter.getData().size() == 0)) ? "当前处方辅料为空，是否确认提交处方?" : "确认提交处方？";
                showConfirmDialog(tellMessageWxSave, "20", "1", false, true);
                break;
            case R.id.tv_direct:

                String tellMessage = (mPrescribeType.getDt_isaccessories() == 1 && (mPasteSelectAdapter.getData() == null || mPasteSelectAdapter.getData().size() == 0)) ? "当前处方辅料为空，是否确认提交处方?" : "确认提交处方？";
                showConfirmDialog(tellMessage, "20", "1", false, false);
                break;
            case R.id.tv_remarks:
                toCommonEt("补充说明", tvRemarks.getText().toString(), 0, REMARKS);
                break;
            case R.id.tv_taking_time:
                mPresenter.showTakingTime();
                break;
            case R.id.tv_taking_taboo:
                mPresenter.showTaboo();
                break;
            case R.id.tv_ml:
                mPresenter.showMl(mPkPackmethodCode, true, mPkpackingsize);
                break;
            // The fee editor is opened with input type 1; the text editors use 0.
            case R.id.tv_cost_consultation:
                toCommonEt("诊费", tvCostConsultation.getText().toString(), 1, COST_CONSULTATION);
                break;
            // Toggles the cost breakdown. The label is chosen after the toggle, so it reads the
            // new visibility.
            case R.id.tv_show_hide:
                llCostWrap.setVisibility(llCostWrap.getVisibility() != View.VISIBLE ? View.VISIBLE : View.GONE);
                tvShowHide.setText(llCostWrap.getVisibility() == View.VISIBLE ? "收起费用明细" : "展开费用明细");
                break;
            case R.id.tv_packmethod:
                mPresenter.showPackmethod();
                break;
            case R.id.tv_select_paste:
                mPresenter.showPaste(mPasteSelectAdapter.getData());
                break;
            // Goes through result(5, ...) so MaterialsActivity receives the selected level id as
            // its level argument.
            case R.id.bt_update_materials:
                result(5, mSelectLeveId);
                break;
            case R.id.tv_instructions:
                toCommonEt("医嘱说明", tvInstructions.getText().toString(), 0, INSTRUCTIONS);
                break;
            case R.id.et_thought:
                toCommonEt("辨证思路", etThought.getText().toString(), 0, THOUGHT);
                break;
            case R.id.et_syndrome:

                break;
            case R.id.et_mainsuit:
                toCommonEt("主诉", etMainsuit.getText().toString(), 0, MAINSUIT);
                break;
            case R.id.et_symptom:
                toCommonEt("症状", etSymptom.getText().toString(), 0, SYMPTOM);
                break;
            case R.id.et_dialectical:

                toCommonEt("中医诊断", etDialectical.getText().toString(), 0, DIALECTICAL);
                break;
            // Asks PrescribeTypeActivity for a type with prescibe_to_type 3. The chosen type
            // reaches updateJy.
            case R.id.ll_prescription_type:
                Intent prescriptionTypeIntent = new Intent(this, PrescribeTypeActivity.class);
                prescriptionTypeIntent.putExtra("prescibe_to_type", 3);
                startActivityForResult(prescriptionTypeIntent, PRESCRIPTION_TYPE);
                break;
            // Passes the current visit bean as JSON and the patient key, or "" when there is none.
            // The edited record returns under JIUZHEN.
            case R.id.rl_add_jiuzhen:
                Intent intent2 = new Intent(this, AddEditJiuzhenRecordActivity.class);
                intent2.putExtra("hide_bing_li", true);
                intent2.putExtra("edit_jiu_zhen_record", false);
                intent2.putExtra("pk_patient", mContact != null ? mContact.getPk_patient() : "");
                intent2.putExtra("jiu_zhen_record_bean", GsonUtils.toJson(mJiuZhenRecordBean));
                startActivityForResult(intent2, JIUZHEN);
                break;
        }
    }


    /**
     * The red notice is appended only when show is true, which only onRightClick passes.
     * HtmlTagHandler renders the custom myfont tag. Cancel does nothing, and confirm calls submit
     * with the given flag, sending and wei.
     */
    private void showConfirmDialog(String message, final String flag, final String sending, boolean show, final boolean wei) {
        String notice = "<br /><myfont color='red' size='40px'>注：“待确认”患者不可见！</myfont>";
        if (!show) {
            notice = "";
        }
        Spanned str = Html.fromHtml(message + notice, null, new HtmlTagHandler("myfont"));
        AlertDialog d = new AlertDialog.Builder(this).create();
        d.setMessage(str);
        d.setButton(DialogInterface.BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        d.setButton(DialogInterface.BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                submit(flag, sending, wei);
            }
        });
        d.show();
    }


    /**
     * Relies on mContact being non-null. initContact and setContact guarantee this by substituting
     * an empty PatientInfo.
     */
    private void toCommonEt(String title, String content, int type, int requestCode) {
        Intent nameIntent = new Intent(this, CommonEtActivity.class);
        nameIntent.putExtra("common_et_tilte", title);
        nameIntent.putExtra("common_et_content", content);
        nameIntent.putExtra("input_type", type);
        nameIntent.putExtra("pk_patient", mContact.getPk_patient());
        startActivityForResult(nameIntent, requestCode);
    }

    /**
     * Forwards permission replies so the picker can continue after the user answers a permission
     * request it made.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPickImageUtils != null) {
            mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Replaces the materials when a list is given, recalculates from the current form, then
     * appends the extra materials to the paste list and saves a draft. Every path that loads
     * materials therefore also stores a draft.
     */
    private void useMaterialsCalculate(List<Materials> okMaterials, List<Materials> materialsListYG) {
        if (okMaterials != null && mMaterialsAdapter != null) {
            mMaterialsAdapter.setNewData(okMaterials);
        }
        mPresenter.calculate(mPrescribeType.getPk_drugTypes(), edllDose.getText(), mSelectLeveId, mMaterialsAdapter.getData(), edllTime.getText().trim(), edllTally4.getText().trim(), null, mPasteSelectAdapter.getData(), xdfangs);

        if (materialsListYG != null&&materialsListYG.size()>0) {
            mPasteSelectAdapter.addData(materialsListYG);
        }
        submitDraft();
    }

    /**
     * The three picker codes are forwarded before the resultCode check, so the picker also sees
     * cancelled results.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 2000 || requestCode == 2001 || requestCode == 2002) {
            if (mPickImageUtils != null) {
                mPickImageUtils.onActivityResult(requestCode, resultCode, data);
            }
        }
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        switch (requestCode) {
            // Code 160 goes to the presenter unchanged.
            case 160:
                mPresenter.onActivityResult(requestCode, resultCode, data);
                break;
            case PHARMACY:
                tvPharmacy.setText(data.getStringExtra("pharmacy_name"));
                break;
            case DIALECTICAL:
                etDialectical.setText(data.getStringExtra("common_et_content"));
                submitDraft();

                break;
            case REMARKS:
                tvRemarks.setText(data.getStringExtra("common_et_content"));
                submitDraft();
                break;
            // The fee is not part of the presenter calculation, so setTotal recomputes the total
            // locally before the draft is saved.
            case COST_CONSULTATION:
                tvCostConsultation.setText(data.getStringExtra("common_et_content"));
                setTotal();
                submitDraft();
                break;
            // The visit bean gets the new materials and a text built from them by MedicalCaseUtils
            // before recalculation, so a later JIUZHEN edit starts from the same list.
            case MATERIALS:
                ArrayList<Materials> okMaterials = data.getParcelableArrayListExtra("materials_list");
                ArrayList<Materials> materialsListYG = data.getParcelableArrayListExtra("materials_list_YG");
                if (mJiuZhenRecordBean != null) {
                    mJiuZhenRecordBean.details = okMaterials;
                    mJiuZhenRecordBean.prescription = MedicalCaseUtils.getMedicalString(okMaterials);
                }
                useMaterialsCalculate(okMaterials, materialsListYG);
                break;
            case PRESCRIPTION_TYPE:
                PrescribeType prescribeType = data.getParcelableExtra("prescribe_type");
                updateJy(prescribeType);
                break;
            case MAINSUIT:
                etMainsuit.setText(data.getStringExtra("common_et_content"));
                submitDraft();
                break;
            case SYMPTOM:
                etSymptom.setText(data.getStringExtra("common_et_content"));
                submitDraft();
                break;
            case INSTRUCTIONS:
                tvInstructions.setText(data.getStringExtra("common_et_content"));
                submitDraft();
                break;
            case THOUGHT:
                etThought.setText(data.getStringExtra("common_et_content"));
                submitDraft();

                break;
            // Unlike the other text results, the syndrome result saves no draft; submitDraft also
            // has no syndrome field.
            case SYNDROME:
                etSyndrome.setText(data.getStringExtra("common_et_content"));
                break;
            // The returned JSON replaces the whole visit bean. Its details become the materials
            // list when non-null, and no paste materials are added.
            case JIUZHEN:
                mJiuZhenRecordBean = JsonUtil.toBean(data.getStringExtra("jiu_zhen_ji_lu"), JiuZhenRecordBean.class);
                ArrayList<Materials> detailsList = new ArrayList<>();
                useMaterialsCalculate(mJiuZhenRecordBean.details, detailsList);
                break;
            // An entry is built with the picked id as both drug code and pk_materials and a
            // quantity of "1". If an entry with that drug code already exists, nothing is added,
            // but the list is still redrawn and recalculated.
            case XIEDINGFANG:
                String xie_ding_fang_id = data.getStringExtra("xie_ding_fang_id");
                String xie_ding_fang_name = data.getStringExtra("xie_ding_fang_name");
                Materials materialsXieDingFang = new Materials();
                materialsXieDingFang.setDrug_code(xie_ding_fang_id);
                materialsXieDingFang.setPk_materials(xie_ding_fang_id);
                materialsXieDingFang.setDrug_name(xie_ding_fang_name);
                materialsXieDingFang.setDrug_quantity("1");
                boolean mHas=false;
                if (xdfangs!=null&&!xdfangs.isEmpty()) {
                    for (int i = 0; i < xdfangs.size(); i++) {
                        if (xdfangs.get(i).getDrug_code().equals(xie_ding_fang_id)) {
                           mHas = true;
                            break;
                        }
                    }
                }
                if (!mHas) {
                    xdfangs.add(materialsXieDingFang);
                }

                mEnteringXieDingFangAdapter.setNewData(xdfangs);
                mPresenter.calculate(mPrescribeType.getPk_drugTypes(), edllDose.getText(), mSelectLeveId, mMaterialsAdapter.getData(), edllTime.getText().trim(), edllTally4.getText().trim(), null, mPasteSelectAdapter.getData(), xdfangs);

                break;
            default:
                break;
        }
    }

    /**
     * Sets up the contact and visit record from intent extras. If the JSON parse yields null, the
     * bean built at construction stays.
     */
    private void initContact() {
        mContact = getIntent().getParcelableExtra(CONTACT);

        mName = getIntent().getStringExtra("name");
        String jZRecordBean = getIntent().getStringExtra("jiu_zhen_record");
        JiuZhenRecordBean jiuZhenRecordBean = GsonUtils.fromJson(jZRecordBean, JiuZhenRecordBean.class);
        if (jiuZhenRecordBean != null) {
            mJiuZhenRecordBean = jiuZhenRecordBean;
        }
        // A non-zero issecurity on the contact decides the keep box, checked only above 1. With no
        // contact or issecurity 0, the stored chfdrugecurity value decides by the same rule. For
        // example, issecurity 1 leaves the box unchecked without reading the stored value.
        if (mContact != null && mContact.issecurity != 0) {
            cbKeep.setChecked(mContact.issecurity > 1);

        } else {
            int isecurity = SPUtil.getInt(this, "chfdrugecurity", 0);
            cbKeep.setChecked(isecurity > 1);
        }
        if (mContact == null) {
            mContact = new PatientInfo();
        }
        // Patient info is fetched only when a patient key exists and no name extra was passed.
        if (!TextUtils.isEmpty(mContact.getPk_patient())) {
            if (TextUtils.isEmpty(mName)) {
                mPresenter.getPatientInfo(mContact.getPk_patient());
            }
        }
        if (!TextUtils.isEmpty(mContact.getName())) {
            etName.setText(mContact.getName());
            etName.setSelection(mContact.getName().length());
        }
        etAge.setText(mContact.getAge());
        // Any value other than 男, including null, selects the woman button.
        if (TextUtils.equals(mContact.getSex(), "男")) {
            rbMan.setChecked(true);
        } else {
            rbWoman.setChecked(true);
        }
        etPhone.setText(mContact.getCellphone());
        // Preloading materials from the record runs useMaterialsCalculate, so opening the screen
        // with record details already requests a calculation and saves a draft.
        if (mJiuZhenRecordBean != null && mJiuZhenRecordBean.details != null && mJiuZhenRecordBean.details.size() > 0) {
            List<Materials> detailsList = mJiuZhenRecordBean.details;
            useMaterialsCalculate(detailsList, new ArrayList<Materials>());
        }
        if (mJiuZhenRecordBean != null && mJiuZhenRecordBean.case_urls != null && mJiuZhenRecordBean.case_urls.size() > 0) {
            mImageAdapter.setNewData(mJiuZhenRecordBean.case_urls);
        }
    }

    /**
     * Handles patient info from flag 10. A null contact becomes an empty PatientInfo and the
     * fields are left as they were.
     */
    private void setContact(PatientInfo contact) {
        mContact = contact;
        if (mContact == null) {
            mContact = new PatientInfo();
            return;
        }
        if (mContact.issecurity != 0) {
            cbKeep.setChecked(mContact.issecurity > 1);
        } else {
            int isecurity = SPUtil.getInt(this, "chfdrugecurity", 0);
            cbKeep.setChecked(isecurity > 1);
        }
        if (!TextUtils.isEmpty(mContact.getName())) {
            etName.setText(mContact.getName());
            etName.setSelection(mContact.getName().length());
        }
        etAge.setText(mContact.getAge());
        if (TextUtils.equals(mContact.getSex(), "男")) {
            rbMan.setChecked(true);
        } else {
            rbWoman.setChecked(true);
        }
        etPhone.setText(mContact.getCellphone());
    }

    /**
     * Applies a type to the whole form. mFlag is raised so the watchers ignore the field rewrites,
     * and it is lowered before the pack-method lookup.
     */
    public void setPrescribeTypeData(PrescribeType prescribeType) {
        mFlag = true;
        mPrescribeType = prescribeType;
        if (mPrescribeType == null) {
            return;
        }
        // dt_ishalf 1 tells the materials adapter to halve and shows a dismissible tip. Any other
        // value hides the tip.
        if (mMaterialsAdapter != null) {
            int ishalf = mPrescribeType.getDt_ishalf();
            mMaterialsAdapter.setHalf(ishalf);
            if (ishalf == 1) {
                rlNewTips.setVisibility(View.VISIBLE);
                ivCloseTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlNewTips.setVisibility(View.GONE);
                    }
                });
            } else {
                rlNewTips.setVisibility(View.GONE);
            }
        }

        setTitle(mPrescribeType.getDt_name());
        tvPrescriptionType.setText(mPrescribeType.getDt_name());
        // The dose row gets only its labels here; initPrescribe sets its value separately.
        edllDose.setText(prescribeType.getTally1_left(), prescribeType.getTally1_right());
        edllTime.setText(prescribeType.getTally2_left(), prescribeType.getTally2_right(), prescribeType.getTally2_value() + "");
        edllBag.setText(prescribeType.getTally3_left(), prescribeType.getTally3_right(), prescribeType.getTally3_value() + "");
        edllTally4.setText(prescribeType.getTally4_left(), prescribeType.getTally4_right(), prescribeType.getTally4_value() + "");
        // Keeps the current level if the type offers it; otherwise uses the type's drug_level. The
        // result also becomes the fallback level.
        if (prescribeType.getDrug_levels() != null && !prescribeType.getDrug_levels().isEmpty()) {
            boolean flagLevel = false;
            for (int i = 0; i < prescribeType.getDrug_levels().size(); i++) {
                if (prescribeType.getDrug_levels().get(i).getId().equals(mSelectLeveId)) {
                    mSelectLeveId = prescribeType.getDrug_levels().get(i).getId();
                    flagLevel = true;
                }
            }
            if (!flagLevel) {
                mSelectLeveId = prescribeType.getDrug_level();

            }
        } else {
            mSelectLeveId = prescribeType.getDrug_level();

        }
        mOldSelectLeveId = mSelectLeveId;
        setLevel(prescribeType.getDrug_levels());
        setUseType(prescribeType.getDrug_mmods());
        // A dt_matrixing of "0" hides the remarks. Otherwise the remarks are shown, with each
        // <br/> turned into a line break.
        if ("0".equals(prescribeType.getDt_matrixing())) {
            tvUmRemarks.setVisibility(View.GONE);
        } else {
            tvUmRemarks.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(prescribeType.getDt_remarks())) {
                tvUmRemarks.setText((prescribeType.getDt_remarks().replace("<br/>", "\n")));
            }
        }
        // The paste row and its remark are shown only when the type takes accessories.
        if (prescribeType.getDt_isaccessories()==0){
            llSelectPaste.setVisibility(View.GONE);
            tvSelectPasteRemark.setVisibility(View.GONE);
        }else {
            llSelectPaste.setVisibility(View.VISIBLE);
            tvSelectPasteRemark.setVisibility(View.VISIBLE);
        }
        // Empties the paste list in place, since paste choices belong to the previous type. The
        // adapter is null during the first initPrescribe call, because initPasteSelectRV runs
        // later.
        if (mPasteSelectAdapter != null) {
            mPasteSelectAdapter.getData().clear();
            mPasteSelectAdapter.notifyDataSetChanged();
        }
        mFlag = false;
        // Drug_Packmethods is a JSON list. A non-empty list shows the row and lets the presenter
        // pick the default, which arrives as flag 14. Otherwise every pack field is blanked and
        // the row hidden.
        if (!TextUtils.isEmpty(mPrescribeType.getDrug_Packmethods())) {
            List<Dictionaries.ChildrenBean> packmethods = JsonUtil.fromJson(mPrescribeType.getDrug_Packmethods(), Dictionaries.ChildrenBean.class);
            if (packmethods != null && !packmethods.isEmpty()) {
                llPackmethod.setVisibility(View.VISIBLE);
                mPresenter.getPackmethod(packmethods);
            } else {
                mPkPackmethod = "";
                mDrugPackmethod = "";
                mPackingsize = "";
                mPkpackingsize = "";
                llPackmethod.setVisibility(View.GONE);
            }
        } else {
            mPkPackmethod = "";
            mDrugPackmethod = "";
            mPackingsize = "";
            mPkpackingsize = "";
            llPackmethod.setVisibility(View.GONE);
        }
    }

    /**
     * Does nothing when the intent carries no type. The watchers are added after the initial
     * values are written, so those writes do not queue a calculation.
     */
    private void initPrescribe() {
        mPrescribeType = getIntent().getParcelableExtra("prescribe_type");
        if (mPrescribeType == null) {
            return;
        }
        setPrescribeTypeData(mPrescribeType);

        // Writes all four values, including the dose that setPrescribeTypeData left empty, and
        // seeds the counters the runnable reads.
        edllDose.setText(mPrescribeType.getTally1_left(), mPrescribeType.getTally1_right(), mPrescribeType.getTally1_value() + "");
        edllTime.setText(mPrescribeType.getTally2_left(), mPrescribeType.getTally2_right(), mPrescribeType.getTally2_value() + "");
        edllBag.setText(mPrescribeType.getTally3_left(), mPrescribeType.getTally3_right(), mPrescribeType.getTally3_value() + "");
        edllTally4.setText(mPrescribeType.getTally4_left(), mPrescribeType.getTally4_right(), mPrescribeType.getTally4_value() + "");
        mCalculateCount = mPrescribeType.getTally1_value() + "";
        mCalculateEvyday = mPrescribeType.getTally2_value() + "";
        mCalculateTally4 = mPrescribeType.getTally4_value() + "";

        // Each watcher ignores changes while mFlag is set and stores the new text. An empty value
        // cancels nothing, so a run already queued still fires. Any other value restarts a
        // one-second timer, so typing "1" then "12" within a second yields one calculation with
        // "12".
        edllDose.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mFlag) {
                    return;
                }
                mCalculateCount = s.toString();
                if (TextUtils.isEmpty(mCalculateCount)) {
                    return;
                } else {
                    mCalculateHandler.removeCallbacks(mCalculateRunable);
                    mCalculateHandler.postDelayed(mCalculateRunable, 1000);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        edllTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mFlag) {
                    return;
                }
                mCalculateEvyday = s.toString();
                if (TextUtils.isEmpty(mCalculateEvyday)) {
                    return;
                } else {
                    mCalculateHandler.removeCallbacks(mCalculateRunable);
                    mCalculateHandler.postDelayed(mCalculateRunable, 1000);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edllTally4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mFlag) {
                    return;
                }
                mCalculateTally4 = s.toString();
                if (TextUtils.isEmpty(mCalculateTally4)) {
                    return;
                } else {
                    mCalculateHandler.removeCallbacks(mCalculateRunable);
                    mCalculateHandler.postDelayed(mCalculateRunable, 1000);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }


    /**
     * True while code rewrites the EdittextLL fields. The text watchers check it so that those
     * writes do not queue a calculation.
     */
    public boolean mFlag = false;
    /**
     * The latest dose, time and tally4 texts. The runnable reads these instead of the views.
     */
    public String mCalculateCount;
    public String mCalculateEvyday;
    public String mCalculateTally4;
    /**
     * Bound to the looper of the thread that creates the activity, so the runnable runs there.
     */
    public Handler mCalculateHandler = new Handler();
    /**
     * Recalculates with the current type, level, materials, paste list and xdfangs, and the last
     * values the watchers stored.
     */
    public Runnable mCalculateRunable = new Runnable() {
        @Override
        public void run() {
            //计算结果
            mPresenter.calculate(mPrescribeType.getPk_drugTypes(), mCalculateCount, mSelectLeveId, mMaterialsAdapter.getData(), mCalculateEvyday, mCalculateTally4, null, mPasteSelectAdapter.getData(), xdfangs);

        }
    };

    /**
     * Drops queued runs so that calculate is not called after destruction, then releases the share
     * API for this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCalculateHandler != null) {
            mCalculateHandler.removeCallbacks(mCalculateRunable);
            mCalculateHandler.removeCallbacksAndMessages(null);
            mCalculateHandler = null;
        }
        UMShareAPI.get(this).release();
    }

    private void initMaterialsRV() {

        mMaterialsAdapter = new EnteringMaterialsAdapter();
        rvMaterials.setLayoutManager(new GridLayoutManager(this, 2));
        rvMaterials.setAdapter(mMaterialsAdapter);

        // Deleting an entry removes it from this adapter and recalculates with this adapter's
        // list, not with xdfangs.
        mEnteringXieDingFangAdapter = new EnteringXieDingFangAdapter();
        mEnteringXieDingFangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    //删除
                    case R.id.iv_delete:
                        mEnteringXieDingFangAdapter.remove(position);
                        mPresenter.calculate(mPrescribeType.getPk_drugTypes(), edllDose.getText(), mSelectLeveId, mMaterialsAdapter.getData(), edllTime.getText().trim(), edllTally4.getText().trim(), null, mPasteSelectAdapter.getData(), mEnteringXieDingFangAdapter.getData());

                        break;
                    default:
                        break;
                }
            }
        });
        rvXieDingFang.setLayoutManager(new GridLayoutManager(this, 1));
        rvXieDingFang.setAdapter(mEnteringXieDingFangAdapter);
    }

    /**
     * Three-column image grid. Both click kinds are handled by this activity's listener methods.
     */
    private void initFileRV() {
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemChildClickListener(this);
        mImageAdapter.setOnItemClickListener(this);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvFile.setLayoutManager(gridLayoutManager);
        rvFile.setAdapter(mImageAdapter);
    }


    private void initPasteSelectRV() {
        mPasteSelectAdapter = new PasteSelectAdapter();
        mPasteSelectAdapter.setOnItemChildClickListener(this);
        rvPaste.setLayoutManager(new LinearLayoutManager(this));
        rvPaste.setAdapter(mPasteSelectAdapter);
    }


    /**
     * Mode-adapter clicks and image deletions are handled first and return. The rest are told
     * apart by view id: bt changes the level, and iv_del removes a paste entry and schedules a
     * recalculation after 500 ms.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof DrugMmodsAdapter) {
            changeMode(position);
            return;
        }
        if (adapter instanceof ImageAdapter) {
            switch (view.getId()) {
                case R.id.iv_file_del:
                    mImageAdapter.remove(position);
                    break;
                default:
                    break;
            }
            return;
        }
        switch (view.getId()) {
            case R.id.iv_add_file:
                break;
            case R.id.bt:
                changeLevel(position);
                break;
            case R.id.iv_del:
                mPasteSelectAdapter.remove(position);
                mCalculateHandler.postDelayed(mCalculateRunable, 500);
                break;

            default:
                break;

        }
    }


    public boolean isFirstGetPack = false;

    /**
     * Previews a tapped image unless its entry is empty.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ImageAdapter && mImageAdapter != null && mImageAdapter.getData() != null && mImageAdapter.getData().size() > 0) {
            if (TextUtils.isEmpty(mImageAdapter.getData().get(position))) {
                return;
            }
            previewImage(mImageAdapter.getData().get(position));
        }
    }

    /**
     * Previews one image. mRequestOrderDetail is cleared before the preview starts, so the next
     * initParams call does not rebuild the form.
     */
    private void previewImage(String imagePath) {
        List<ImageInfo> infos = new ArrayList<>();
        ImageInfo imageInfo = new ImageInfo();
        imageInfo.setBigImageUrl(imagePath);
        imageInfo.setThumbnailUrl(imagePath);
        infos.add(imageInfo);
        mRequestOrderDetail = false;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) infos);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    /**
     * The case fields are sent as typed; mJiuZhenRecordBean, non-null from construction unless a
     * parse replaces it, adds the visit-only fields. Cost texts are sent exactly as shown.
     */
    private void submit(String saveflag, String sending, boolean wei) {

        String mainsuit = etMainsuit.getText().toString();
        String symptom = etSymptom.getText().toString();
        String tonguePulse = etTonguePulse.getText().toString();
        String centreDiagnose = etDialectical.getText().toString();
        String westDiagnose = etSuggest.getText().toString();
        String trainofThought = etThought.getText().toString();
        String syndrome = etSyndrome.getText().toString();
        String maizhen = "";
        String effect = "";
        String ideas = "";
        String fitsign = "";
        String coating = "";
        String tong = "";
        String xianBingShi = "";

        // The visit-only fields stay "" when the bean is null.
        if (mJiuZhenRecordBean != null) {
            maizhen = mJiuZhenRecordBean.maiZhen;
            effect = mJiuZhenRecordBean.effect;
            ideas = mJiuZhenRecordBean.ideas;
            fitsign = mJiuZhenRecordBean.mark;
            coating = mJiuZhenRecordBean.coating;
            tong = mJiuZhenRecordBean.tongueBottom;
            xianBingShi = mJiuZhenRecordBean.xianBingShi;
        }

        // The arguments are positional strings, so their order must match subtim's parameter order
        // exactly; swapping two of them still compiles.
        mPresenter.subtim(saveflag, sending,
                mContact.getPk_patient(),
                etName.getText().toString(),
                etPhone.getText().toString(),
                rbMan.isChecked() ? "男" : "女",
                etAge.getText().toString(),
                trainofThought,
                centreDiagnose,
                westDiagnose,
                mPrescribeType.getPk_drugTypes(),
                edllDose.getText(),
                edllTime.getText(),
                edllBag.getText(),
                tvTakingTime.getText().toString(),
                tvTakingTaboo.getText().toString(),
                tvCostConsultation.getText().toString(),
                tvCostMedicinals.getText().toString(),
                tvCostProcess.getText().toString(),
                tvCostExpress.getText().toString(),
                tvCostTotal.getText().toString(),
                tvRemarks.getText().toString(),
                cbFlash.isChecked() ? "1" : "0",
                cbKeep.isChecked() ? "1" : "0",
                mMaterialsAdapter.getData(),
                mPasteSelectAdapter.getData(),
                mImageAdapter.getData(),
                mSelectLeveId, mSelectModeId,
                mainsuit,
                symptom,
                tvInstructions.getText().toString(),
                mSendType, mPkPackmethod, mDrugPackmethod, mPkpackingsize, mPackingsize,
                edllTally4.getText().trim(), syndrome, tonguePulse, maizhen, effect, ideas, fitsign, coating, tong,xdfangs,xianBingShi,wei);
    }

    /**
     * Saves the form as a draft, without the visit-only fields, the syndrome, the tongue and pulse
     * text or xdfangs. It relies on mPrescribeType and mContact being non-null.
     */
    private void submitDraft() {
        mPresenter.submitDraft(
                mContact.getPk_patient(),
                etName.getText().toString(),
                etPhone.getText().toString(),
                rbMan.isChecked() ? "男" : "女",
                etAge.getText().toString(),
                etThought.getText().toString(),
                etDialectical.getText().toString(),
                etSuggest.getText().toString(),
                mPrescribeType.getPk_drugTypes(),
                edllDose.getText(),
                edllTime.getText(),
                edllBag.getText(),
                tvTakingTime.getText().toString(),
                tvTakingTaboo.getText().toString(),
                tvCostConsultation.getText().toString(),
                tvCostMedicinals.getText().toString(),
                tvCostProcess.getText().toString(),
                tvCostExpress.getText().toString(),
                tvCostTotal.getText().toString(),
                tvRemarks.getText().toString(),
                cbFlash.isChecked() ? "1" : "0",
                cbKeep.isChecked() ? "1" : "0",
                mMaterialsAdapter.getData(),
                mPasteSelectAdapter.getData(),
                mImageAdapter.getData(),
                mSelectLeveId, mSelectModeId,
                etMainsuit.getText().toString(),
                etSymptom.getText().toString(),
                tvInstructions.getText().toString(),
                mSendType, mPkPackmethod, mDrugPackmethod, mPkpackingsize, mPackingsize,
                edllTally4.getText().trim());
    }


    /**
     * Shows the costs from a calculation. The count line appears only when materials exist; for
     * example, a sumweight of "120" and 8 materials gives " 共120g         共8味药". The total is
     * refreshed from the shown costs.
     */
    private void setCalculate(Calculate calculate, int flag) {
        tvCostMedicinals.setText(calculate.getCost_medicinals());
        tvCostProcess.setText(calculate.getCost_process());
        tvMInfo.setText("");
        int size = 0;
        if (mMaterialsAdapter != null && mMaterialsAdapter.getData() != null) {
            size = mMaterialsAdapter.getData().size();
        }
        if (size > 0) {
            tvMInfo.setText(" 共" + calculate.getDrug_sumweight() + "g" + "         "+"共"+size+"味药");

        }
        setTotal();
        // mFlag stays raised while the bag value is written, so no watcher reacts to it.
        mFlag = true;
        edllBag.setText(calculate.getDrug_frequency());


        mFlag = false;
        String packAssistInfo = "";
        String packGramInfo = "";
        String packSpecsInfo = "";
        String packInfo = "";
        // Pieces of the pack text. With assist "3" and unit "g", packing "P", packspecs "2" and
        // unit "U", the result is "约<u> 3  </u>g，P，约<u> 2  </u>U". If packspecs is empty or "0",
        // the packing part is dropped as well.
        if (!TextUtils.isEmpty(calculate.getDrug_assist()) && !TextUtils.equals(calculate.getDrug_assist(), "0")) {
            packGramInfo = "约<u> " + calculate.getDrug_assist() + "  </u>" + calculate.getDrug_assistunit();
        }
        boolean isSmall = false;
        if (!TextUtils.isEmpty(calculate.getDrug_packing())) {
            packAssistInfo = "，" + calculate.getDrug_packing();


        }
        if (!TextUtils.isEmpty(calculate.getDrug_packspecs()) && !TextUtils.equals(calculate.getDrug_packspecs(), "0")) {
            packSpecsInfo = "，约<u> " + calculate.getDrug_packspecs() + "  </u>" + calculate.getDrug_packunit();
            isSmall = true;

        }

        packInfo = packGramInfo + (isSmall ? packAssistInfo + packSpecsInfo : "");
        // An assist of "0" hides the row. Otherwise the row is shown only for non-empty text, and
        // the ml text is then requested with the extra true argument.
        if (TextUtils.equals(calculate.getDrug_assist(), "0")) {
            llPack.setVisibility(View.GONE);
        } else {
            if (TextUtils.isEmpty(packInfo)) {
                llPack.setVisibility(View.GONE);
            } else {
                llPack.setVisibility(View.VISIBLE);
                tvPackInfo.setText(Html.fromHtml(packInfo));
                mPresenter.showMl(mPkPackmethodCode, false, null, true);
            }
        }

    }

    /**
     * 计算合计
     */
    private void setTotal() {

        // A medicinal cost containing "-" with two non-empty parts becomes their difference, so
        // "12.5-2.5" gives 10.0, scaled HALF_UP to 10.00. "-5" splits with an empty first part,
        // stays as it is, and parses to -5.00.
        BigDecimal medicinals;
        String mMedicinalsCost = tvCostMedicinals.getText().toString().trim();
        if (TextUtils.isEmpty(mMedicinalsCost)) {
            mMedicinalsCost = "0";
        } else {
            if (mMedicinalsCost.contains("-")) {
                String[] split = mMedicinalsCost.split("-");
                if (split.length >= 2) {
                    if (!TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1])) {
                        double v = 0;
                        try {
                            v = Double.parseDouble(split[0]) - Double.parseDouble(split[1]);
                            mMedicinalsCost = v + "";
                        } catch (NumberFormatException e) {
                        }
                    }
                }
            }
        }
        if (TextUtils.isEmpty(mMedicinalsCost)) {
            mMedicinalsCost = "0";
        }
        try {
            medicinals = new BigDecimal(mMedicinalsCost);
            // 保留2位小数位
            medicinals = medicinals.setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            medicinals = BigDecimal.ZERO;
        }

        // The process, consultation and express costs are parsed without scaling. Empty text
        // counts as zero, and unparseable text falls back to zero.
        BigDecimal costProcess;
        String mProcessCost = tvCostProcess.getText().toString().trim();
        if (TextUtils.isEmpty(mProcessCost)) {
            mProcessCost = "0";
        }
        try {
            costProcess = new BigDecimal(mProcessCost);
        } catch (NumberFormatException e) {
            costProcess = BigDecimal.ZERO;
        }

        BigDecimal costConsultation;
        String mConsultationCost = tvCostConsultation.getText().toString().trim();
        if (TextUtils.isEmpty(mConsultationCost)) {
            mConsultationCost = "0";
        }
        try {
            costConsultation = new BigDecimal(mConsultationCost);
        } catch (NumberFormatException e) {
            costConsultation = BigDecimal.ZERO;
        }

        BigDecimal costExpress;
        String mExpressCost = tvCostExpress.getText().toString().trim();
        if (TextUtils.isEmpty(mExpressCost)) {
            mExpressCost = "0";
        }
        try {
            costExpress = new BigDecimal(mExpressCost);
        } catch (NumberFormatException e) {
            costExpress = BigDecimal.ZERO;
        }
        // For example, medicinal 10.00, process "5", fee "20" and empty express give "35.00".
        String ammount = medicinals.add(costProcess).add(costConsultation).add(costExpress).toString();
        tvCostTotal.setText(ammount);
    }


    /**
     * Three-column level grid. Dictionaries are requested when it is set up.
     */
    private void initLevel() {
        mLeveldatper = new EnteringSelectAdapter(R.layout.item_dialog_bt_level, true);
        rvLevel.setLayoutManager(new GridLayoutManager(this, 3));
        rvLevel.setAdapter(mLeveldatper);

        mLeveldatper.setOnItemChildClickListener(this);

        mPresenter.getDictionaries();
    }

    private void initUseType() {
        mUseTypedatper = new DrugMmodsAdapter(R.layout.item_dialog_bt_mode);
        rvUseType.setLayoutManager(new GridLayoutManager(this, 2));
        rvUseType.setAdapter(mUseTypedatper);

        mUseTypedatper.setOnItemChildClickListener(this);
    }

    /**
     * A null or empty list leaves the previous buttons in place.
     */
    private void setLevel(List<Dictionaries.ChildrenBean> levels) {
        if (levels != null && levels.size() != 0) {
            mLeveldatper.setDruglevel(levels, mSelectLeveId);
        }
    }

    /**
     * Each time a type is applied, its first mode becomes selected. With no modes, the row is
     * hidden and mSelectModeId keeps its previous value.
     */
    private void setUseType(List<Dictionaries.ChildrenBean> modes) {
        if (modes == null || modes.size() == 0) {
            llDrugMode.setVisibility(View.GONE);
        } else {
            llDrugMode.setVisibility(View.VISIBLE);
            mSelectModeId = modes.get(0).getId();
            mUseTypedatper.setDrugModes(modes, mSelectModeId);
        }
    }


    /**
     * 切换处方等级
     *
     * @param position
     */
    private void changeLevel(int position) {
        // Tapping the selected level does nothing. Otherwise the level is selected and redrawn. It
        // is recalculated only when materials exist, and result() flag 7 keeps the level while
        // flag 11 reverts it. Without materials, the fallback level is not updated.
        if (TextUtils.equals(mSelectLeveId, mLeveldatper.getData().get(position).getId())) {
            return;
        }
        mSelectLeveId = mLeveldatper.getData().get(position).getId();
        mLeveldatper.setDruglevel(mLeveldatper.getData(), mSelectLeveId);

        if (mMaterialsAdapter != null && mMaterialsAdapter.getData() != null && mMaterialsAdapter.getData().size() != 0) {
            showLevelDialog(position);
        }
    }

    /**
     * 切换用药方式
     *
     * @param position
     */
    private void changeMode(int position) {
        // Selecting a mode only updates the selection and buttons; it triggers no calculation.
        if (TextUtils.equals(mSelectModeId, mUseTypedatper.getData().get(position).getId())) {
            return;
        }
        mSelectModeId = mUseTypedatper.getData().get(position).getId();
        mUseTypedatper.setDrugModes(mUseTypedatper.getData(), mSelectModeId);
    }


    public YjDialogFragment mYjDialogFragment;

    /**
     * 按新的处方等级重新计算
     *
     * @param position
     */
    private void showLevelDialog(int position) {
        // Recalculates with the form's current values and the newly selected level; no dialog is
        // shown.
        mPresenter.calculate(mPrescribeType.getPk_drugTypes(), edllDose.getText(), mSelectLeveId, mMaterialsAdapter.getData(), edllTime.getText().trim(), edllTally4.getText().trim(), null, mPasteSelectAdapter.getData(), xdfangs);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entering;
    }

    @Override
    protected void onRightClick() {
        // Temporary save: flag "10", empty sending, and the red notice shown.
        showConfirmDialog("确认临时保存处方？", "10", "", true, false);
    }

    @Override
    protected void onLeftClick() {
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * With materials present, the user picks save, discard or cancel. Save opens the
     * temporary-save confirm and does not finish the screen itself. With no materials, the screen
     * finishes at once.
     */
    private void closeActivity() {
        if (mMaterialsAdapter != null && mMaterialsAdapter.getData() != null && mMaterialsAdapter.getData().size() != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage("是否保存当前处方");
            builder.setPositiveButton("保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    onRightClick();
                }
            });
            builder.setNeutralButton("不保存", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.dismiss();
                }
            });
            builder.create().show();
        } else {
            finish();
        }

    }

    /**
     * A null type shows a toast. Otherwise the type is held as pending and the presenter checks
     * the current materials under its default level; the reply arrives as flag 35.
     */
    private void updateJy(PrescribeType data) {
        if (data == null) {
            ToastUtils.showToast(this, "药剂数据为空");
            return;
        }
        mPrescribeTypeTemp = data;
        mPresenter.getDrugMaterials(mMaterialsAdapter.getData(), data.getDrug_level());
    }

}
