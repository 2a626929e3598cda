/*
 * Lets a doctor edit an existing prescription case. The OrderDetails passed in the launching
 * Intent fills the patient, diagnosis, dosage, cost, material, accessory, image and xdfangs
 * sections. The edited form goes back through the presenter as an automatic draft, a temporary
 * save or a submission. Dosage edits, level changes and list changes ask the presenter to reprice,
 * and its answers return through result(type, o). Child screens report back through
 * onActivityResult, keyed by the request-code constants. The mFlag field is raised while code
 * writes the dosage fields, so their text watchers skip repricing.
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
import android.util.Log;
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
import com.sytarix.app.ui.presenter.CaseMoydifPresenter;
import com.sytarix.app.utils.MedicalCaseUtils;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.app.utils.PictureListDialog;
import com.sytarix.app.view.EdittextLL;
import com.sytarix.app.view.HtmlTagHandler;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.umeng.socialize.UMShareAPI;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

/**
 * 修改病例
 */
public class CasesModifyActivity extends BaseActivity<CaseMoydifPresenter> implements
        BaseQuickAdapter.OnItemChildClickListener,
        BaseQuickAdapter.OnItemClickListener{

    /**
     * Request codes given to startActivityForResult and switched on in onActivityResult. Each must
     * stay distinct from the others and from the picker codes 2000, 2001 and 2002 and the code
     * 260, which onActivityResult also handles.
     */
    private static final int    REMARKS        = 2;
    private static final int    PHARMACY       = 3;
    private static final int    DIALECTICAL    = 1;
    public static final  int    MATERIALS = 4;
    /**
     * Intent extra keys. ORDER_DETAILS carries the order from newIntent to initParams.
     * PRESCRIBE_TYPE names the PrescribeType extra that comes back for the PRESCRIPTION_TYPE
     * request.
     */
    private static final String ORDER_DETAILS    = "orderDetails";
    private static final String PRESCRIBE_TYPE   = "prescribe_type";
    public static final String CONTACT          = "contact";
    public static final int COST_CONSULTATION          = 5;
    public static final int PRESCRIPTION_TYPE          = 6;
    public static final int MAINSUIT          = 7;
    public static final int SYMPTOM          = 8;
    public static final int INSTRUCTIONS          = 9;
    public static final int THOUGHT          = 10;
    public static final int SYNDROME          = 11;
    public static final int JIUZHEN          = 12;
    public static final int XIEDINGFANG          = 13;

    @BindView(R.id.iv_close_tip)
    ImageView ivCloseTip;
    @BindView(R.id.rv_level)        RecyclerView                rvLevel;
    @BindView(R.id.rl_new_tips)     RelativeLayout              rlNewTips;
    @BindView(R.id.tv_new_tip)      TextView                    tvNewTip;
    @BindView(R.id.bt_update_materials)     Button              btUpdateMaterials;
    @BindView(R.id.tv_dt_footnole)  TextView                    tvDtFootnole;
    @BindView(R.id.et_name)         EditText                    etName;
    @BindView(R.id.et_mainsuit)         EditText                etMainsuit;
    @BindView(R.id.et_phone)        EditText                    etPhone;
    @BindView(R.id.et_age)          EditText                    etAge;
    @BindView(R.id.et_suggest)      EditText                    etSuggest;
    @BindView(R.id.rb_man)          RadioButton                 rbMan;
    @BindView(R.id.rv_use_type)     RecyclerView                rvUseType;
    @BindView(R.id.rv_materials)    RecyclerView                rvMaterials;
    @BindView(R.id.rb_woman)        RadioButton                 rbWoman;
    @BindView(R.id.cb_flash)        CheckBox                    cbFlash;
    @BindView(R.id.cb_keep)         CheckBox                    cbKeep;

    @BindView(R.id.et_tonguePulse)         EditText               etTonguePulse;
    @BindView(R.id.et_dialectical)         TextView               etDialectical;
    @BindView(R.id.et_syndrome)         EditText               etSyndrome;

    @BindView(R.id.et_symptom)         EditText               etSymptom;
    @BindView(R.id.et_thought)         TextView               etThought;
    @BindView(R.id.tv_ml)           TextView                    tvMl;
    @BindView(R.id.tv_instructions)           TextView          tvInstructions;
    @BindView(R.id.tv_internet_state)           TextView        tvInternetState;
    @BindView(R.id.tv_packmethod)   TextView                    tvPackmethod;
    @BindView(R.id.tv_taking_taboo) TextView                    tvTakingTaboo;
    @BindView(R.id.tv_taking_time)  TextView                    tvTakingTime;
    @BindView(R.id.tv_cost_total)   TextView                    tvCostTotal;
    @BindView(R.id.tv_cost_consultation) TextView                   tvCostConsultation;
    @BindView(R.id.tv_cost_medicinals)TextView               tvCostMedicinals;
    @BindView(R.id.tv_cost_process) TextView                    tvCostProcess;
    @BindView(R.id.tv_cost_express) TextView                    tvCostExpress;
    @BindView(R.id.tv_pack_info)    TextView                    tvPackInfo;
    @BindView(R.id.ll_p_info_bottom)   LinearLayout                llPInfoBottom;
    @BindView(R.id.ll_cost_wrap)      LinearLayout                llCostWrap;
    @BindView(R.id.tv_show_hide)    TextView                    tvShowHide;
    @BindView(R.id.ll_pack)          LinearLayout                llPack;
    @BindView(R.id.tv_remarks)      TextView                    tvRemarks;
    @BindView(R.id.tv_pharmacy)     TextView                    tvPharmacy;
    @BindView(R.id.tv_prescription_type) TextView                    tvPrescriptionType;
    @BindView(R.id.tv_save)         TextView                    tvSave;
    @BindView(R.id.tv_wx_save)         TextView                    tvWxSave;
    @BindView(R.id.tv_direct)       TextView                    tvDirect;

    @BindView(R.id.ll_change_pharmacy)LinearLayout                llChangePharmacy;
    @BindView(R.id.edll_dose)       EdittextLL                  edllDose;
    @BindView(R.id.edll_time)       EdittextLL                  edllTime;
    @BindView(R.id.edll_bag)        EdittextLL                  edllBag;
    @BindView(R.id.edll_tally4)     EdittextLL                  edllTally4;
    @BindView(R.id.ll_packmethod)   LinearLayout                llPackmethod;
    @BindView(R.id.rv_file)         RecyclerView                rvFile;
    @BindView(R.id.tv_m_info)       TextView                    tvMInfo;
    @BindView(R.id.rv_paste)        RecyclerView                rvPaste;
    @BindView(R.id.tv_um_remarks)   TextView                    tvUmRemarks;
    @BindView(R.id.rv_xie_ding_fang) RecyclerView                rvXieDingFang;

    @BindView(R.id.tv_select_paste) TextView                    tvSelectPaste;
    @BindView(R.id.ll_select_paste) LinearLayout                llSelectPaste;
    @BindView(R.id.ll_drug_mode)     RelativeLayout              llDrugMode;
    @BindView(R.id.tv_select_paste_remark) TextView tvSelectPasteRemark;

    /**
     * While true, the next type-14 result is dropped and this flag is cleared. The first pack
     * method list to arrive therefore leaves the pack method set in initParams in place, and only
     * later lists replace it.
     */
    public boolean isFirstGetPack = true;

    private OrderDetails            mOrderDetails;
    private EnteringSelectAdapter   mLeveldatper;
    /**
     * Id of the selected drug level, sent with every calculate, submit and draft call.
     * initPrescribe seeds it from the order and changeLevel replaces it. setPrescribeTypeData
     * keeps it only if the new type still lists it.
     */
    private String                  mSelectLeveId;
    /**
     * mPrescribeType is the type in force; it drives repricing, submission and the accessory
     * warnings. mPrescribeTypeTemp holds a type picked on PrescribeTypeActivity until its material
     * list comes back as result type 35, and setPrescribeTypeData then makes it current.
     */
    private PrescribeType           mPrescribeType;
    private PrescribeType           mPrescribeTypeTemp;
    private EnteringMaterialsAdapter mMaterialsAdapter;
    public  DrugMmodsAdapter        mUseTypedatper;
    /**
     * Id of the chosen drug mode, sent with submit and draft. setUseType picks the order's saved
     * mode or the first listed mode, and changeMode replaces it on a tap.
     */
    public  String                  mSelectModeId;
    /**
     * Debounce for repricing. The dosage watchers remove any pending run before posting a new one,
     * so several edits within one second end in a single calculate call. onDestroy removes the
     * pending run.
     */
    private Handler                 mCalculateHandler = new Handler();
    /**
     * Reads the cached mCalculateStr, mCalculateEvyday and mCalculateTally4 rather than the
     * fields. A debounced run therefore prices with the last values the watchers accepted, while
     * the direct calculate calls elsewhere read the fields as they stand.
     */
    private Runnable                mCalculateRunable = new Runnable() {
        @Override
        public void run() {
            mPresenter.calculate(mPrescribeType.getPk_drugTypes(), mCalculateStr, mSelectLeveId,
                    mMaterialsAdapter.getData(), mCalculateEvyday, mCalculateTally4, mExpressProvince,
                    mPasteSelectAdapter.getData(), xdfangs);
        }
    };
    /**
     * Cached dose count, per-day value and tally4 value for the debounced runnable. initPrescribe
     * seeds all three from the order. Each watcher refreshes its own value on user edits, and the
     * type-35 branch resets the last two from the new type.
     */
    private String                  mCalculateStr;
    private String                  mCalculateEvyday;
    private String                  mCalculateTally4;
    private ImageAdapter            mImageAdapter;
    private PatientInfo             mContact;
    private PickImageUtils          mPickImageUtils;
    private PasteSelectAdapter      mPasteSelectAdapter;
    private PictureListDialog       pictureListDialog;
    public  YjDialogFragment        mYjDialogFragment;
    /**
     * Province from the order, passed unchanged to every calculate call.
     */
    public  String                  mExpressProvince;
    /**
     * True while code, not the user, writes the dosage fields; every watcher returns at once while
     * it is set. Each method that raises it lowers it again before returning, and leaving it true
     * would stop user edits from repricing.
     */
    private boolean                 mFlag=false;
    /**
     * Send type from the order. In initParams a value of 3 relabels the submit button and hides
     * both save buttons, and the value is passed to submit and submitDraft.
     */
    public  int                     mSendType;
    /**
     * 药品剂型编码(字典id)-用于修改剂型和单位传值
     */
    public String mPkPackmethod;
    /**
     * Pack method code, pack method name, packing size id and packing size name. initParams
     * restores them from the order, results 12 to 15 replace them, and a type without pack methods
     * clears them to empty. All of them are sent with submit and draft.
     */
    public String mPkPackmethodCode;
    public String mDrugPackmethod;
    public String mPkpackingsize;
    public String mPackingsize;
    /**
     * Set false by previewImage. The next initParams then skips rebuilding the form and sets the
     * flag back to true.
     */
    private boolean mRequestOrderDetail = true;

    /**
     * 就诊记录
     */
    public JiuZhenRecordBean mJiuZhenRecordBean = new JiuZhenRecordBean();

    /**
     * 邪定方
     */
    public EnteringXieDingFangAdapter mEnteringXieDingFangAdapter;
    /**
     * xdfangs list passed to calculate and submit. initContact replaces it with the order's list,
     * and the XIEDINGFANG result appends to it.
     */
    private List<Materials>        xdfangs            = new ArrayList<>();

    /**
     * The order travels as a Parcelable extra that initParams reads back with getParcelableExtra.
     * If the extra is missing, the form is left unfilled.
     */
    public static Intent newIntent(Context context, OrderDetails orderDetails){
        Intent intent = new Intent(context,CasesModifyActivity.class);
        intent.putExtra(ORDER_DETAILS,orderDetails);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entering;
    }

    @Override
    protected CaseMoydifPresenter createPresenter() {
        return new CaseMoydifPresenter(this);
    }

    @Override
    public void result(int type, Object o) {
        switch (type){
            // Repricing requested by the type-35 branch after a type switch. The pending type is
            // applied first, so its fields, level and pack methods are in place before the new
            // costs are shown. Type 7 shows costs without touching the type.
            case 9:
                //计算价格
                setPrescribeTypeData(mPrescribeTypeTemp);
                setCalculate((Calculate) o,9);
                break;
            case 7:
                //计算价格
                setCalculate((Calculate) o,7);
                break;
            // Appends the returned material to the accessory list. Repricing then runs 500 ms
            // later through the shared runnable with the cached dosage values.
            case 4: {
                Materials materials = (Materials) o;
                mPasteSelectAdapter.addData(materials);
                mCalculateHandler.postDelayed(mCalculateRunable,500);
                break;
            }
            // Opens the materials picker. It passes the current type's excess and half flags, the
            // dose, the level id given as o, the current materials, the patient and the tally4
            // value. The chosen list comes back under MATERIALS.
            case 5:
                //选择药材
                startActivityForResult(MaterialsActivity.newIntent(this, mOrderDetails.getPk_drugtype(),
                        mPrescribeType.getDt_isexcess(), mPrescribeType.getDt_ishalf(), edllDose.getText(),
                        (String) o, mMaterialsAdapter.getData(), mContact, edllTally4.getText()), MATERIALS);
                break;
            case 2:
                //服药时间
                tvTakingTime.setText((CharSequence) o);
                break;
            case 3:
                //服药禁忌
                tvTakingTaboo.setText((CharSequence) o);
                break;
            // Stores the chosen pack method's id, name and code and blanks the unit text. The unit
            // text is refilled when a unit is picked (type 13) and its text arrives (type 20).
            case 12: {
                //选择剂型
                Dictionaries.ChildrenBean dictionaries = (Dictionaries.ChildrenBean) o;
                tvPackmethod.setText(dictionaries.getText());
                mPkPackmethod = dictionaries.getId();
                mDrugPackmethod = dictionaries.getText();
                mPkPackmethodCode = dictionaries.getCode();
                tvMl.setText("");
                break;
            }
            // Keeps the chosen unit's name and id for submit and draft, then hands the choice to
            // the presenter to build the unit text.
            case 13: {
                //选择剂量单位
                Dictionaries.ChildrenBean dictionaries = (Dictionaries.ChildrenBean) o;
                mPackingsize = dictionaries.getText();
                mPkpackingsize = dictionaries.getId();
                mPresenter.setMlString(dictionaries);
                break;
            }
            // On every arrival after the first, the first entry of the list becomes the pack
            // method. The presenter is then asked for the unit text that goes with that code and
            // the current packing size id.
            case 14: {
                //加载剂型和剂量,单位
                if (isFirstGetPack){
                    isFirstGetPack = false;
                    return;
                }
                // A null or empty list leaves the current pack method and unit unchanged.
                List<Dictionaries.ChildrenBean> mChildrenList = (List<Dictionaries.ChildrenBean>) o;
                if (mChildrenList == null||mChildrenList.size() == 0){
                    return;
                }
                Dictionaries.ChildrenBean dictionaries = mChildrenList.get(0);
                tvPackmethod.setText(dictionaries.getText());
                /**
                 * 赋值剂型id 便于计算
                 */
                mPkPackmethod = dictionaries.getId();//剂型id
                mDrugPackmethod = dictionaries.getText();
                mPkPackmethodCode = dictionaries.getCode();

                mPresenter.showMl(dictionaries.getCode(),false,mPkpackingsize);
                break;
            }
            // Looks up the code of the pack method whose id is already stored, such as the one
            // restored from the order. If several entries share that id, the last one wins, and no
            // match leaves the old code.
            case 15: {
                //获取剂型
                List<Dictionaries.ChildrenBean> mMethodList = (List<Dictionaries.ChildrenBean>) o;
                if (mMethodList == null||mMethodList.size() == 0){
                    return;
                }
                for (Dictionaries.ChildrenBean childrenBean:mMethodList){
                    if (TextUtils.equals(childrenBean.getId(),mPkPackmethod)){
                        mPkPackmethodCode = childrenBean.getCode();
                    }
                }
                break;
            }
            case 20:
                //加载ml
                tvMl.setText(o+"");
                break;
            // For each current material, every returned entry with the same pk_materials updates
            // its name and price and adds it to the new list. Materials absent from the reply are
            // dropped. For example, current A, B, C with reply C, A gives A, C, following the
            // current list's order. A material matched twice would appear twice.
            case 35: {
                // 药品列表
                List<Materials> mMaterials = mMaterialsAdapter.getData();
                List<Materials> mSelectMaterialsList = (List<Materials>) o;
                List<Materials> accurateMaterials = new ArrayList<>();
                for (int i = 0; i < mMaterials.size(); i++) {
                    for (int j = 0; j < mSelectMaterialsList.size(); j++) {
                        if(mMaterials.get(i).getPk_materials()
                                .equals(mSelectMaterialsList.get(j).getPk_materials())){
                            //给药品 药品名称,单价赋值
                            mMaterials.get(i).setDrug_name(mSelectMaterialsList.get(j).getDrug_name());
                            mMaterials.get(i).setDrug_price(mSelectMaterialsList.get(j).getDrug_price());
                            // A type with dt_ishalf 1 halves the original quantity, rounded half up
                            // to two places. Any other type restores the original quantity. For
                            // example, 15 becomes 7.5, and 0.25 becomes 0.125 and then 0.13.
                            if(mPrescribeTypeTemp.getDt_ishalf() == 1){
                                double d = Double.parseDouble(mMaterials.get(i).getDrug_origquantity()) / 2.00;
                                BigDecimal b = new BigDecimal(d);
                                double f1 = b.setScale(2, RoundingMode.HALF_UP).doubleValue();
                                mMaterials.get(i).setDrug_quantity(String.valueOf(f1));
                            }else {
                                mMaterials.get(i).setDrug_quantity(mMaterials.get(i).getDrug_origquantity());
                            }
                            accurateMaterials.add(mMaterials.get(i));
                        }
                    }
                }

                // 根据处方类型动态更改
                mMaterialsAdapter.setNewData(accurateMaterials);
                // When materials remain, the new type's time and tally4 values are written under
                // mFlag and cached. A type-9 repricing is then requested with an empty accessory
                // list, and the type itself is applied when that reply arrives. With no materials
                // left, the type is applied at once.
                if(mMaterialsAdapter != null && !mMaterialsAdapter.getData().isEmpty()){
                    mFlag = true;
                    edllTime.setText(mPrescribeTypeTemp.getTally2_left(),mPrescribeTypeTemp.getTally2_right() , mPrescribeTypeTemp.getTally2_value() + "");
                    edllTally4.setText(mPrescribeTypeTemp.getTally4_left(),mPrescribeTypeTemp.getTally4_right() , mPrescribeTypeTemp.getTally4_value() + "");
                    mCalculateEvyday = mPrescribeTypeTemp.getTally2_value()+"";
                    mCalculateTally4 = mPrescribeTypeTemp.getTally4_value()+"";
                    mFlag = false;
                    mPresenter.calculate(9, mPrescribeTypeTemp.getPk_drugTypes(),
                            edllDose.getText(),mPrescribeTypeTemp.getDrug_level(),
                            mMaterialsAdapter.getData(), mPrescribeTypeTemp.getTally2_value()+"",
                            mPrescribeTypeTemp.getTally4_value()+"",
                            mExpressProvince,new ArrayList<Materials>(), xdfangs);
                }else{
                    setPrescribeTypeData(mPrescribeTypeTemp);
                }

                break;
            }
            // Parses the upload reply and appends its url to the images shown, which submit and
            // draft send.
            case 37: {
                //上传图片
                FsUploadImageBean fsUploadImageBean = JsonUtil.toBean(o.toString(), FsUploadImageBean.class);
                List<String> list = mImageAdapter.getData();
                list.add(fsUploadImageBean.url);
                mImageAdapter.setNewData(list);
                break;
            }
            // Types 18 and 17 hide or show the type footnote; 17 also sets its text from o.
            case 18:
                tvDtFootnole.setVisibility(View.GONE);
                break;
            case 17:
                tvDtFootnole.setVisibility(View.VISIBLE);
                tvDtFootnole.setText((String) o);
                break;
            default:
                break;
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        // This branch is skipped once after previewImage set the flag false. The image picker
        // below is set up either way.
        if (mRequestOrderDetail) {
            setTitle("修改病例");
            setRightText("临时保存");
            // Default consultation fee from preferences. initContact then overwrites it with the
            // order's own fee.
            tvCostConsultation.setText( SPUtil.getString( this,"defconsultationfee",""));
            mOrderDetails= getIntent().getParcelableExtra(ORDER_DETAILS);
            // Without an order, initParams returns here, before any section or the image picker is
            // set up.
            if (mOrderDetails == null){
                return;
            }
            setTitle("修改病例"+"-"+mOrderDetails.getDrugtype());
            mExpressProvince = mOrderDetails.getExpress_province();
            mSendType = mOrderDetails.getSendType();
            // Send type 3 turns the submit button into the send-to-patient action and hides both
            // save buttons.
            if (mSendType == 3){
                tvDirect.setText("发送至患者微信");
                tvSave.setVisibility(View.GONE);
                tvWxSave.setVisibility(View.GONE);
            }

            //互联网入口权限
            int msgTyps = SPUtil.getInt(this, "internet_application",  0);
            boolean internetShow = SPUtil.getBoolean( this,"internetShow", false);
            tvInternetState.setVisibility(msgTyps != 2 && internetShow ? View.VISIBLE : View.GONE);
            initContact();
            initLevel();
            initUseType();
            initMaterialsRV();
            initFileRV();
            initPasteSelectRV();
            initPrescribe();
            initDetails();
            initPack(mOrderDetails);

            // Runs after initPrescribe because initPrescribe clears the pack fields when the type
            // lists no pack methods. An order that saved a pack method has its id, name, size and
            // code restored here, and the presenter is asked for the matching code (type 15).
            if (!(TextUtils.isEmpty(mOrderDetails.getPk_Packmethod()))){
                mPkPackmethod = mOrderDetails.getPk_Packmethod();
                mDrugPackmethod = mOrderDetails.getDrug_Packmethod();
                mPkpackingsize = mOrderDetails.getPk_packingsize();
                mPackingsize = mOrderDetails.getDrug_packingsize();
                mPkPackmethodCode = mOrderDetails.getPk_Packmethodcode();
                llPackmethod.setVisibility(View.VISIBLE);
                tvPackmethod.setText(mDrugPackmethod==null?"":mDrugPackmethod);
                tvMl.setText(mOrderDetails.getDrug_packingsize()!= null?mOrderDetails.getDrug_packingsize():"");

                //获取剂型编码
                mPresenter.getPackmethodCodeModify();
            }
        } else {
            mRequestOrderDetail = true;
        }
        // A single picked file is uploaded at once. Several files are stored in the presenter
        // first and uploaded starting at index 0. The type-37 branch handles the upload replies.
        mPickImageUtils = new PickImageUtils(this);
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String filePath) {
                mPresenter.uploadImage(filePath);
            }
        });
        mPickImageUtils.setOnPickImagesListener(new PickImageUtils.OnPickImagesListener() {
            @Override
            public void onPickImages(List<String> filePaths) {
                mPresenter.setImagePaths(filePaths);
                mPresenter. uploadImage(0);
            }
        });
    }

    @OnClick({R.id.iv_add_image,R.id.tv_show_hide,R.id.tv_save,R.id.tv_wx_save, R.id.et_dialectical, R.id.et_thought, R.id.tv_direct, R.id.et_symptom,
            R.id.et_mainsuit, R.id.tv_ml, R.id.tv_packmethod, R.id.tv_taking_taboo, R.id.tv_taking_time,
            R.id.tv_cost_consultation, R.id.tv_instructions, R.id.ll_prescription_type,
            R.id.tv_remarks, R.id.tv_select_paste, R.id.ll_change_pharmacy,R.id.bt_update_materials,
            R.id.rl_add_jiuzhen,R.id.rl_xie_ding_fang})
    public void onTClicke(View view){
        switch (view.getId()){
            // Reuses the type-5 branch with the current level id to open the materials picker.
            case R.id.bt_update_materials:
                //更新药材
                result(5, mSelectLeveId);
                break;
            // Each text field opens the common editor with its current text. The request code
            // decides which view receives the edited text in onActivityResult.
            case R.id.et_thought:
                //辨证思路
                toCommonEt("辨证思路",etThought.getText().toString(),0,THOUGHT);
                break;
            case R.id.et_dialectical:
                //中医诊断
                toCommonEt("中医诊断",etDialectical.getText().toString(),0,DIALECTICAL);
                break;
            case R.id.et_symptom:
                //症状
                toCommonEt("症状",etSymptom.getText().toString(),0,SYMPTOM);
                break;
            case R.id.et_mainsuit:
                //主诉
                toCommonEt("主诉",etMainsuit.getText().toString(),0,MAINSUIT);
                break;
            // Opens the visit-record editor in new-record mode with the case section hidden. The
            // current record is sent as Gson JSON. The patient id is empty when no contact exists,
            // and the edited record returns as JSON under jiu_zhen_ji_lu.
            case R.id.rl_add_jiuzhen: {
                //就诊记录
                Intent intent = new Intent(this, AddEditJiuzhenRecordActivity.class);
                intent.putExtra("hide_bing_li",true);
                intent.putExtra("edit_jiu_zhen_record",false);
                String pk_patient = "";
                if(mContact != null){
                    pk_patient = mContact.getPk_patient();
                }
                intent.putExtra("pk_patient",pk_patient);
                intent.putExtra("jiu_zhen_record_bean", GsonUtils.toJson(mJiuZhenRecordBean));
                startActivityForResult(intent, JIUZHEN);
                break;
            }
            // The picked id and name return under XIEDINGFANG and become one entry of xdfangs.
            case R.id.rl_xie_ding_fang: {
                //邪定方
                Intent intent1 = new Intent(this, MuseumActivity.class);
                intent1.putExtra("from_page","enterActivity");
                startActivityForResult(intent1, XIEDINGFANG);
                break;
            }
            case R.id.tv_instructions:
                //医嘱说明
                toCommonEt("医嘱说明",tvInstructions.getText().toString(),0,INSTRUCTIONS);
                break;
            case R.id.tv_remarks:
                //补充说明
                toCommonEt("补充说明", tvRemarks.getText().toString(), 0, REMARKS);
                break;
            case R.id.tv_cost_consultation:
                //诊费
                toCommonEt("诊费", tvCostConsultation.getText().toString(), 1, COST_CONSULTATION);
                break;
            // The chosen PrescribeType returns under PRESCRIPTION_TYPE and is handled by updateJy.
            case R.id.ll_prescription_type://修改剂型
            {
                Intent intent5 = new Intent(this, PrescribeTypeActivity.class);
                    intent5.putExtra("prescibe_to_type", 3);
                startActivityForResult(intent5, PRESCRIPTION_TYPE);
                break;
            }

            // The warning text is used when the type requires accessories (dt_isaccessories 1) and
            // the accessory list is empty or null. Confirming submits with flag "20" and sending
            // "1".
            case R.id.tv_direct://提交处方
                String content ="确认提交处方？";
                if(mPrescribeType.getDt_isaccessories() == 1 && (mPasteSelectAdapter.getData() == null || mPasteSelectAdapter.getData().size() == 0)){
                    content ="当前处方辅料为空，是否确认提交处方?";
                }
                showConfirmDialog(content, "20", "1",false,false);

                break;
            // The unit picker needs the current pack method code and packing size id; the pack
            // method picker needs neither. Their choices return as types 13 and 12.
            case R.id.tv_ml: //剂量单位切换
                mPresenter.showMl(mPkPackmethodCode,true,mPkpackingsize);
                break;
            case R.id.tv_packmethod: //剂型切换
                mPresenter.showPackmethod();
                break;
            // Same accessory check as submit, but the save sends "0" as sending. The WeChat save
            // below sends "1" and sets isWx.
            case R.id.tv_save: //
                String contentSave ="确认提交处方？";
                if(mPrescribeType.getDt_isaccessories() == 1 && (mPasteSelectAdapter.getData() == null || mPasteSelectAdapter.getData().size() == 0)){
                    contentSave ="当前处方辅料为空，是否确认提交处方?";
                }
                showConfirmDialog(contentSave, "20", "0",false,false);
                break;
            case R.id.tv_wx_save: //微信推送
                String contentWxSave ="确认提交处方？";
                if(mPrescribeType.getDt_isaccessories() == 1 && (mPasteSelectAdapter.getData() == null || mPasteSelectAdapter.getData().size() == 0)){
                    contentWxSave ="当前处方辅料为空，是否确认提交处方?";
                }
                showConfirmDialog(contentWxSave, "20", "1",false,true);
                break;
            // The presenter receives the current accessories, and an added one returns as type 4.
            case R.id.tv_select_paste: //添加辅料
                mPresenter.showPaste(mPasteSelectAdapter.getData());
                break;
            case R.id.tv_taking_taboo:
                //服药禁忌
                mPresenter.showTaboo();
                break;
            case R.id.tv_taking_time:
                //服药时间
                mPresenter.showTakingTime();
                break;
            // Toggles the cost detail block, and the button text follows the new visibility.
            case R.id.tv_show_hide:
                //显示隐藏
                llCostWrap.setVisibility(llCostWrap.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                tvShowHide.setText(llCostWrap.getVisibility() == View.VISIBLE ? "收起费用明细" : "展开费用明细");
                break;
            // Multi-select mode makes the picker report through the multi-path listener set in
            // initParams.
            case R.id.iv_add_image:
                //添加图片
                mPickImageUtils.setIsMany(true);
                mPickImageUtils.pickImage(false, false);
                break;
            // Only the pharmacy name comes back and is shown; it is not sent with submit or draft.
            case R.id.ll_change_pharmacy:
                Intent mIntent = new Intent(CasesModifyActivity.this,
                        PharmacyActivity.class);
                startActivityForResult(mIntent, PHARMACY);

                break;
            default:
                break;
        }
    }

    @Override
    protected void onRightClick() {
        showConfirmDialog("确认临时保存处方？", "10", "",true,false);
    }

    /**
     * flag:
     * 10-临时保存,20-提交处方
     *
     * @param content
     * @param flag
     */
    private void showConfirmDialog(String content, String flag, String sending,boolean isShowTips,boolean isWx) {
        // The note is appended as a custom myfont tag that HtmlTagHandler renders in red. The
        // cancel button's empty listener only closes the dialog, and confirming calls submit with
        // the same flag, sending and isWx.
        String text = content;
        if(isShowTips){
            text +="<br /><myfont color='red' size='40px'>注：“待确认”患者不可见！</myfont>";
        }
        Spanned spanned = Html.fromHtml(text, null,
                new HtmlTagHandler("myfont"));
        AlertDialog builder = new AlertDialog.Builder(this).create();
        builder.setMessage(spanned);
        builder.setButton(DialogInterface.BUTTON_NEGATIVE, "取消",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.setButton(DialogInterface.BUTTON_POSITIVE, "确定",
                new DialogInterface.OnClickListener() {


                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        submit(flag, sending,isWx);
                    }
                });

        builder.show();
    }

    /**
     * The editor receives the title, current text, input type and patient id. Every field here
     * uses input type 0 except the consultation fee, which uses 1. The edited text returns as
     * common_et_content under the given request code.
     */
    private void toCommonEt(String title,String content,int inputType,int requestCode){
        Intent intent = new Intent(this, CommonEtActivity.class);
        intent.putExtra("common_et_tilte", title);
        intent.putExtra("common_et_content", content);
        intent.putExtra("input_type", inputType);
        intent.putExtra("pk_patient", mOrderDetails.getPk_patient());
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if(mPickImageUtils != null){
            mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker request codes are forwarded before the result check, so the picker also sees
        // cancelled or empty results.
        if(requestCode == 2000 || requestCode == 2001 || requestCode == 2002){
            if(mPickImageUtils != null){
                mPickImageUtils.onActivityResult(requestCode,resultCode,data);
            }
        }
        // Every other request needs RESULT_OK and data; a cancelled child screen leaves the form
        // unchanged.
        if(resultCode == RESULT_OK && data != null ){
            switch (requestCode){
                // Request code 260 is handed to the presenter as is.
                case 260:
                    mPresenter.onActivityResult(requestCode, resultCode, data);
                    break;
                // Edits to diagnosis, thought, remarks, main suit, symptom and instructions each
                // save a draft right away.
                case DIALECTICAL:
                    //中医诊断
                    etDialectical.setText(data.getStringExtra("common_et_content"));
                    submitDraft();
                    break;
                case THOUGHT:
                    //辩证思路
                    etThought.setText(data.getStringExtra("common_et_content"));
                    submitDraft();
                    break;
                case REMARKS:
                    //补充说明
                    tvRemarks.setText(data.getStringExtra("common_et_content"));
                    submitDraft();
                    break;
                case MAINSUIT:
                    //主诉
                    etMainsuit.setText(data.getStringExtra("common_et_content"));
                    submitDraft();
                    break;
                // Syndrome is updated on screen but saves no draft, and submitDraft does not carry
                // syndrome.
                case SYNDROME:
                    //辨证
                    etSyndrome.setText(data.getStringExtra("common_et_content"));
                    break;
                case SYMPTOM:
                    //症状
                    etSymptom.setText(data.getStringExtra("common_et_content"));
                    submitDraft();
                    break;
                case INSTRUCTIONS:
                    //医嘱说明
                    tvInstructions.setText(data.getStringExtra("common_et_content"));
                    submitDraft();
                    break;
                // The total is recomputed before the draft, so the draft carries the total with
                // the new fee.
                case COST_CONSULTATION:
                    //诊费
                    tvCostConsultation.setText(data.getStringExtra("common_et_content"));
                    setTotal();
                    submitDraft();
                    break;
                case PRESCRIPTION_TYPE:
                    updateJy((PrescribeType) data.getParcelableExtra(PRESCRIBE_TYPE));
                    break;
                case PHARMACY: {
                    String str = data.getStringExtra("pharmacy_name");
                    tvPharmacy.setText(str);

                }
                break;
                // Replaces the whole visit record, whose visit-only fields submit sends, then
                // reprices the current materials.
                case JIUZHEN: {
                    //就诊记录
                    String jiuzhenRecordString = data.getStringExtra("jiu_zhen_ji_lu");
                    // Replaces the whole visit record, whose visit-only fields submit sends. It
                    // then reprices the materials currently listed.
                    mJiuZhenRecordBean = JsonUtil.toBean(jiuzhenRecordString, JiuZhenRecordBean.class);
                    mPresenter.calculate(mPrescribeType.getPk_drugTypes(),edllDose.getText(),mSelectLeveId,mMaterialsAdapter.getData(),
                            edllTime.getText(),edllTally4.getText(),mExpressProvince,mPasteSelectAdapter.getData(), xdfangs);
                    break;
                }
                // A picked entry is added to xdfangs only if no entry has the same drug_code, and
                // repricing runs in both cases. Picking id X twice leaves one X; picking X then Y
                // gives X, Y.
                case XIEDINGFANG: {
                    String xieDingFangId = data.getStringExtra("xie_ding_fang_id");
                    String xieDingFangName = data.getStringExtra("xie_ding_fang_name");
                    Materials materials = new Materials();
                    materials.setDrug_code(xieDingFangId);
                    materials.setPk_materials(xieDingFangId);
                    materials.setDrug_name(xieDingFangName);
                    materials.setDrug_quantity("1");

                    // 本地判断是否已添加过当前邪定方
                    boolean isContain = false;
                    if (xdfangs != null && !xdfangs.isEmpty()) {
                        for(int i=0;i<xdfangs.size();i++) {
                            if(xdfangs.get(i).getDrug_code().equals(xieDingFangId)) {
                                isContain = true;
                                break;
                            }
                        }
                    }
                    if(!isContain) {//未添加过才加入
                        xdfangs.add(materials);
                    }
                    mEnteringXieDingFangAdapter.setNewData(xdfangs);

                    mPresenter.calculate(
                            mPrescribeType.getPk_drugTypes(),
                            edllDose.getText(),
                            mSelectLeveId,
                            mMaterialsAdapter.getData(),
                            edllTime.getText().trim(),
                            edllTally4.getText().trim(),
                            mExpressProvince,
                            mPasteSelectAdapter.getData(), xdfangs);
                    break;
                }

                // A returned material list replaces the current one, and an absent list keeps it.
                // Repricing runs next, then returned accessories are appended and a draft is
                // saved.
                case MATERIALS: {
                    //药材
                    ArrayList<Materials>     materialsList         = data.getParcelableArrayListExtra("materials_list");
                    if(materialsList!=null){
                        mMaterialsAdapter.setNewData(materialsList);
                    }
                    mPresenter.calculate(mPrescribeType.getPk_drugTypes(), edllDose.getText(),mSelectLeveId,mMaterialsAdapter.getData(),edllTime.getText(),edllTally4.getText(),mExpressProvince,mPasteSelectAdapter.getData(), xdfangs);

                    List<Materials>     materialsList_Yg         = data.getParcelableArrayListExtra("materials_list_YG");
                    if(materialsList_Yg!=null &&  materialsList_Yg.size()>0){
                        mPasteSelectAdapter.addData(materialsList_Yg);

                    }
                    submitDraft();
                    break;
                }
                default:
                    break;
            }
        }
    }
    /**
     * The contact holds only the patient id; it goes to the materials picker. Urgent and security
     * boxes are checked when the order's value is 1.
     */
    private void initContact() {
        mContact = new PatientInfo();

        mContact.setPk_patient(mOrderDetails.getPk_patient());
        etName.setText(mOrderDetails.getPatient());
        etAge.setText(mOrderDetails.getAge()+"");
        etPhone.setText(mOrderDetails.getCellphone());
        // Any sex value other than "男", null included, checks the woman button.
        if (TextUtils.equals(mOrderDetails.getSex(), "男")) {
            rbMan.setChecked(true);
        } else {
            rbWoman.setChecked(true);
        }
        cbFlash.setChecked(mOrderDetails.getIsurgent() == 1);
        cbKeep.setChecked(mOrderDetails.getIssecurity() == 1);
        etTonguePulse.setText(mOrderDetails.getTonguePulse());
        etSyndrome.setText(mOrderDetails.getSyndrome());//辩证
        etSymptom.setText(mOrderDetails.getSymptom());
        etSuggest.setText(mOrderDetails.getDiagnosis());
        etMainsuit.setText(mOrderDetails.getMainsuit());//主诉
        tvCostTotal.setText(mOrderDetails.getCost_total());
        etDialectical.setText(mOrderDetails.getDialectical());//中医诊断
        etThought.setText(mOrderDetails.getTrainofthought());//辨证思路

        tvTakingTime.setText(mOrderDetails.getMedicat_time());//服药时间
        tvCostExpress.setText(mOrderDetails.getCost_express());//快递费
        tvCostProcess.setText(mOrderDetails.getCost_process());//加工费
        tvRemarks.setText(mOrderDetails.getAdditionalremarks());//补充说明
        tvTakingTaboo.setText(mOrderDetails.getMedicat_taboo());//服药禁忌
        tvCostMedicinals.setText(mOrderDetails.getCost_medicinals());//药材费用
        tvCostConsultation.setText(mOrderDetails.getCost_consultation());//诊费
        tvInstructions.setText(mOrderDetails.getInstructions());//医嘱说明

        /**
         * 就诊记录
         */
        mJiuZhenRecordBean.mainsuit = mOrderDetails.getMainsuit();
        mJiuZhenRecordBean.westDiagnose =  mOrderDetails.getDiagnosis();
        mJiuZhenRecordBean.centreDiagnose =  mOrderDetails.getDialectical();
        mJiuZhenRecordBean.syndrome =  mOrderDetails.getSyndrome();
        mJiuZhenRecordBean.symptom =  mOrderDetails.getSymptom();
        mJiuZhenRecordBean.tonguePulse =  mOrderDetails.getTonguePulse();
        mJiuZhenRecordBean.maiZhen =  mOrderDetails.getMaiZhen();
        mJiuZhenRecordBean.trainofthought =  mOrderDetails.getTrainofthought();
        mJiuZhenRecordBean.details =  mOrderDetails.getDetails();
        mJiuZhenRecordBean.prescription =  MedicalCaseUtils.getMedicalString(mOrderDetails.getDetails());
        mJiuZhenRecordBean.effect =  mOrderDetails.getEffect();
        mJiuZhenRecordBean.ideas =  mOrderDetails.getIdeas();
        mJiuZhenRecordBean.mark =  mOrderDetails.getMark();
        mJiuZhenRecordBean.coating =  mOrderDetails.getCoating();
        mJiuZhenRecordBean.tongueBottom =  mOrderDetails.getTongueBottom();
        // Replaces xdfangs with the order's list; this must happen before initMaterialsRV hands
        // xdfangs to its adapter.
        xdfangs = mOrderDetails.getXdfangs();
    }

    /**
     * 切换剂型后重新获取药材
     * @param mPrescribeTypeTemp
     */
    private void updateJy(PrescribeType mPrescribeTypeTemp) {
        this.mPrescribeTypeTemp = mPrescribeTypeTemp;
        if(mPrescribeTypeTemp != null){
            mPresenter.getDrugMaterials(mMaterialsAdapter.getData(),mPrescribeTypeTemp.getDrug_level());
        }
    }

    /**
     * 设置 mPrescribeType的数据
     * @param mPrescribeType
     */
    private void setPrescribeTypeData(PrescribeType mPrescribeType) {
            // mFlag stays raised while the dosage fields are rewritten, so the watchers do not
            // schedule repricing for these writes.
            mFlag = true;
            this.mPrescribeType = mPrescribeType;
        if (mMaterialsAdapter != null){
            Log.e("====2222===",this.mPrescribeType.getDt_name() +"-----"+this.mPrescribeType.getDt_ishalf());

            // Half mode is passed to the material adapter. A half type shows the tip banner, and
            // its close icon hides it.
            int dePer = this.mPrescribeType.getDt_ishalf();
            mMaterialsAdapter.setHalf(dePer);
            if (dePer==1){
                rlNewTips.setVisibility(View.VISIBLE);
                ivCloseTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlNewTips.setVisibility(View.GONE);
                    }
                });
            }else{
                rlNewTips.setVisibility(View.GONE);
            }
        }

            // The current level is kept if the new type lists it, otherwise the type's default is
            // used. With current L2 and levels L1, L2, L2 stays; with L1, L3, drug_level becomes
            // selected.
            boolean isbreak = false;
        setTitle(this.mPrescribeType.getDt_name());
            tvPrescriptionType.setText(mPrescribeType.getDt_name());
            edllDose.setText(mPrescribeType.getTally1_left(), mPrescribeType.getTally1_right());
            edllTime.setText(mPrescribeType.getTally2_left(), mPrescribeType.getTally2_right(), mPrescribeType.getTally2_value() + "");
            edllBag.setText(mPrescribeType.getTally3_left(), mPrescribeType.getTally3_right(), mPrescribeType.getTally3_value() + "");
            edllTally4.setText(mPrescribeType.getTally4_left(),mPrescribeType.getTally4_right() , mPrescribeType.getTally4_value() + "");
        if (mPrescribeType.getDrug_levels() != null && mPrescribeType.getDrug_levels().size() > 0){
            for (int i = 0; i < mPrescribeType.getDrug_levels().size(); i++) {
                if (mPrescribeType.getDrug_levels().get(i).getId().equals(mSelectLeveId)){
                    isbreak = true;
                    mSelectLeveId = mPrescribeType.getDrug_levels().get(i).getId();
                    break;
                }
            }
        }
        if (!isbreak){
            mSelectLeveId = mPrescribeType.getDrug_level();
        }
            setLevel(mPrescribeType.getDrug_levels());
            setUseType(mPrescribeType.getDrug_mmods());
            // Line-break tags in the type remarks become newlines for the plain TextView.
            tvUmRemarks.setText((mPrescribeType.getDt_remarks().replace("<br/>","\n")));
            if (mPrescribeType.getDt_isaccessories() == 0){
                llSelectPaste.setVisibility(View.GONE);
                tvSelectPasteRemark.setVisibility(View.GONE);
            }else{
                llSelectPaste.setVisibility(View.VISIBLE);
                tvSelectPasteRemark.setVisibility(View.VISIBLE);
            }
        // Accessories picked under the old type are cleared whenever a type is applied.
        if (mPasteSelectAdapter != null){
            mPasteSelectAdapter.getData().clear();
            mPasteSelectAdapter.notifyDataSetChanged();
        }
            // The flag is lowered before pack methods are requested. When the type lists none, the
            // pack row hides and the four pack fields become empty, so submit sends empty values.
            mFlag = false;
            if (!TextUtils.isEmpty(this.mPrescribeType.getDrug_Packmethods())){
                List<Dictionaries.ChildrenBean> packmethodList = JsonUtil.fromJson(this.mPrescribeType.getDrug_Packmethods(), Dictionaries.ChildrenBean.class);
                if (packmethodList != null && packmethodList.size() > 0){
                    llPackmethod.setVisibility(View.VISIBLE);
                    mPresenter.getPackmethod(packmethodList);
                }else{
                    llPackmethod.setVisibility(View.GONE);
                    mPkPackmethod ="";
                    mDrugPackmethod ="";
                    mPackingsize ="";
                    mPkpackingsize ="";
                }
            }else{
                llPackmethod.setVisibility(View.GONE);
                mPkPackmethod ="";
                mDrugPackmethod ="";
                mPackingsize ="";
                mPkpackingsize ="";

            }

    }

    /**
     * 设置处方类型和数据
     */
    private void initPrescribe() {

        // An order without a type returns before the dosage watchers are attached, so dosage edits
        // never reprice.
        mPrescribeType = mOrderDetails.getBd_drugtypes();
        if (mPrescribeType == null) {
            return;
        }
        if(mMaterialsAdapter != null){
            Log.e("====2222===",mPrescribeType.getDt_name() +"-----"+mPrescribeType.getDt_ishalf());

            int dePer = mPrescribeType.getDt_ishalf();
            mMaterialsAdapter.setHalf(dePer);
            if (dePer==1){
                rlNewTips.setVisibility(View.VISIBLE);
                ivCloseTip.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        rlNewTips.setVisibility(View.GONE);
                    }
                });
            }else{
                rlNewTips.setVisibility(View.GONE);
            }
        }
        mSelectLeveId = mOrderDetails.getPk_druglevel();
        setLevel(mPrescribeType.getDrug_levels());

        setUseType(mPrescribeType.getDrug_mmods());
        // Seeds the runnable's cache so a repricing from the accessory list (types 4 and iv_del)
        // works before any dosage edit.
        mCalculateStr = mOrderDetails.getDrug_count() + "";
        mCalculateEvyday = mOrderDetails.getDrug_evyday() + "";
        mCalculateTally4 = mOrderDetails.getDrug_dosis() + "";
        if(!TextUtils.isEmpty(mPrescribeType.getDt_remarks())){
            tvUmRemarks.setText((mPrescribeType.getDt_remarks().replace("<br/>","\n")));
        }
        tvPrescriptionType.setText(mPrescribeType.getDt_name());

        edllDose.setText(mPrescribeType.getTally1_left(), mPrescribeType.getTally1_right(), mOrderDetails.getDrug_count() + "");
        edllTime.setText(mPrescribeType.getTally2_left(), mPrescribeType.getTally2_right(), mOrderDetails.getDrug_evyday() + "");
        edllBag.setText(mPrescribeType.getTally3_left(), mPrescribeType.getTally3_right(), mOrderDetails.getDrug_frequency() + "");
        edllTally4.setText(mPrescribeType.getTally4_left(),mPrescribeType.getTally4_right() , mOrderDetails.getDrug_dosis() + "");
        // 剂量
        edllDose.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            // User edits cache the new dose and restart the one-second delay. An emptied field
            // updates the cache but schedules no run.
            @Override public void afterTextChanged(Editable s) {
                // 程序赋值时不触发计算
                if (mFlag){
                    return;
                }
                mCalculateStr = edllDose.getText().toString();
                if (TextUtils.isEmpty(mCalculateStr)){
                    return;
                }
                mCalculateHandler.removeCallbacks(mCalculateRunable);
                mCalculateHandler.postDelayed(mCalculateRunable,1000);
            }
        });

        // 服用时间
        edllTime.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {

            }

            @Override public void onTextChanged(CharSequence s, int start, int before,
                    int count) {

            }

            // Same rule for the per-day value: cache it, and restart the delay only when it is not
            // empty.
            @Override public void afterTextChanged(Editable s) {
                // 程序赋值时不触发计算
                if (mFlag){
                    return;
                }
                mCalculateEvyday = edllTime.getText();
                if (TextUtils.isEmpty(mCalculateEvyday)){
                    return ;
                }
                mCalculateHandler.removeCallbacks(mCalculateRunable);
                mCalculateHandler.postDelayed(mCalculateRunable,1000);
            }

        });

        // g数
        edllTally4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Same rule for the tally4 value.
            @Override
            public void afterTextChanged(Editable s) {
                // 程序赋值时不触发计算
                if (mFlag) {
                    return;
                }
                mCalculateTally4 = edllTally4.getText();
                if (TextUtils.isEmpty(mCalculateTally4)) {
                    return;
                }
                mCalculateHandler.removeCallbacks(mCalculateRunable);
                mCalculateHandler.postDelayed(mCalculateRunable, 1000);
            }
        });
        // Accessory section and its note show only when the type allows accessories (value not 0).
        if (mPrescribeType.getDt_isaccessories() == 0){
            llSelectPaste.setVisibility(View.GONE);
            tvSelectPasteRemark.setVisibility(View.GONE);
        }else{
            llSelectPaste.setVisibility(View.VISIBLE);
            tvSelectPasteRemark.setVisibility(View.VISIBLE);
        }

        // Pack methods come as a JSON list in the type. A non-empty list shows the pack row and
        // goes to the presenter; otherwise the row hides and the pack fields are cleared.
        if (!TextUtils.isEmpty(mPrescribeType.getDrug_Packmethods())){
            List<Dictionaries.ChildrenBean> packmethodList = JsonUtil.fromJson(mPrescribeType.getDrug_Packmethods(), Dictionaries.ChildrenBean.class);
            if (packmethodList != null && packmethodList.size() > 0){
                llPackmethod.setVisibility(View.VISIBLE);
                mPresenter.getPackmethod(packmethodList);
            }else{
                llPackmethod.setVisibility(View.GONE);
                mPkPackmethod ="";
                mDrugPackmethod ="";
                mPackingsize ="";
                mPkpackingsize ="";
            }
        }else{
            llPackmethod.setVisibility(View.GONE);
            mPkPackmethod ="";
            mDrugPackmethod ="";
            mPackingsize ="";
            mPkpackingsize ="";

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mCalculateHandler != null) {
            mCalculateHandler.removeCallbacks(mCalculateRunable);
            mCalculateHandler = null;
        }
        if (pictureListDialog!=null){
            pictureListDialog = null;
        }

        UMShareAPI.get(this).release();

    }
    /**
     * Order details split by initDetails: materials with drug_isaccessories 0 go to mMaterials,
     * all others to mPaste. The material and accessory adapters were given these lists in
     * initParams.
     */
    private List<Materials> mMaterials = new ArrayList<>();
    private List<Materials> mPaste = new ArrayList<>();

    /**
     * An order without details leaves both lists empty.
     */
    private void initDetails() {

        if (mOrderDetails.getDetails() == null) {
            return;
        }
        for (Materials materials : mOrderDetails.getDetails()) {
            if (materials.getDrug_isaccessories() == 0){
                mMaterials.add(materials);
            }else{
                mPaste.add(materials);
            }
        }
    }

    /**
     * 药材列表和邪定方列表
     */
    private void initMaterialsRV() {
        // Materials are shown in two columns and formulas in one.
        mMaterialsAdapter = new EnteringMaterialsAdapter();
        rvMaterials.setLayoutManager(new GridLayoutManager(this, 2));
        rvMaterials.setAdapter(mMaterialsAdapter);
        mMaterialsAdapter.setNewData(mMaterials);

        // 邪定方列表
        mEnteringXieDingFangAdapter = new EnteringXieDingFangAdapter();
        // Deleting an xdfangs row reprices with the adapter's current data and the trimmed time
        // and tally4 values.
        mEnteringXieDingFangAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    mEnteringXieDingFangAdapter.remove(position);
                    mPresenter.calculate(
                            mPrescribeType.getPk_drugTypes(),
                            edllDose.getText(),
                            mSelectLeveId,
                            mMaterialsAdapter.getData(),
                            edllTime.getText().trim(),
                            edllTally4.getText().trim(),
                            mExpressProvince,
                            mPasteSelectAdapter.getData(), mEnteringXieDingFangAdapter.getData());
                }
            }
        });
        mEnteringXieDingFangAdapter.setNewData(xdfangs);
        rvXieDingFang.setLayoutManager(new GridLayoutManager(this, 1));
        rvXieDingFang.setAdapter(mEnteringXieDingFangAdapter);


    }

    /**
     * The image adapter reports deletes through onItemChildClick and taps through onItemClick.
     * Saved case urls are loaded when present.
     */
    private void initFileRV() {
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemChildClickListener(this);
        mImageAdapter.setOnItemClickListener(this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvFile.setLayoutManager(gridLayoutManager);
        rvFile.setAdapter(mImageAdapter);
        if (mOrderDetails.getCase_urls() == null) {
            return;
        }
        mImageAdapter.setNewData(mOrderDetails.getCase_urls());
    }
    /**
     * Accessory rows report deletes to onItemChildClick as iv_del.
     */
    private void initPasteSelectRV() {
        mPasteSelectAdapter = new PasteSelectAdapter();
        mPasteSelectAdapter.setOnItemChildClickListener(this);
        rvPaste.setLayoutManager(new LinearLayoutManager(this));
        rvPaste.setAdapter(mPasteSelectAdapter);
        mPasteSelectAdapter.setNewData(mPaste);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if(adapter instanceof DrugMmodsAdapter){

            changeMode(position);
            return;
        }
        if(adapter instanceof ImageAdapter){
            if(view.getId() == R.id.iv_file_del){
                mImageAdapter.remove(position);
            }
            return;
        }
        // Level button bt changes the level. Deleting an accessory reprices after 500 ms with the
        // cached dosage values.
        switch (view.getId()){
            case R.id.bt:
                changeLevel(position);
                break;
            case R.id.iv_del :
                mPasteSelectAdapter.remove(position);
                mCalculateHandler.postDelayed(mCalculateRunable,500);
                break;
            default:
                break;
        }
    }

    /**
     * The on-screen main suit, symptom, diagnoses, syndrome, thought and tongue fields are sent as
     * typed. The six visit-only fields come from mJiuZhenRecordBean, and go out empty when it is
     * null.
     */
    private void submit(String flag, String sending,boolean isWx) {
        String mainSuit=etMainsuit.getText().toString();
        String symptom=etSymptom.getText().toString();
        String dialectical=etDialectical.getText().toString();
        String syndrome=etSyndrome.getText().toString();
        String thought=etThought.getText().toString();
        String diagnosis=etSuggest.getText().toString();
        String tonguePulse=etTonguePulse.getText().toString();
        String mMaiZhen = "";
        String mEffect   = "";
        String mIdeas    = "";
        String mMark     = "";
        String mCoating  = "";
        String mTongueBottom    = "";
        if(mJiuZhenRecordBean != null){
            mMaiZhen = mJiuZhenRecordBean.maiZhen;
            mEffect = mJiuZhenRecordBean.effect;
            mIdeas = mJiuZhenRecordBean.ideas;
            mMark = mJiuZhenRecordBean.mark;
            mCoating = mJiuZhenRecordBean.coating;
            mTongueBottom = mJiuZhenRecordBean.tongueBottom;
        }

        // Arguments are positional and must keep the presenter's order. Checkboxes go as "1" or
        // "0", sex as the radio's label, and tally4 is trimmed.
        mPresenter.editor(mOrderDetails.getPk_prescribe(),
                mOrderDetails.getUnixtimestamp(),
                flag, sending,
                mOrderDetails.getPk_patient(),
                etName.getText().toString(),
                etPhone.getText().toString(),
                rbMan.isChecked() ? "男" : "女",
                etAge.getText().toString(),
                thought,
                dialectical,
                diagnosis,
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
                mSelectLeveId,
                mSelectModeId,
                mainSuit,
                symptom,
                tvInstructions.getText().toString(),
                mSendType,
                mPkPackmethod,
                mDrugPackmethod,
                mPkpackingsize,
                mPackingsize,
                edllTally4.getText().trim(),
                isWx,syndrome,tonguePulse,
               mMaiZhen, mEffect, mIdeas,
               mMark, mCoating,
                mTongueBottom, xdfangs);

    }

    /*保存草稿*/
    private void submitDraft() {
        // Sends the same case fields as submit, minus flag, sending, isWx, syndrome, tongue pulse,
        // the six visit-only fields and xdfangs.
        mPresenter.submitCaseModifyDraft(
                mOrderDetails.getPk_prescribe(),
                mOrderDetails.getUnixtimestamp(),
                mOrderDetails.getPk_patient(),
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
                mSelectLeveId,
                mSelectModeId,
                etMainsuit.getText().toString(),
                etSymptom.getText().toString(),
                tvInstructions.getText().toString(),
                mSendType,
                mPkPackmethod,
                mDrugPackmethod,
                mPkpackingsize,
                mPackingsize,
                edllTally4.getText().trim()
        );

    }

    /**
     * 服药方式列表
     */
    private void initUseType() {
        // Drug modes show in two columns; taps go to onItemChildClick and then changeMode.
        mUseTypedatper = new DrugMmodsAdapter(R.layout.item_dialog_bt_mode);
        rvUseType.setLayoutManager(new GridLayoutManager(this, 2));
        rvUseType.setAdapter(mUseTypedatper);
        mUseTypedatper.setOnItemChildClickListener(this);
    }

    /**
     * 设置服药方式
     *
     * @param list
     */
    private void setUseType(List<Dictionaries.ChildrenBean> list) {
        // An empty or null mode list hides the mode row and leaves mSelectModeId as it was.
        // Otherwise the order's saved mode is selected if set, else the first mode.
        if (list == null || list.size()==0) {
            llDrugMode.setVisibility(View.GONE);
        }else{
            llDrugMode.setVisibility(View.VISIBLE);
            if(!TextUtils.isEmpty(mOrderDetails.getPk_drugmmode())){
                mSelectModeId = mOrderDetails.getPk_drugmmode();
            }else{
                mSelectModeId = list.get(0).getId();
            }
            mUseTypedatper.setDrugModes(list,mSelectModeId);
        }

    }

    /**
     * 设置服药方式选中
     *
     * @param position
     */
    private void changeMode(int position) {
        // Tapping the selected mode does nothing; another mode is marked selected and stored.
        if(TextUtils.equals(mSelectModeId,mUseTypedatper.getData().get(position).getId())){
            return;
        }
        mSelectModeId = mUseTypedatper.getData().get(position).getId();
        mUseTypedatper.setDrugModes(mUseTypedatper.getData(),mSelectModeId);
    }

    /**
     * Shows the costs, weight and drug count, then refreshes the total. With assist 12 unit U,
     * packing P, packspecs 3 unit V, the pack text is 约<u> 12  </u>U，P，约<u> 3  </u>V.
     */
    private void setCalculate(Calculate calculate,int setid) {
        tvCostMedicinals.setText(calculate.getCost_medicinals());
        tvCostProcess.setText(calculate.getCost_process());
        tvMInfo.setText(" 共" + calculate.getDrug_sumweight() + "g         共" + mMaterialsAdapter.getData().size() + "味药");
        setTotal();
        // The bag count is written under mFlag, so the write cannot start repricing.
        mFlag = true;
        edllBag.setText(calculate.getDrug_frequency());
        mFlag = false;
        String urgent = TextUtils.isEmpty(calculate.getDrug_assist()) || TextUtils.equals(calculate.getDrug_assist() , "0") ? "" : "约<u> " + calculate.getDrug_assist() + "  </u>" + calculate.getDrug_assistunit();
        String splic1 = TextUtils.isEmpty(calculate.getDrug_packing()) ? "" :  "，"+calculate.getDrug_packing();
        String splic2 = TextUtils.isEmpty(calculate.getDrug_packspecs()) || TextUtils.equals(calculate.getDrug_packspecs(),"0") ? "" : "，约<u> " + calculate.getDrug_packspecs() + "  </u>"+calculate.getDrug_packunit();
        // The packing text is kept only when packspecs is present, so packing alone adds nothing.
        urgent = urgent + (TextUtils.isEmpty(splic2) ? "" : splic1 + splic2);
        // Assist value "0" hides the pack row and skips the unit request.
        if(TextUtils.equals(calculate.getDrug_assist(),"0")){
            llPack.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(urgent)) {
            llPack.setVisibility(View.GONE);
        } else {
            llPack.setVisibility(View.VISIBLE);
            tvPackInfo.setText(Html.fromHtml(urgent));
            // Non-empty pack text asks the presenter for the unit text of the current pack method
            // code.
            mPresenter.showMl(mPkPackmethodCode,false,null,true);
        }
    }

    /**
     * Sums medicinal, process, consultation and express costs. Medicinals "100-20", process "5",
     * consultation "10.5" and empty express give 80.00 + 5 + 10.5 + 0 = 95.50.
     */
    private void setTotal() {
        // 获取药材费用和其他费用，确保使用BigDecimal进行精确计算
        String costStr = tvCostMedicinals.getText().toString().trim();

        // 处理优惠后价格（原价-优惠金额）
        if (TextUtils.isEmpty(costStr)) {
            costStr = "0";
        } else if (costStr.contains("-")) {
            // Only the first two parts are used, so "100-20-5" gives 80.0. A leading minus such as
            // "-5" leaves parts[0] empty, so the text is kept and parses as -5.00.
            String[] parts = costStr.split("-");
            if (parts.length >= 2 && !TextUtils.isEmpty(parts[0]) && !TextUtils.isEmpty(parts[1])) {
                try {
                    double originalPrice = Double.parseDouble(parts[0]);
                    double discount = Double.parseDouble(parts[1]);
                    costStr = String.valueOf(originalPrice - discount);
                } catch (NumberFormatException e) {
                    // 解析失败，保留原值
                }
            }
        }

        if (TextUtils.isEmpty(costStr)) {
            costStr = "0";
        }

        // 使用BigDecimal确保精度，避免浮点数精度问题
        BigDecimal medicinal;
        // Only the medicinal cost is rounded to two places; unparsable text in any cost counts as
        // zero.
        try {
            medicinal = new BigDecimal(costStr).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            medicinal = BigDecimal.ZERO;
        }

        String processStr = tvCostProcess.getText().toString().trim();
        if (TextUtils.isEmpty(processStr)) {
            processStr = "0";
        }
        BigDecimal process;
        try {
            process = new BigDecimal(processStr);
        } catch (NumberFormatException e) {
            process = BigDecimal.ZERO;
        }

        String consultationStr = tvCostConsultation.getText().toString().trim();
        if (TextUtils.isEmpty(consultationStr)) {
            consultationStr = "0";
        }
        BigDecimal consultation;
        try {
            consultation = new BigDecimal(consultationStr);
        } catch (NumberFormatException e) {
            consultation = BigDecimal.ZERO;
        }

        String expressStr = tvCostExpress.getText().toString().trim();
        if (TextUtils.isEmpty(expressStr)) {
            expressStr = "0";
        }
        BigDecimal express;
        try {
            express = new BigDecimal(expressStr);
        } catch (NumberFormatException e) {
            express = BigDecimal.ZERO;
        }

        BigDecimal total = medicinal.add(process).add(consultation).add(express);
        tvCostTotal.setText(total.toString());
    }

    /**
     * 药品等级
     */
    private void initLevel() {
        // Levels show in three columns, taps reach changeLevel, and the presenter loads the
        // dictionaries.
        mLeveldatper = new EnteringSelectAdapter(R.layout.item_dialog_bt_level,true);
        rvLevel.setLayoutManager(new GridLayoutManager(this, 3));
        rvLevel.setAdapter(mLeveldatper);
        mLeveldatper.setOnItemChildClickListener(this);
        mPresenter.getDictionaries();
    }

    /**
     * 设置等级
     *
     * @param list
     */
    private void setLevel(List<Dictionaries.ChildrenBean> list) {
        // An empty or null list keeps the adapter's previous levels.
        if (list != null && list.size() != 0) {
            mLeveldatper.setDruglevel(list,mSelectLeveId);
        }

    }

    /**
     * 设置等级选中
     *
     * @param position
     */
    private void changeLevel(int position) {

        // Tapping the selected level does nothing. A new level is marked and stored, and it
        // reprices only when materials exist.
        if(TextUtils.equals(mSelectLeveId,mLeveldatper.getData().get(position).getId())){
            return;
        }
        mSelectLeveId = mLeveldatper.getData().get(position).getId();
        mLeveldatper.setDruglevel(mLeveldatper.getData(),mSelectLeveId);
        if (mMaterialsAdapter.getData().size() == 0){
            return;
        }
        showLevelDialog(position);

    }
    private void showLevelDialog(int position) {

                // Reprices with the fields' current values and the new level.
                mPresenter.calculate(mPrescribeType.getPk_drugTypes(), edllDose.getText(),mSelectLeveId,mMaterialsAdapter.getData(),edllTime.getText(),edllTally4.getText(),mExpressProvince,mPasteSelectAdapter.getData(), xdfangs);
    }
    private void initPack(OrderDetails orderDetails) {
                String pkPackmethod = "";
        // Builds the same pack text as setCalculate, from the order's saved values, with the same
        // assist "0" and empty-text rules.
        String urgent = TextUtils.isEmpty(orderDetails.getDrug_assist()) || TextUtils.equals(orderDetails.getDrug_assist() , "0") ? "" : "约<u> " + orderDetails.getDrug_assist() + "  </u>" + orderDetails.getDrug_assistunit();
        String splic1 = TextUtils.isEmpty(orderDetails.getDrug_packing()) ? "" :  "，"+orderDetails.getDrug_packing();
        String splic2 = TextUtils.isEmpty(orderDetails.getDrug_packspecs()) || TextUtils.equals(orderDetails.getDrug_packspecs(),"0") ? "" : "，约<u> " + orderDetails.getDrug_packspecs() + "  </u>"+orderDetails.getDrug_packunit();
        urgent = urgent + (TextUtils.isEmpty(splic2) ? "" : splic1 + splic2);

        if(TextUtils.equals(orderDetails.getDrug_assist(),"0")){
            llPack.setVisibility(View.GONE);
            return;
        }
        if (TextUtils.isEmpty(urgent)) {
            llPack.setVisibility(View.GONE);
        } else {
            llPack.setVisibility(View.VISIBLE);
            tvPackInfo.setText(Html.fromHtml(urgent));
            if (mPrescribeType.getDrug_levels() != null  && mPrescribeType.getDrug_levels().size() >0){
                for (Dictionaries.ChildrenBean childrenBean:mPrescribeType.getDrug_levels()){
                    if(TextUtils.equals(childrenBean.getId(),mPkPackmethod)){
                        pkPackmethod = childrenBean.getCode();
                    }
                }
            }
            mPresenter.showMl(pkPackmethod,false,null,true);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ImageAdapter) {
            if (mImageAdapter != null && mImageAdapter.getData() != null
                    && mImageAdapter.getData().size() > 0) {
                if (!TextUtils.isEmpty(mImageAdapter.getData().get(position))){
                    previewImage(mImageAdapter.getData().get(position));
                }
            }
        }
    }

    private void previewImage(String url) {
        // Wraps the url as both big and thumbnail image. It clears mRequestOrderDetail so the next
        // initParams skips rebuilding, then opens the preview at item 0 with no transition
        // animation.
        List<ImageInfo> images = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        info.setBigImageUrl(url);
        info.setThumbnailUrl(url);
        images.add(info);
        mRequestOrderDetail = false;
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) images);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);

    }
}
