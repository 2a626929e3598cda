/*
 * Builds a photo prescription form. The doctor photographs or picks a prescription image, fills in
 * patient details and dose figures, and submits them through TakePhotoPresenter. initParams reads
 * the launch extras from newIntent, fills the patient fields via initContact and the
 * prescription-type fields via initPrescribe, which ends in initLevel. CommonEtActivity (辨证 text)
 * and PrescribeTypeActivity (type) reply through onActivityResult by request code, while the image
 * picker reports its chosen path through a listener. Presenter replies land in result: code 3
 * refills patient data, and code 1 opens TakePhotoReviewActivity and closes this form.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.Dictionaries;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.PrescribeType;
import com.sytarix.app.bean.TakePhotoResult;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.EnteringSelectAdapter;
import com.sytarix.app.ui.presenter.TakePhotoPresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.app.view.EdittextLL;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

/**
 * description : 拍照开方
 */
public class TakePhotoActivity extends BaseActivity<TakePhotoPresenter> {

    @BindView(R.id.et_dialectical)
    TextView etDialectical;
    @BindView(R.id.rv_file)
    RecyclerView rvFile;
    @BindView(R.id.ll_p_info_bottom)
    LinearLayout llPInfoBottom;
    @BindView(R.id.iv_take_img)
    ImageView ivTakeImg;
    @BindView(R.id.tv_from_photo)
    TextView tvFromPhoto;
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
    @BindView(R.id.vs)
    ViewStub vs;
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.et_mainsuit)
    EditText etMainsuit;
    @BindView(R.id.et_symptom)
    EditText etSymptom;
    @BindView(R.id.et_suggest)
    EditText etSuggest;
    @BindView(R.id.edll_dose)
    EdittextLL edllDose;
    @BindView(R.id.edll_time)
    EdittextLL edllTime;
    @BindView(R.id.edll_bag)
    EdittextLL edllBag;
    @BindView(R.id.tv_prescription_type)
    TextView tvPrescriptionType;


    /**
     * Extra key for the PatientInfo parcel, read in initContact. PRESCRIBE_TYPE keys the type
     * parcel both in the launch intent and in the reply from PrescribeTypeActivity.
     */
    public static final String CONTACT = "contact";
    private static final String PRESCRIBE_TYPE = "prescribe_type";
    /**
     * Set when the example stub is shown; onBackPressed clears it and hides the stub instead of
     * leaving the screen.
     */
    private boolean mIsPhotoView;//是否显示标准拍照图片
    private PickImageUtils mPickImageUtils;//拍照选择图片
    /**
     * Set only by the picker listener; it stays null until an image is chosen and is passed as it
     * is to submit.
     */
    private String mPath;//文件路径
    private PrescribeType mPrescribeType;
    /**
     * DIALECTICAL (1) and PRESCRIPTION_TYPE (2) are startActivityForResult request codes; they
     * must differ from each other and from the picker's 2000 and 2001 checked in onActivityResult.
     */
    private static final int DIALECTICAL = 0x01;//辨证
    public static final int PRESCRIPTION_TYPE = 0x02;//处方类型
    private PatientInfo mContact;
    /**
     * initLevel creates a new adapter on every call, so any earlier selection state is dropped
     * with the old one.
     */
    public EnteringSelectAdapter mLeveldatper;
    /**
     * Id of the chosen drug level: setLevel preselects the first entry, a tap replaces it, and
     * submit sends it unchanged.
     */
    public String mSelectLeveId;
    /**
     * Comes from the "sendType" extra, defaults to 1 when absent, and is forwarded with submit.
     */
    public int mSendType;

    /**
     * Packs the three extras that initParams and initContact read back; initContact replaces a
     * null contact and initPrescribe skips a null type.
     */
    public static Intent newIntent(Context context, PrescribeType prescribeType, PatientInfo contact,int sendType) {
        Intent intent = new Intent(context, TakePhotoActivity.class);
        intent.putExtra(PRESCRIBE_TYPE, prescribeType);
        intent.putExtra(CONTACT, contact);
        intent.putExtra("sendType",sendType);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_takephoto;
    }

    @Override
    protected TakePhotoPresenter createPresenter() {
        return new TakePhotoPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("拍照开方");
        // The contact is set up before the prescription type; each fills its own views, and
        // initPrescribe ends by building the level grid.
        mSendType=getIntent().getIntExtra("sendType",1);
        initContact();
        mPrescribeType = getIntent().getParcelableExtra(PRESCRIBE_TYPE);
        initPrescribe();

        llPInfoBottom.setVisibility(View.GONE);

        // The listener keeps the chosen path for submit and previews it in ivTakeImg.
        mPickImageUtils = new PickImageUtils(this);
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String path) {
                mPath=path;
                ImageLoader.display(TakePhotoActivity.this,ivTakeImg,path);
            }
        });
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 2000 / 2001: 拍照、相册选择图片的返回
        if (requestCode == 2000 || requestCode == 2001) {
            // Forwarded before the null-data check below, so the picker receives its results even
            // when data is null.
            mPickImageUtils.onActivityResult(requestCode, resultCode, data);
        }

        // A sub-screen that returns no intent stops here, before the extras below are read from
        // it.
        if (data == null) {
            return;
        }
        if (requestCode == DIALECTICAL) {
            etDialectical.setText(data.getStringExtra("common_et_content"));
        }else if (requestCode == PRESCRIPTION_TYPE) {

            // The reply carries the type under the same PRESCRIBE_TYPE key as the launch intent;
            // updatePrescribe then refreshes the views and rebuilds the level grid.
            mPrescribeType = data.getParcelableExtra(PRESCRIBE_TYPE);
            updatePrescribe();

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result goes to the picker, whatever its request code.
        mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @OnClick({R.id.et_dialectical, R.id.bt_submit, R.id.iv_example, R.id.ll_prescription_type, R.id.tv_from_photo, R.id.iv_take_img})
    public void onTClick(View view) {
        switch (view.getId()) {
            // iv_take_img and tv_from_photo share one case, so tapping either the image or its
            // label starts the same pick.
            case R.id.iv_take_img:
            case R.id.tv_from_photo:
                mPickImageUtils.pickImage(false, false);
                break;
            case R.id.et_dialectical://辨证
                toCommonEt("辨证", etDialectical.getText().toString(), DIALECTICAL);
                break;
            case R.id.bt_submit://提交

                // Gender is sent as "男" only when rbMan is checked, otherwise "女"; mPath and
                // mSelectLeveId may still be null if no image was picked or no level list was
                // loaded.
                mPresenter.submit(mContact.getPk_patient(),etPhone.getText().toString(),mPrescribeType.getPk_drugTypes(),etName.getText().toString(),
                                 rbMan.isChecked()?"男":"女", etAge.getText().toString(),etDialectical.getText().toString(),
                        mPath,mSelectLeveId,edllDose.getText(),edllTime.getText(), edllBag.getText(),mSendType);
                break;
            case R.id.iv_example:
                mIsPhotoView = true;
                try {
                    vs.inflate();
                    vs.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    // 已经inflate过，直接显示
                    vs.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.ll_prescription_type:
                Intent intent = new Intent(this, PrescribeTypeActivity.class);
                // The value 3 under "prescibe_to_type" is passed as it is for
                // PrescribeTypeActivity; the chosen type returns under request code
                // PRESCRIPTION_TYPE.
                intent.putExtra("prescibe_to_type", 3);
                startActivityForResult(intent, PRESCRIPTION_TYPE);
                break;
        }
    }

    /**
     * Opens the shared text editor filled with the current text; the edited text comes back under
     * "common_et_content", the same key sent here, and the request code decides which view
     * onActivityResult fills.
     */
    private void toCommonEt(String title, String content, int requestCode) {
        Intent intent = new Intent(this, CommonEtActivity.class);
        intent.putExtra("common_et_tilte", title);
        intent.putExtra("common_et_content", content);
        intent.putExtra("pk_patient", mContact.getPk_patient());
        startActivityForResult(intent, requestCode);
    }

    /**
     * 设置联系人信息，没有手机号时重新获取患者信息
     */
    private void initContact() {
        // A missing contact becomes an empty PatientInfo, so the getters below and later mContact
        // calls have an object to work on.
        mContact = getIntent().getParcelableExtra(CONTACT);
        if (mContact == null) {
            mContact = new PatientInfo();
        }

        // With no phone number the full patient record is requested; it returns through result
        // with code 3 and overwrites the fields set below.
        if(TextUtils.isEmpty(mContact.getCellphone())){
            mPresenter.getPatientInfo(mContact.getPk_patient());
        }
        if(!TextUtils.isEmpty(mContact.getName())){
            etName.setText(mContact.getName());
            etName.setSelection(mContact.getName().length());
        }
        etAge.setText(mContact.getAge());
        // Any sex other than exactly "男", null included, checks rbWoman.
        if(TextUtils.equals(mContact.getSex(),"男")){
            rbMan.setChecked(true);
        }else{
            rbWoman.setChecked(true);
        }
        etPhone.setText(mContact.getCellphone());
    }


    @Override
    public void result(int code, Object data) {
        super.result(code, data);
        // Code 1 is a successful submit: the returned pk_code opens the review page, and finish
        // removes this form so Back does not return to it.
        if(code==1){
            Intent intent = TakePhotoReviewActivity.newIntent(this,((TakePhotoResult)data).getPk_code());
            startActivity(intent);
            ToastUtils.showToast(getApplicationContext(), "提交成功！");
            finish();
        }else if (code == 3){
            // Code 3 carries the patient record requested in initContact.
            setContact((PatientInfo)data);

        }
    }

    /**
     * Fills the views the same way as initContact, but a null reply only resets mContact to an
     * empty object and leaves the views as they were.
     */
    private void setContact(PatientInfo contact) {
        mContact=contact;
        if (mContact == null) {
            mContact = new PatientInfo();
            return;
        }
        if(!TextUtils.isEmpty(mContact.getName())){
            etName.setText(mContact.getName());
            etName.setSelection(mContact.getName().length());
        }
        etAge.setText(mContact.getAge());
        if(TextUtils.equals(mContact.getSex(),"男")){
            rbMan.setChecked(true);
        }else{
            rbWoman.setChecked(true);
        }
        etPhone.setText(mContact.getCellphone());
    }


    @Override
    public void onBackPressed() {
        // While the example is shown, the first Back hides it and stays here; the next Back
        // leaves.
        if (mIsPhotoView) {
            mIsPhotoView = false;
            vs.setVisibility(View.GONE);
            return;
        }
        super.onBackPressed();
    }

    private void initPrescribe() {
        // With a null type nothing is filled here, but initLevel still runs, so rvLevel always
        // gets an adapter.
        if (mPrescribeType != null) {
            setTitle(mPrescribeType.getDt_name());
            tvPrescriptionType.setText(mPrescribeType.getDt_name());
            // Each tally value is joined with "" to make a string, so a value of 7 is passed as
            // "7".
            edllDose.setText(mPrescribeType.getTally1_left(), mPrescribeType.getTally1_right(), mPrescribeType.getTally1_value()+"");
            edllTime.setText(mPrescribeType.getTally2_left(), mPrescribeType.getTally2_right(), mPrescribeType.getTally2_value()+"");
            edllBag.setText(mPrescribeType.getTally3_left(), mPrescribeType.getTally3_right(), mPrescribeType.getTally3_value()+"");
        }

        initLevel();
    }

    /**
     * Refreshes the title, type label and the time and bag rows from the newly chosen type, then
     * rebuilds the level grid for it.
     */
    private void updatePrescribe() {
        setTitle(mPrescribeType.getDt_name());
        tvPrescriptionType.setText(mPrescribeType.getDt_name());
        edllTime.setText(mPrescribeType.getTally2_left(), mPrescribeType.getTally2_right(), mPrescribeType.getTally2_value() + "");
        edllBag.setText(mPrescribeType.getTally3_left(), mPrescribeType.getTally3_right(), mPrescribeType.getTally3_value() + "");
        initLevel();
    }

    /**
     * Builds a new three-column level grid; a tap reads that item's id and passes the same list
     * back to setDruglevel with it, so the adapter redraws the selection.
     */
    private void initLevel() {
        mLeveldatper = new EnteringSelectAdapter(R.layout.item_dialog_bt_level, true);
        rvLevel.setLayoutManager(new GridLayoutManager(this, 3));
        rvLevel.setAdapter(mLeveldatper);
        mLeveldatper.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                mSelectLeveId = mLeveldatper.getData().get(position).getId();
                mLeveldatper.setDruglevel(mLeveldatper.getData(), mSelectLeveId);
            }
        });

        // With no type the grid stays empty and mSelectLeveId keeps whatever value it had.
        if (mPrescribeType != null) {
            setLevel(mPrescribeType.getDrug_levels());
        }
    }


    /**
     * A null or empty list returns early and leaves the adapter without data; otherwise the first
     * level is preselected, so levels [A, B, C] select A's id.
     */
    private void setLevel(List<Dictionaries.ChildrenBean> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        mSelectLeveId = list.get(0).getId();
        mLeveldatper.setDruglevel(list, mSelectLeveId);
    }
}
