/*
 * Screen for creating or editing a medical record: the patient, the record's text fields, tongue
 * photos, case attachment images and linked earlier records, all saved through
 * AddEditBingLiPresenter. Most fields are not typed in place; a click opens an editor or picker
 * activity with one of the request-code constants below, and onActivityResult writes the returned
 * text back into the matching view. Presenter callbacks arrive in result() keyed by a state
 * number: 3 fills the form from an existing prescription, 5 delivers an uploaded image URL, and 0
 * or 2 mean the save succeeded. onRightClick gathers the form into a BingLiBean and sends it to
 * the presenter.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.bean.FsUploadImageBean;
import com.sytarix.app.bean.ImageInfo;
import com.sytarix.app.bean.JiuZhenRecordBean;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.Questionnaire;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.ui.AddExperienceActivity;
import com.sytarix.app.ui.adapter.ImageAdapter;
import com.sytarix.app.ui.adapter.SelectedRecordListAdapter;
import com.sytarix.app.ui.presenter.AddEditBingLiPresenter;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 新增/编辑病历
 */

public class AddBingLiActivity extends BaseActivity<AddEditBingLiPresenter> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {


    private final String TAG = getClass().getSimpleName();
    //病历主诉
    public static final int MAIN_SUIT = 0;
    //病历西医诊断
    public static final int XI_YI_ZHEN_DUAN = 1;
    //病历中医诊断
    public static final int ZHONG_YI_ZHEN_DUAN = 2;
    //病历证型
    public static final int ZHEN_XING = 3;
    //病历症状
    public static final int ZHENG_ZHUANG = 4;
    //病历舌脉
    public static final int SHE_MAI = 5;
    //病历治法
    public static final int ZHI_FA = 6;
    //病历方剂
    public static final int FANG_JI = 7;
    //选择患者名
    public static final int SELECT_PATIENT_NAME = 8;
    //修改病历
    public static final int MODIFY_RECORD = 9;
    //治疗效果
    public static final int XIAO_GUO = 10;
    //治疗思路
    public static final int SI_LU = 11;
    //备注
    public static final int MARK = 12;
    //脉象
    public static final int MAI_ZHEN = 13;
    //现病史
    public static final int XIAN_BING_SHI = 14;
    @BindView(R.id.et_mainsuit)
    EditText etMainsuit;

    @BindView(R.id.et_west)
    EditText etWest;
    @BindView(R.id.et_chinese)
    EditText etChinese;
    @BindView(R.id.et_zhen_xing)
    EditText etZhenXing;
    @BindView(R.id.et_zheng_zhuang)
    EditText etZhengZhuang;
    @BindView(R.id.et_she_mai)
    EditText etSheMai;
    @BindView(R.id.et_xian_bing_shi)
    EditText etXianBingShi;
    @BindView(R.id.et_mai_zhen)
    EditText etMaiZhen;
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
    @BindView(R.id.tv_patient_name)
    TextView tvPatientName;
    @BindView(R.id.et_age)
    EditText etAge;
    @BindView(R.id.et_sex)
    EditText etSex;
    @BindView(R.id.iv_add_case)
    ImageView ivAddCase;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    /**
     * Holds the case attachment image URLs; its live data list is what gets saved as case_urls,
     * and upload results are appended to it.
     */
    public ImageAdapter mImageAdapter;

    /**
     * Set from the launching intent; when present the form is pre-filled from that prescription
     * and it is sent back as orderId on save.
     */
    private String pkPrescribe;//药方主键
    /**
     * Empty until a patient is chosen or loaded from details; saving is refused while it is empty.
     */
    private String pkPatient;
    /**
     * Scratch text rebuilt from materialsList1 each time a prescription comes back from the
     * editor.
     */
    private String prescription;
    @BindView(R.id.iv_she_tai)
    ImageView ivSheTai;
    @BindView(R.id.iv_tai_del)
    ImageView ivTaiDel;
    @BindView(R.id.iv_she_di)
    ImageView ivSheDi;
    @BindView(R.id.iv_di_del)
    ImageView ivDiDel;
    @BindView(R.id.rv_record)
    RecyclerView mRecyclerView;
    private SelectedRecordListAdapter mSelectedRecordListAdapter;
    private PickImageUtils mPickImageUtils;
    /**
     * An empty string means no tongue-coating photo; this value, not the ImageView, is what gets
     * saved as coating.
     */
    private String mSheTaiUrl = "";
    private String mSheDiUrl = "";
    /**
     * Structured prescription items; etFangJi only shows a text rendering of this list, and this
     * list is what is saved as details and handed to the prescription editor.
     */
    private List<Materials> materialsList1 = new ArrayList<>();

    @Override
    protected AddEditBingLiPresenter createPresenter() {
        // The presenter gets this activity and reports back through result().
        return new AddEditBingLiPresenter(this);

    }

    /**
     * Validates and saves: a patient must be chosen, otherwise a centred toast is shown and
     * nothing is sent. Every text field is copied as-is, so empty fields are sent as empty
     * strings. Only the first linked record in the selected list supplies mrId; with none selected
     * mrId is left unset. The record is wrapped in a one-element list and posted with caseAdd,
     * whose success comes back through result() as state 0 or 2.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();

        //病历的校验，保存
        if (TextUtils.isEmpty(pkPatient)) {
            ToastUtils.showToastCenter(this, "请选择患者");
            return;
        }
        BingLiBean bingLiBean = new BingLiBean();
        bingLiBean.orderId = pkPrescribe;
        bingLiBean.patient = tvPatientName.getText().toString();
        bingLiBean.age = etAge.getText().toString();
        bingLiBean.sex = etSex.getText().toString();
        bingLiBean.pkPatient = pkPatient;
        List<MedicalRecordBean> data = mSelectedRecordListAdapter.getData();
        if (data != null && data.size() > 0) {
            MedicalRecordBean medicalRecordBean = data.get(0);
            bingLiBean.mrId = medicalRecordBean.id;
        }
        //病历基本信息
        JiuZhenRecordBean jiuZhenRecordBean = new JiuZhenRecordBean();
        jiuZhenRecordBean.mainsuit = etMainsuit.getText().toString();//主诉
        jiuZhenRecordBean.westDiagnose = etWest.getText().toString();//西医诊断
        jiuZhenRecordBean.centreDiagnose = etChinese.getText().toString();//中医诊断
        jiuZhenRecordBean.xianBingShi = etXianBingShi.getText().toString();//现病史
        jiuZhenRecordBean.syndrome = etZhenXing.getText().toString();//证型
        jiuZhenRecordBean.symptom = etZhengZhuang.getText().toString();//症状
        jiuZhenRecordBean.tonguePulse = etSheMai.getText().toString();//舌脉
        jiuZhenRecordBean.maiZhen = etMaiZhen.getText().toString();//脉诊
        jiuZhenRecordBean.trainofthought = etZhiFa.getText().toString();//治法
        jiuZhenRecordBean.prescription = etFangJi.getText().toString();//方剂
        jiuZhenRecordBean.details = materialsList1;
        jiuZhenRecordBean.maiZhen = etMaiZhen.getText().toString();//脉诊
        jiuZhenRecordBean.effect = etXiaoGuo.getText().toString();
        jiuZhenRecordBean.ideas = etSiLu.getText().toString();
        jiuZhenRecordBean.mark = etMark.getText().toString();

        //问卷数据
        jiuZhenRecordBean.questionnaire = new Questionnaire();

        //添加病例附件图片
        jiuZhenRecordBean.case_urls = mImageAdapter.getData();
        jiuZhenRecordBean.coating = mSheTaiUrl;
        jiuZhenRecordBean.tongueBottom = mSheDiUrl;

        ArrayList<JiuZhenRecordBean> jiuZhenRecordBeans = new ArrayList<>();
        jiuZhenRecordBeans.add(jiuZhenRecordBean);

        bingLiBean.records = jiuZhenRecordBeans;

        mPresenter.caseAdd(bingLiBean);

    }

    /**
     * Attachment images are shown three per row; both item and child clicks come back to this
     * activity.
     */
    private void initFileRV() {
        mImageAdapter = new ImageAdapter();
        mImageAdapter.setOnItemChildClickListener(AddBingLiActivity.this);
        mImageAdapter.setOnItemClickListener(AddBingLiActivity.this);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(AddBingLiActivity.this, 3);
        rvFile.setLayoutManager(gridLayoutManager);
        rvFile.setAdapter(mImageAdapter);
    }


    /**
     * Sets up adapters and the image picker. The title always reads as a new record, even when
     * pkPrescribe is present and getDetails loads an existing one, whose reply arrives as result
     * state 3.
     */
    @Override
    public void initParams() {
        super.initParams();
        initFileRV();
        //新增病历
        pkPrescribe = getIntent().getStringExtra("pkPrescribe");
        setTitle("新增病历");
        setRightText("保存");

        if (!TextUtils.isEmpty(pkPrescribe)) {
            mPresenter.getDetails(pkPrescribe);
        }
        mPickImageUtils = new PickImageUtils(this);
        // Single-image picks upload straight away; the finished upload arrives as result state 5.
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String imagePath) {
                mPresenter.uploadImage(imagePath);

            }
        });

        // Multi-image picks give the presenter the whole path list and start uploading from index
        // 0; each finished upload arrives as state 5 and, with ivAddCase as the target, is
        // appended to the attachments.
        mPickImageUtils.setOnPickImagesListener(new PickImageUtils.OnPickImagesListener() {
            @Override
            public void onPickImages(List<String> imagePaths) {
                mPresenter.setImagePaths(imagePaths);
                mPresenter.uploadImage(0);
            }
        });

        // Shows the earlier records picked through ModifyRecordListActivity; its first item
        // supplies mrId on save.
        mSelectedRecordListAdapter = new SelectedRecordListAdapter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mSelectedRecordListAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Fills the form from loaded details; setting pkPatient here is what lets a loaded record be
     * saved without choosing the patient again. materialsList1 is replaced by the loaded items, so
     * a null list leaves etFangJi empty and sends null details on save.
     */
    private void initCaseDetails(OrderDetails orderDetails) {
        //病历详情
        pkPatient = orderDetails.getPk_patient();
        tvPatientName.setText(orderDetails.getPatient());
        etAge.setText(orderDetails.getAge());
        etSex.setText(orderDetails.getSex());
        etMainsuit.setText(orderDetails.getMainsuit());
        etWest.setText(orderDetails.getDiagnosis());
        etChinese.setText(orderDetails.getDialectical());
        etXianBingShi.setText(orderDetails.getXianBingShi());
        etZhenXing.setText(orderDetails.getSyndrome());
        etZhengZhuang.setText(orderDetails.getSymptom());
        etSheMai.setText(orderDetails.getTonguePulse());
        etMaiZhen.setText(orderDetails.getMaiZhen());
        etXiaoGuo.setText(orderDetails.getEffect());
        etSiLu.setText(orderDetails.getIdeas());
        etMark.setText(orderDetails.getMark());
        etZhiFa.setText(orderDetails.getTrainofthought());

        materialsList1 = orderDetails.getDetails();

        // Appends in list order, as the FANG_JI result branch does. For example, [A 10g, B 5g]
        // shows as "A 10g，B 5g，".
        String preStr = "";
        if (materialsList1 != null && materialsList1.size() > 0) {
            for (int i = 0; i < materialsList1.size(); i++) {
                Materials materials1 = materialsList1.get(i);
                preStr += materials1.getDrug_name() + " " + materials1.getDrug_quantity() + materials1.getDrug_unitname() + "，";

            }
        }
        etFangJi.setText(preStr);
        // Tongue photos and their delete icons are only shown when a URL exists; the URL fields
        // are set too, so saving without changes keeps the photos.
        if (!TextUtils.isEmpty(orderDetails.getCoating())) {
            Glide.with(this).load(orderDetails.getCoating()).into(ivSheTai);
            ivTaiDel.setVisibility(View.VISIBLE);
            mSheTaiUrl = orderDetails.getCoating();
        }
        if (!TextUtils.isEmpty(orderDetails.getTongueBottom())) {
            Glide.with(this).load(orderDetails.getTongueBottom()).into(ivSheDi);
            ivDiDel.setVisibility(View.VISIBLE);
            mSheDiUrl = orderDetails.getTongueBottom();
        }
        // An empty or null attachment list keeps whatever the adapter already holds rather than
        // clearing it.
        if (orderDetails.getCase_urls() != null && orderDetails.getCase_urls().size() > 0) {
            mImageAdapter.setNewData(orderDetails.getCase_urls());
        }
    }

    /**
     * Dispatches presenter replies by state. On save success the launching intent is returned with
     * RESULT_OK so the caller can refresh, then the screen closes.
     */
    @Override
    public void result(int state, Object obj) {
        super.result(state, obj);

        switch (state) {
            case 0:
            case 2: //新增

                ToastUtils.showToast(this, "保存成功");
                this.setResult(RESULT_OK, getIntent());
                finish();

                break;
            case 3:
                initCaseDetails(JsonUtil.toBean(obj.toString(), OrderDetails.class));
                break;
            case 5:
                //图片上传
                FsUploadImageBean fsUploadImageBean = JsonUtil.toBean(obj.toString(), FsUploadImageBean.class);
                String url = fsUploadImageBean.url;
                // Attachments: the URL is appended to the adapter's list and the list is set again
                // to refresh the grid.
                if (mCurrentPickImageView == ivAddCase) {
                    List<String> imageList = mImageAdapter.getData();
                    imageList.add(url);
                    mImageAdapter.setNewData(imageList);
                } else {

                    // Tongue photo: the image is drawn from the uploaded URL, and only the
                    // matching URL field is updated.
                    Glide.with(this).asBitmap().load(url).into(new BitmapImageViewTarget(mCurrentPickImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            view.setImageBitmap(resource);
                        }
                    });

                    if (mCurrentPickImageView == ivSheDi) {
                        mSheDiUrl = url;
                    } else if (mCurrentPickImageView == ivSheTai) {
                        mSheTaiUrl = url;
                    }
                    // Both delete icons are recomputed from their URLs, so an icon shows exactly
                    // when its photo is set.
                    ivDiDel.setVisibility(TextUtils.isEmpty(mSheDiUrl) ? View.GONE : View.VISIBLE);
                    ivTaiDel.setVisibility(TextUtils.isEmpty(mSheTaiUrl) ? View.GONE : View.VISIBLE);
                }

                break;
        }
    }

    /**
     * Routes taps on the form. Text fields open an editor seeded with the current text, patient
     * rows open the contact picker, the prescription field opens the structured prescription
     * editor, and the photo views start the picker after recording which view the result is for.
     */
    @OnClick({R.id.et_mainsuit, R.id.tv_patient_name,
            R.id.et_west, R.id.et_chinese, R.id.et_zhen_xing, R.id.et_zheng_zhuang, R.id.et_she_mai,
            R.id.et_mai_zhen, R.id.et_zhi_fa, R.id.et_fang_ji, R.id.iv_add_case, R.id.iv_di_del, R.id.iv_she_di,
            R.id.iv_tai_del, R.id.iv_she_tai, R.id.view_patient_name, R.id.et_xiao_guo, R.id.et_si_lu,
            R.id.et_mark, R.id.et_xian_bing_shi,R.id.tv_select_record})
    public void onTClicke(View view) {


        switch (view.getId()) {
            //选择修改病历
            case R.id.tv_select_record:
                // The current selection is sent as JSON so the list screen can show it
                // pre-selected; the new selection comes back as select_list.
                Intent intent1 = new Intent(this, ModifyRecordListActivity.class);
                intent1.putExtra("list_string", JsonUtil.toJson(mSelectedRecordListAdapter.getData()));
                startActivityForResult(intent1, MODIFY_RECORD);
                break;

            //备注
            case R.id.et_mark:
                toCommonEt("备注", etMark.getText().toString(), 0, MARK);
                break;
            //现病史
            case R.id.et_xian_bing_shi:
                toCommonEt("现病史", etXianBingShi.getText().toString(), 0, XIAN_BING_SHI);
                break;
            //主诉
            case R.id.et_mainsuit:

                toCommonEt("主诉", etMainsuit.getText().toString(), 0, MAIN_SUIT);
                break;

            //点击选择人名
            case R.id.tv_patient_name:
            case R.id.view_patient_name:
                Intent intent = new Intent();
                intent.setClass(this, ContactActivity.class);
                // The value 2 is passed as to_info_or_entering to ContactActivity; the chosen
                // patient comes back as the contactInfo parcelable.
                intent.putExtra("to_info_or_entering", 2);
                startActivityForResult(intent, SELECT_PATIENT_NAME);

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
            case R.id.et_she_mai:
                toCommonEditSearch("舌诊", etSheMai.getText().toString(), SHE_MAI);
                break;
            case R.id.et_mai_zhen:
                toCommonEditSearch("脉诊", etMaiZhen.getText().toString(), MAI_ZHEN);
                break;
            case R.id.et_zhi_fa:
                toCommonEt("治法", etZhiFa.getText().toString(), 0, ZHI_FA);
                break;
            case R.id.et_fang_ji:
                // The editor receives the structured items as JSON rather than the displayed text,
                // and returns a JSON list that replaces materialsList1.
                Intent intent2 = new Intent(this, AddExperienceActivity.class);
                intent2.putExtra("common_et_content", JsonUtil.toJson(materialsList1));
                startActivityForResult(intent2, FANG_JI);
                break;

            case R.id.iv_add_case:
                //添加病例
                mCurrentPickImageView = ivAddCase;
                mPickImageUtils.setIsMany(true);
                mPickImageUtils.pickImage(false, false);
                break;

            case R.id.iv_she_tai:
                mCurrentPickImageView = ivSheTai;
                mPickImageUtils.setIsMany(false);
                mPickImageUtils.pickImage(false, false);
                break;
            case R.id.iv_she_di:
                mCurrentPickImageView = ivSheDi;
                mPickImageUtils.setIsMany(false);
                mPickImageUtils.pickImage(false, false);
                break;
            // Clearing the URL is what removes the photo from the saved record; the view is reset
            // to the placeholder icon and the delete icon hidden.
            case R.id.iv_tai_del:
                mSheTaiUrl = "";
                ivTaiDel.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.icon_photo).into(ivSheTai);
                break;
            case R.id.iv_di_del:
                mSheDiUrl = "";
                ivDiDel.setVisibility(View.GONE);
                Glide.with(this).load(R.mipmap.icon_photo).into(ivSheDi);
                break;
            case R.id.et_xiao_guo:
                toCommonEt("治疗效果", etXiaoGuo.getText().toString(), 0, XIAO_GUO);
                break;
            case R.id.et_si_lu:
                toCommonEt("治疗思路", etSiLu.getText().toString(), 0, SI_LU);
                break;

            default:
                break;

        }
    }

    /**
     * @param type    onEt类型
     * @param content 内容
     **/
    private void toCommonEt(String title, String content, int type, int requestCodeType) {
        Intent intent = new Intent(this, CommonEtActivity.class);
        intent.putExtra("common_et_tilte", title);
        intent.putExtra("common_et_content", content);
        intent.putExtra("input_type", type);
        startActivityForResult(intent, requestCodeType);


    }

    /**
     * @param type    类型
     * @param content 内容
     **/
    private void toCommonEditSearch(String title, String content, int type) {
        Intent intent = new Intent(this, EditCommonActivity.class);
        intent.putExtra("common_et_title", title);
        intent.putExtra("type", type == ZHEN_XING ? "syndrome" : (type == MAI_ZHEN? "maiZhen":"sheZhen"));
        startActivityForResult(intent, type);
    }

    /**
     * The view the next picked image is meant for: ivAddCase for attachments, or one of the two
     * tongue views; read when the upload result arrives.
     */
    private ImageView mCurrentPickImageView;


    /**
     * Permission results are forwarded so the picker can continue a pick that waited for camera or
     * storage access.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPickImageUtils != null) {
            mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    /**
     * Picker request codes 2000–2002 are forwarded before the result-code check, so the picker
     * also sees cancelled or empty results. After that, a cancelled or empty reply returns early
     * and leaves the field as it was.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 2000 || requestCode == 2001 || requestCode == 2002) {
            if (mPickImageUtils != null) {
                mPickImageUtils.onActivityResult(requestCode, resultCode, data);
            }
        }

        if (resultCode != RESULT_OK || data == null) {
            return;
        }
        switch (requestCode) {

            //选择修改病历
            case MODIFY_RECORD:
                // The returned JSON list replaces the whole selection; the record list is shown
                // only when it is non-empty, and a null list leaves the visibility untouched.
                List<MedicalRecordBean> selectList = JsonUtil.fromJson(data.getStringExtra("select_list"), MedicalRecordBean.class);
                mSelectedRecordListAdapter.setNewData(selectList);
                mSelectedRecordListAdapter.notifyDataSetChanged();
                if (selectList != null) {
                    mRecyclerView.setVisibility(selectList.size() > 0 ? View.VISIBLE : View.GONE);
                }
                break;
            //备注
            case MARK:
                etMark.setText(data.getStringExtra("common_et_content"));
                break;
            //选择名字
            case SELECT_PATIENT_NAME:
                // Choosing a patient overwrites name, age and sex and sets the pkPatient required
                // for saving.
                PatientInfo patientInfo = data.getParcelableExtra("contactInfo");
                tvPatientName.setText(patientInfo.getName());
                etAge.setText(patientInfo.getAge());
                etSex.setText(patientInfo.getSex());
                pkPatient = patientInfo.getPk_patient();

                break;
            //主诉
            case MAIN_SUIT:
                etMainsuit.setText(data.getStringExtra("common_et_content"));
                break;
            //西医诊断
            case XI_YI_ZHEN_DUAN:
                etWest.setText(data.getStringExtra("common_et_content"));
                break;
            //中医诊断
            case ZHONG_YI_ZHEN_DUAN:
                etChinese.setText(data.getStringExtra("common_et_content"));
                break;
            //证型
            case ZHEN_XING:
                etZhenXing.setText(data.getStringExtra("common_et_content"));
                break;
            //症状
            case ZHENG_ZHUANG:
                etZhengZhuang.setText(data.getStringExtra("common_et_content"));
                break;
            //舌脉
            case SHE_MAI:

                etSheMai.setText(data.getStringExtra("common_et_content"));
                break;
            //治法
            case ZHI_FA:
                etZhiFa.setText(data.getStringExtra("common_et_content"));
                break;
            //方剂
            case FANG_JI:

                //方剂
                String content = data.getStringExtra("common_et_content");
                // Rebuilds the display text in list order, for example [A 10g, B 5g] becomes "A
                // 10g，B 5g，"; a null or empty list clears the field.
                materialsList1 = JsonUtil.fromJson(content, Materials.class);
                prescription = "";
                if (materialsList1 != null && materialsList1.size() > 0) {
                    for (int i = 0; i < materialsList1.size(); i++) {
                        Materials materials1 = materialsList1.get(i);
                        prescription += (materials1.getDrug_name() + " " + materials1.getDrug_quantity() + materials1.getDrug_unitname() + "，");
                    }
                }
                etFangJi.setText(prescription);
                break;

            //脉诊
            case MAI_ZHEN:
                etMaiZhen.setText(data.getStringExtra("common_et_content"));
                break;
            //治疗效果
            case XIAO_GUO:
                etXiaoGuo.setText(data.getStringExtra("common_et_content"));
                break;
            //治疗思路
            case SI_LU:
                etSiLu.setText(data.getStringExtra("common_et_content"));
                break;
            //现病史
            case XIAN_BING_SHI:
                etXianBingShi.setText(data.getStringExtra("common_et_content"));
                break;

            // 选择病例附件
            case 160:
                // Request code 160 is handed to the presenter unchanged, which handles the
                // returned case file.
                mPresenter.onActivityResult(requestCode, resultCode, data);
                break;

        }


    }

    /**
     * Child clicks in the attachment grid: the add cell asks the presenter to pick a case file,
     * and the delete icon removes that URL at its position, so it is also dropped from the next
     * save.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_add_file:
                mPresenter.selectCaseFile();
                break;

            case R.id.iv_file_del:
                mImageAdapter.remove(position);
                break;

            default:
                break;
        }
    }

    /**
     * Only non-empty URLs are previewed; for example a blank entry at position 2 is ignored while
     * a filled one opens the preview.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof ImageAdapter) {
            if (mImageAdapter != null
                    && mImageAdapter.getData() != null
                    && mImageAdapter.getData().size() > 0
                    && !TextUtils.isEmpty(mImageAdapter.getData().get(position))) {
                previewImage(mImageAdapter.getData().get(position));
            }
        }
    }

    /**
     * The preview gets a one-image list using the same URL for full size and thumbnail, starts at
     * index 0, and opens with no transition animation.
     */
    private void previewImage(String imageUrl) {
        ArrayList<ImageInfo> images = new ArrayList<>();
        ImageInfo image = new ImageInfo();
        image.setBigImageUrl(imageUrl);
        image.setThumbnailUrl(imageUrl);
        images.add(image);
        Intent intent = new Intent(this, ImagePreviewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("IMAGE_INFO", (Serializable) images);
        bundle.putInt("CURRENT_ITEM", 0);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(0, 0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bing_li_add;
    }
}
