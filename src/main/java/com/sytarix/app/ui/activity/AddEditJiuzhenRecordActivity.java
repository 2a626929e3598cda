/*
 * Fills in a record form and either returns it to the caller as JSON or writes it into a case and
 * asks the presenter to save that case. initParams reads the Intent extras that choose the mode
 * and fill the form: from a passed record, from a record at an index of the passed case, or from
 * order details the presenter loads. Each field opens a child screen under its own request code,
 * and onActivityResult writes the answer back. Tongue images are picked, uploaded by the presenter
 * and stored by result(), and onRightClick gathers every field into a new bean.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.FsUploadImageBean;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.JiuZhenRecordBean;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.Questionnaire;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.ui.AddExperienceActivity;
import com.sytarix.app.ui.adapter.ImageAdapter;
import com.sytarix.app.ui.presenter.EnteringPresenter;
import com.sytarix.app.utils.MedicalCaseUtils;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑就诊记录
 */
public class AddEditJiuzhenRecordActivity extends BaseActivity<EnteringPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {

    private final String TAG = this.getClass().getSimpleName();

    @BindView(R.id.et_chinese)
    EditText etChinese;
    @BindView(R.id.et_mainsuit)
    EditText etMainSuit;
    @BindView(R.id.et_west)
    EditText etWest;
    @BindView(R.id.et_zhen_xing)
    EditText etZhenXing;
    @BindView(R.id.et_zheng_zhuang)
    EditText etZhengZhuang;
    @BindView(R.id.et_xian_bing_shi)
    EditText etXianBingShi;
    @BindView(R.id.et_she_mai)
    EditText etSheMai;
    @BindView(R.id.et_zhi_fa)
    EditText etZhiFa;
    @BindView(R.id.et_fang_ji)
    EditText etFangJi;
    @BindView(R.id.et_xiao_guo)
    EditText etXiaoGuo;
    @BindView(R.id.et_si_lu)
    EditText etSiLu;
    @BindView(R.id.et_mark)
    EditText etMark;
    @BindView(R.id.et_mai_zhen)
    EditText etMaiZhen;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.ll_bing_li)
    LinearLayout llBingLi;
    /**
     * Built at the end of initParams; its listener sends each picked file path to the presenter
     * for upload, and the presenter's reply arrives in result() as type 37.
     */
    private PickImageUtils mPickImageUtils;
    /**
     * Set from the loaded record or order, or rebuilt from the returned materials; the save path
     * reads etFangJi's text instead of this field.
     */
    private String prescription; //处方字符串
    /**
     * Drug list for the prescription: it is handed as JSON to the prescription screen, replaced by
     * what that screen returns, and stored as details on save. Filling the form from a bean
     * replaces this reference with that bean's list, which may be null.
     */
    private List<Materials> materialsList = new ArrayList<>();
    @BindView(R.id.iv_she_tai)
    ImageView ivSheTai;
    @BindView(R.id.iv_she_di)
    ImageView ivSheDi;
    /**
     * Holds the attachment image URLs; its current list is saved as case_urls, so adds and
     * removals only take effect on save.
     */
    public ImageAdapter mImageAdapter;

    @BindView(R.id.tv_wenzhendan)
    TextView tvwenzhendan;

    /**
     * Which tongue image the last pick was for; it is set before the picker opens and read when
     * the upload reply arrives, to choose both the view to redraw and the URL field to set.
     */
    private ImageView mCurrentPickImageView;
    //舌苔、舌底图片地址
    private String mSheTaiUrl = "";
    private String mSheDiUrl = "";
    /**
     * Read from hide_bing_li; when true, the ll_bing_li layout is hidden.
     */
    private boolean mHideCaseList = false;
    //新增模式下传入的就诊记录
    private JiuZhenRecordBean mJiuZhenRecordBean;
    //json转为病例bean
    private BingLiBean mBingLiBean;
    /**
     * Index into mBingLiBean.records of the record being edited; -1 means a new record is appended
     * on save.
     */
    private int mSelectRecord = -1;
    /**
     * From edit_jiu_zhen_record; it picks the save path in onRightClick and the fill path in
     * initParams.
     */
    private boolean mEditJiuZhenRecord = false;
    /**
     * Prescription id; when present in edit mode, the form is filled from the order details loaded
     * for it instead of from the case.
     */
    private String mPkPrescribe;
    private String mPkPatient;

    /**
     * Request codes for the child input screens; onActivityResult maps each code back to its
     * field. They must stay distinct from each other and from 160, 2000 and 2001, which
     * onActivityResult also handles.
     */
    public static final int MAIN_SUIT = 0;
    public static final int XI_YI_ZHEN_DUAN = 1;
    public static final int ZHONG_YI_ZHEN_DUAN = 2;
    public static final int ZHEN_XING = 3;
    public static final int ZHENG_ZHUANG = 4;
    public static final int SHE_MAI = 5;
    public static final int ZHI_FA = 6;
    public static final int FANG_JI = 7;
    public static final int SELECT_PATIENT_NAME = 8;
    public static final int XIAO_GUO = 9;
    public static final int SI_LU = 10;
    public static final int MARK = 11;
    public static final int MAI_ZHEN = 12;
    public static final int XIAN_BING_SHI = 13;


    @Override
    protected EnteringPresenter createPresenter() {
        return new EnteringPresenter(this);
    }


    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jiuzhen_record_edit;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Builds a fresh bean from the screen state rather than editing the loaded one, so no
        // field of the loaded record is carried over except the questionnaire and, in edit mode
        // with an index, createTime.
        JiuZhenRecordBean jiuZhenRecordBean = new JiuZhenRecordBean();
        jiuZhenRecordBean.westDiagnose = etWest.getText().toString();
        jiuZhenRecordBean.mainsuit = etMainSuit.getText().toString();
        jiuZhenRecordBean.centreDiagnose = etChinese.getText().toString();
        jiuZhenRecordBean.syndrome = etZhenXing.getText().toString();
        jiuZhenRecordBean.symptom = etZhengZhuang.getText().toString();
        jiuZhenRecordBean.xianBingShi = etXianBingShi.getText().toString();
        jiuZhenRecordBean.tonguePulse = etSheMai.getText().toString();
        jiuZhenRecordBean.maiZhen = etMaiZhen.getText().toString();
        jiuZhenRecordBean.trainofthought = etZhiFa.getText().toString();
        jiuZhenRecordBean.prescription = etFangJi.getText().toString();
        jiuZhenRecordBean.details = materialsList;
        jiuZhenRecordBean.effect = etXiaoGuo.getText().toString();
        jiuZhenRecordBean.ideas = etSiLu.getText().toString();
        jiuZhenRecordBean.mark = etMark.getText().toString();
        // Every save carries the questionnaire of the record being edited, or else a new, empty one.
        jiuZhenRecordBean.questionnaire = new Questionnaire();
        if (mJiuZhenRecordBean != null && mJiuZhenRecordBean.questionnaire != null) {
            jiuZhenRecordBean.questionnaire = mJiuZhenRecordBean.questionnaire;
        }
        // The adapter's live list is stored, so the saved bean shares it with the grid.
        jiuZhenRecordBean.case_urls = mImageAdapter.getData();
        jiuZhenRecordBean.coating = mSheTaiUrl;
        jiuZhenRecordBean.tongueBottom = mSheDiUrl;
        // Edit mode needs the case parsed from bing_li_bean; without it there is nowhere to put
        // the record, so the save stops with a toast.
        if (mEditJiuZhenRecord) {
            //同步到病例
            if (mBingLiBean == null) {
                ToastUtils.showToast(AddEditJiuzhenRecordActivity.this, "选择选择需要更新就诊记录的病例");
                return;
            }
            // An existing index keeps that record's createTime and, if it has one, its
            // questionnaire, and then replaces the record in place.
            if (mSelectRecord > -1) {
                jiuZhenRecordBean.createTime = mBingLiBean.records.get(mSelectRecord).createTime;
                if (mBingLiBean.records.get(mSelectRecord).questionnaire != null) {
                    jiuZhenRecordBean.questionnaire = mBingLiBean.records.get(mSelectRecord).questionnaire;
                }
                //替换现在的记录
                mBingLiBean.records.set(mSelectRecord, jiuZhenRecordBean);
            } else {
                //添加新的就诊记录
                mBingLiBean.records.add(jiuZhenRecordBean);
                // Pointing the index at the appended record means a second save, for instance
                // after caseUpdate fails, replaces that record instead of appending again. With 3
                // records, the new one goes to index 3, and the next save overwrites index 3.
                mSelectRecord = mBingLiBean.records.size() - 1;
            }
            // The screen stays open until the presenter answers with result type 38, which closes
            // it.
            mPresenter.caseUpdate(mBingLiBean);
        } else {
            // New mode: the record goes back to the caller as JSON under jiu_zhen_ji_lu and the
            // screen closes at once, with no network call.
            Intent intent = new Intent();
            intent.putExtra("jiu_zhen_ji_lu", JsonUtil.toJson(jiuZhenRecordBean));
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void initParams() {
        super.initParams();
        setRightText("保存");
        // Must run before any of the fill paths below, since each of them calls setNewData on
        // mImageAdapter.
        initFileRV();
        mPkPrescribe = getIntent().getStringExtra("pkPrescribe");//处方笺id
        mPkPatient = getIntent().getStringExtra("pk_patient");
        // Defaults to -1 when the extra is missing, which makes an edit-mode save append a new
        // record.
        mSelectRecord = getIntent().getIntExtra("jiu_zhen_record_position", -1);
        mHideCaseList = getIntent().getBooleanExtra("hide_bing_li", false);
        llBingLi.setVisibility(mHideCaseList ? View.GONE : View.VISIBLE);
        mEditJiuZhenRecord = getIntent().getBooleanExtra("edit_jiu_zhen_record", false);
        setTitle(mEditJiuZhenRecord ? "编辑就诊记录" : "新增就诊记录");

        if (mEditJiuZhenRecord) {
            // The case is parsed in both edit sub-paths, because the save needs it even when the
            // form is filled from order details.
            mBingLiBean = GsonUtils.fromJson(getIntent().getStringExtra("bing_li_bean"), BingLiBean.class);
            if (!TextUtils.isEmpty(mPkPrescribe)) {//是否从处方笺带入就诊记录
                // The form stays empty until the presenter returns the order details as result
                // type 39; initRecord is not run on this path, so the questionnaire title is left
                // unset.
                mPresenter.loadOrderDetail(mPkPrescribe);
            } else {
                initRecord();
            }
        } else {
            // In this mode mBingLiBean stays null; the passed record is kept so that onRightClick
            // can reuse its questionnaire.
            mJiuZhenRecordBean = GsonUtils.fromJson(getIntent().getStringExtra("jiu_zhen_record_bean"), JiuZhenRecordBean.class);
            if (mJiuZhenRecordBean != null) {
                etMainSuit.setText(mJiuZhenRecordBean.mainsuit);
                etWest.setText(mJiuZhenRecordBean.westDiagnose);
                etChinese.setText(mJiuZhenRecordBean.centreDiagnose);
                etZhenXing.setText(mJiuZhenRecordBean.syndrome);
                etZhengZhuang.setText(mJiuZhenRecordBean.symptom);
                etXianBingShi.setText(mJiuZhenRecordBean.xianBingShi);
                etSheMai.setText(mJiuZhenRecordBean.tonguePulse);
                etMaiZhen.setText(mJiuZhenRecordBean.maiZhen);
                etZhiFa.setText(mJiuZhenRecordBean.trainofthought);
                etFangJi.setText(mJiuZhenRecordBean.prescription);
                prescription = mJiuZhenRecordBean.prescription;
                materialsList = mJiuZhenRecordBean.details;
                mImageAdapter.setNewData(mJiuZhenRecordBean.case_urls);
                etXiaoGuo.setText(mJiuZhenRecordBean.effect);
                etSiLu.setText(mJiuZhenRecordBean.ideas);
                etMark.setText(mJiuZhenRecordBean.mark);
                if (mJiuZhenRecordBean.questionnaire != null) {
                    tvwenzhendan.setText(mJiuZhenRecordBean.questionnaire.title);
                }
                if (!TextUtils.isEmpty(mJiuZhenRecordBean.coating)) {
                    mSheTaiUrl = mJiuZhenRecordBean.coating;
                }
                if (!TextUtils.isEmpty(mJiuZhenRecordBean.tongueBottom)) {
                    mSheDiUrl = mJiuZhenRecordBean.tongueBottom;
                }
                Glide.with(this).load(mJiuZhenRecordBean.coating).into(ivSheTai);
                Glide.with(this).load(mJiuZhenRecordBean.tongueBottom).into(ivSheDi);
            }

        }
        mPickImageUtils = new PickImageUtils(this);
        // Picking only yields a local path; the upload and the URL kept for saving come later,
        // through result() type 37.
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String path) {
                mPresenter.uploadImage(path);
            }
        });
    }

    private void initRecord() {
        // Expects mSelectRecord to be a valid index into records when it is not -1; with no case
        // or with -1, the form is left empty for a new record.
        if (mBingLiBean != null && mSelectRecord > -1) {
            JiuZhenRecordBean jiuZhenRecordBean = mBingLiBean.records.get(mSelectRecord);
            if (jiuZhenRecordBean != null) {
                etMainSuit.setText(jiuZhenRecordBean.mainsuit);
                etWest.setText(jiuZhenRecordBean.westDiagnose);
                etChinese.setText(jiuZhenRecordBean.centreDiagnose);
                etZhenXing.setText(jiuZhenRecordBean.syndrome);
                etZhengZhuang.setText(jiuZhenRecordBean.symptom);
                etXianBingShi.setText(jiuZhenRecordBean.xianBingShi);
                etSheMai.setText(jiuZhenRecordBean.tonguePulse);
                etMaiZhen.setText(jiuZhenRecordBean.maiZhen);
                etZhiFa.setText(jiuZhenRecordBean.trainofthought);
                etFangJi.setText(jiuZhenRecordBean.prescription);
                prescription = jiuZhenRecordBean.prescription;
                materialsList = jiuZhenRecordBean.details;
                mImageAdapter.setNewData(jiuZhenRecordBean.case_urls);
                etXiaoGuo.setText(jiuZhenRecordBean.effect);
                etSiLu.setText(jiuZhenRecordBean.ideas);
                etMark.setText(jiuZhenRecordBean.mark);
                if (jiuZhenRecordBean.questionnaire != null) {
                    tvwenzhendan.setText(jiuZhenRecordBean.questionnaire.title);
                }
                // Image URLs are taken only when non-empty, so otherwise the empty-string defaults
                // stay and no load is started.
                if (!TextUtils.isEmpty(jiuZhenRecordBean.coating)) {
                    mSheTaiUrl = jiuZhenRecordBean.coating;
                    Glide.with(this).load(jiuZhenRecordBean.coating).into(ivSheTai);
                }
                if (!TextUtils.isEmpty(jiuZhenRecordBean.tongueBottom)) {
                    mSheDiUrl = jiuZhenRecordBean.tongueBottom;
                    Glide.with(this).load(jiuZhenRecordBean.tongueBottom).into(ivSheDi);
                }
            }
        }
    }

    //初始化图片列表
    private void initFileRV() {
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemChildClickListener(this);
        mImageAdapter.setOnItemClickListener(this);
        // Three-column grid; this activity handles both item clicks, which open a preview, and
        // child clicks, which delete an item.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvFile.setLayoutManager(gridLayoutManager);
        rvFile.setAdapter(mImageAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void result(int type, Object obj) {
        super.result(type, obj);
        // Presenter replies arrive by type code: 39 carries order details to fill the form, 37 an
        // upload reply with an image URL, 38 a finished case save, and 160 a list of entries to
        // add to the image grid.
        switch (type) {
            case 39://订单详情
                OrderDetails details = (OrderDetails) obj;
                initOrderRecord(details);
                break;
            case 37:
                // The reply is turned back into text with toString and parsed for its url field.
                String imageUrl = JsonUtil.toBean(obj.toString(), FsUploadImageBean.class).url;
                //ui更新上传完之后的舌苔底图片
                Glide.with(this).asBitmap().load(imageUrl).into(new BitmapImageViewTarget(mCurrentPickImageView) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        view.setImageBitmap(resource);
                    }
                });
                // The URL kept for saving follows the same view: ivSheDi sets mSheDiUrl and
                // ivSheTai sets mSheTaiUrl.
                if (mCurrentPickImageView == ivSheDi) {
                    mSheDiUrl = imageUrl;
                } else if (mCurrentPickImageView == ivSheTai) {
                    mSheTaiUrl = imageUrl;
                }
                break;
            case 38://修改病历
                ToastUtils.showToast(this, "保存成功");
                Intent intent = new Intent();
                // RESULT_OK with an empty Intent tells the caller the case was saved; unlike new
                // mode, no record JSON is returned.
                setResult(RESULT_OK, intent);
                finish();
                break;
            case 160:
                // Unchecked cast: type 160 is expected to carry a List<String>, which is appended
                // after the current images.
                List<String> files = (List<String>) obj;
                mImageAdapter.addData(files);
                break;
        }
    }

    //处方详情回填各项内容
    private void initOrderRecord(OrderDetails orderDetails) {
        // The getters map onto the same fields the record bean fills, with diagnosis going to
        // etWest and dialectical to etChinese; the prescription text is built from the details by
        // MedicalCaseUtils.
        if (orderDetails != null) {
            etMainSuit.setText(orderDetails.getMainsuit());
            etWest.setText(orderDetails.getDiagnosis());
            etChinese.setText(orderDetails.getDialectical());
            etZhenXing.setText(orderDetails.getSyndrome());
            etZhengZhuang.setText(orderDetails.getSymptom());
            etXianBingShi.setText(orderDetails.getXianBingShi());
            etSheMai.setText(orderDetails.getTonguePulse());
            etMaiZhen.setText(orderDetails.getMaiZhen());
            etZhiFa.setText(orderDetails.getTrainofthought());
            etFangJi.setText(MedicalCaseUtils.getMedicalString(orderDetails.getDetails()));
            prescription = MedicalCaseUtils.getMedicalString(orderDetails.getDetails());
            materialsList = orderDetails.getDetails();
            mImageAdapter.setNewData(orderDetails.getCase_urls());
            etXiaoGuo.setText(orderDetails.getEffect());
            etSiLu.setText(orderDetails.getIdeas());
            etMark.setText(orderDetails.getMark());
            if (!TextUtils.isEmpty(orderDetails.getCoating())) {
                mSheTaiUrl = orderDetails.getCoating();
                Glide.with(this).load(orderDetails.getCoating()).into(ivSheTai);
            }
            if (!TextUtils.isEmpty(orderDetails.getTongueBottom())) {
                mSheDiUrl = orderDetails.getTongueBottom();
                Glide.with(this).load(orderDetails.getTongueBottom()).into(ivSheDi);
            }
        }
    }


    @OnClick({R.id.et_mainsuit, R.id.et_west, R.id.et_zhen_xing, R.id.et_zheng_zhuang,
            R.id.et_xian_bing_shi, R.id.et_she_mai, R.id.et_zhi_fa, R.id.et_chinese,
            R.id.et_fang_ji, R.id.et_xiao_guo, R.id.et_si_lu, R.id.et_mark, R.id.iv_she_tai,
            R.id.iv_she_di, R.id.et_mai_zhen
    })
    public void onTClicke(View view) {
        // Each text field opens a child screen under that field's constant as request code. The
        // prescription field instead opens AddExperienceActivity with the current materials as
        // JSON, and the two images start the picker after noting which one was tapped.
        switch (view.getId()) {
            case R.id.et_mainsuit:
                toCommonEt("主诉", etMainSuit.getText().toString(), 0, MAIN_SUIT);
                break;
            case R.id.et_west:
                toCommonEt("西医诊断", etWest.getText().toString(), 0, XI_YI_ZHEN_DUAN);
                break;
            case R.id.et_chinese:
                toCommonEt("中医诊断", etChinese.getText().toString(), 0, ZHONG_YI_ZHEN_DUAN);
                break;
            case R.id.et_zhen_xing:
                toCommonEditSearch("证型", etZhenXing.getText().toString(), ZHEN_XING);
                break;
            case R.id.et_zheng_zhuang:
                toCommonEt("症状", etZhengZhuang.getText().toString(), 0, ZHENG_ZHUANG);
                break;
            case R.id.et_mai_zhen:
                toCommonEditSearch("脉诊", etZhenXing.getText().toString(), MAI_ZHEN);
                break;
            case R.id.et_xian_bing_shi:
                toCommonEt("现病史", etXianBingShi.getText().toString(), 0, XIAN_BING_SHI);
                break;
            case R.id.et_she_mai:
                toCommonEditSearch("舌诊", etZhenXing.getText().toString(), SHE_MAI);
                break;
            case R.id.et_zhi_fa:
                toCommonEt("治法", etZhiFa.getText().toString(), 0, ZHI_FA);
                break;
            case R.id.et_fang_ji:
                Intent services = new Intent(AddEditJiuzhenRecordActivity.this, AddExperienceActivity.class);
                services.putExtra("common_et_content", JsonUtil.toJson(materialsList));
                startActivityForResult(services, FANG_JI);
                break;
            case R.id.et_xiao_guo:
                toCommonEt("治疗效果", etXiaoGuo.getText().toString(), 0, XIAO_GUO);
                break;
            case R.id.et_si_lu:
                toCommonEt("治疗思路", etSiLu.getText().toString(), 0, SI_LU);
                break;
            case R.id.et_mark:
                toCommonEt("备注", etMark.getText().toString(), 0, MARK);
                break;
            case R.id.iv_she_di:
                // Set before picking so that the later upload reply knows which image and which
                // URL to update.
                mCurrentPickImageView = ivSheDi;
                mPickImageUtils.pickImage(false, false);
                break;
            case R.id.iv_she_tai:
                mCurrentPickImageView = ivSheTai;
                mPickImageUtils.pickImage(false, false);
                break;
        }
    }

    /**
     * 不带配置项的输入界面
     */
    private void toCommonEt(String title, String content, int inputType, int requestCode) {
        // The current text is passed so the child screen can start from it; onActivityResult reads
        // the answer back under common_et_content.
        Intent intent = new Intent(AddEditJiuzhenRecordActivity.this, CommonEtActivity.class);
        intent.putExtra("common_et_tilte", title);
        intent.putExtra("common_et_content", content);
        intent.putExtra("input_type", inputType);
        intent.putExtra("pk_patient", mPkPatient);
        startActivityForResult(intent, requestCode);
    }

    /**
     * 证型、舌诊、脉诊的选择界面
     */
    private void toCommonEditSearch(String title, String content, int type) {
        Intent intent = new Intent(AddEditJiuzhenRecordActivity.this, EditCommonActivity.class);
        intent.putExtra("common_et_title", title);
        // Maps the code to a type string: ZHEN_XING gives syndrome, MAI_ZHEN gives maiZhen, and
        // any other code, such as SHE_MAI (5), gives sheZhen.
        intent.putExtra("type", type == ZHEN_XING ? "syndrome" : (type == MAI_ZHEN ? "maiZhen" : "sheZhen"));
        // The type doubles as the request code, so the reply lands in the matching
        // onActivityResult case.
        startActivityForResult(intent, type);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPickImageUtils != null) {
            mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }


    //各输入界面回传的结果回填
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 拍照或相册选图的结果交给选图工具处理
        if (requestCode == 2000 || requestCode == 2001) {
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
            case MAIN_SUIT:
                etMainSuit.setText(data.getStringExtra("common_et_content"));
                break;
            case XI_YI_ZHEN_DUAN:
                etWest.setText(data.getStringExtra("common_et_content"));
                break;
            case ZHONG_YI_ZHEN_DUAN:
                etChinese.setText(data.getStringExtra("common_et_content"));
                break;
            case ZHEN_XING:
                etZhenXing.setText(data.getStringExtra("common_et_content"));
                break;
            case ZHENG_ZHUANG:
                etZhengZhuang.setText(data.getStringExtra("common_et_content"));
                break;
            case SHE_MAI:
                etSheMai.setText(data.getStringExtra("common_et_content"));
                break;
            case ZHI_FA:
                etZhiFa.setText(data.getStringExtra("common_et_content"));
                break;
            case FANG_JI:
                // The prescription screen returns the materials list as JSON under the same
                // common_et_content key that the text screens use.
                materialsList = JsonUtil.fromJson(data.getStringExtra("common_et_content"), Materials.class);
                // Rebuilt from scratch each time: each drug adds its name, a space, its quantity
                // and its unit, then a full-width comma. Drugs A (quantity 10, unit g) and B
                // (quantity 5, unit g) give "A 10g，B 5g，" with a trailing comma, and an empty or
                // null list leaves the field empty.
                prescription = "";
                if (materialsList != null && materialsList.size() > 0) {
                    for (int i = 0; i < materialsList.size(); i++) {
                        Materials materials = materialsList.get(i);
                        prescription += materials.getDrug_name() + " " + materials.getDrug_quantity() + materials.getDrug_unitname() + "，";
                    }
                }
                etFangJi.setText(prescription);
                break;
            case XIAO_GUO:
                etXiaoGuo.setText(data.getStringExtra("common_et_content"));
                break;
            case SI_LU:
                etSiLu.setText(data.getStringExtra("common_et_content"));
                break;
            case MARK:
                etMark.setText(data.getStringExtra("common_et_content"));
                break;
            case XIAN_BING_SHI:
                etXianBingShi.setText(data.getStringExtra("common_et_content"));
                break;
            case MAI_ZHEN:
                etMaiZhen.setText(data.getStringExtra("common_et_content"));
                break;
            case 160:
                // Unlike the other codes, 160 writes no field here; the presenter receives the
                // whole result.
                mPresenter.onActivityResult(requestCode, resultCode, data);
                break;
        }
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_file_del:
                //删除文件
                mImageAdapter.remove(position);
                break;
        }
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the image grid is handled, and the guards below skip an empty list and blank
        // entries, so no preview opens for them.
        if (!(adapter instanceof ImageAdapter)) {
            return;
        }
        if (mImageAdapter == null || mImageAdapter.getData() == null || mImageAdapter.getData().size() <= 0) {
            return;
        }
        if (TextUtils.isEmpty(mImageAdapter.getData().get(position))) {
            return;
        }
        previewImage(mImageAdapter.getData().get(position));
    }

    //图片预览
    private void previewImage(String url) {
        // The preview gets a one-item list with the same URL as both big image and thumbnail,
        // starting at item 0.
        List<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
        ImageInfo info = new ImageInfo();
        info.setBigImageUrl(url);
        info.setThumbnailUrl(url);
        imageInfos.add(info);
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) imageInfos);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        // Passing 0 for both animations opens the preview with no transition animation.
        overridePendingTransition(0, 0);
    }
}
