/*
 * Collects a doctor's internet-hospital filing: text fields, three dates chosen with a wheel
 * picker, and ten image slots that are each uploaded through the presenter. Tapping an image slot
 * records it as the current slot and starts image picking. The picked path goes to the presenter's
 * upload, and result code 0 brings back the URL, which is stored for the slot that is current at
 * that moment. Submit validates every field in a fixed order and sends a DoctorFilingsBean. When
 * the "to_do" extra is "edit", the existing filing is loaded first, arrives as result code 2, and
 * its timestamp is sent back on submit.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.sytarix.app.R;
import com.sytarix.app.bean.DoctorFilingsBean;
import com.sytarix.app.bean.FsUploadImageBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.ApplicationInternetDoctorPresenter;
import com.sytarix.app.utils.KeyBoardUtils;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ApplicationInternetDoctorActivity extends BaseActivity<ApplicationInternetDoctorPresenter> {
    private final String TAG = this.getClass().getSimpleName();

    @Override
    protected ApplicationInternetDoctorPresenter createPresenter() {
        return new ApplicationInternetDoctorPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("互联网医院备案");
        // The listener is registered here, before any slot can be tapped, so every picked image is
        // routed to the upload.
        mPickImageUtils = new PickImageUtils(this);
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String path) {
                // The upload response comes back through result with code 0. It is matched to
                // whatever slot mCurrentPickImageView names when it arrives, not necessarily the
                // slot tapped when the pick began.
                mPresenter.uploadUserPortrait(path);
            }
        });
        String stringExtra = getIntent().getStringExtra("to_do");
        // Edit mode is on only when the extra equals "edit" exactly. A missing extra is caught by
        // isEmpty before equals can run, and any other value means a new application.
        mEditApplication = !TextUtils.isEmpty(stringExtra) && stringExtra.equals("edit");
        if (mEditApplication) {
            // This is the only call that loads existing data. Its answer arrives asynchronously as
            // result code 2 and prefills the form.
            mPresenter.loadFilings();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_application_internet_doctor;
    }

    /**
     * Each slot is both a tap target and an identity key. result compares mCurrentPickImageView
     * against these fields by reference to decide which URL field an upload fills.
     */
    @BindView(R.id.iv_2pic)
    ImageView mIv2Pic;
    @BindView(R.id.iv_cart_front)
    ImageView mIvCartFront;
    @BindView(R.id.iv_cart_back)
    ImageView mIvCartBack;
    @BindView(R.id.iv_certificate)
    ImageView mIvCertificate;
    @BindView(R.id.iv_certificate1)
    ImageView mIvCertificate1;
    @BindView(R.id.iv_license_1)
    ImageView mIvLicense1;
    @BindView(R.id.iv_license_2)
    ImageView mIvLicense2;
    @BindView(R.id.iv_license_3)
    ImageView mIvLicense3;
    @BindView(R.id.iv_license_4)
    ImageView mIvLicense4;
    @BindView(R.id.iv_license_5)
    ImageView mIvLicense5;

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_idcard)
    EditText mEtIdCard;
    @BindView(R.id.tv_start_work_date)
    TextView mTvStartWork;
    @BindView(R.id.et_nvq)
    EditText mEtNvq;
    @BindView(R.id.tv_date_of_certificate)
    TextView mTvDateCertificate;
    @BindView(R.id.et_license)
    EditText mEtLicense;
    @BindView(R.id.tv_date_of_license)
    TextView mTvDateLicense;
    @BindView(R.id.et_license_name)
    EditText mEtLicenseName;
    @BindView(R.id.et_license_code)
    EditText mEtLicenseCode;

    /**
     * These hold remote URLs, set either by an upload (code 0) or by the loaded filing (code 2).
     * Submit refuses to send while any of the ten is empty.
     */
    private String mCardFrontUrl;
    private String mCardBackUrl;
    private String mWorkPicUrl;
    private String mCertificateUrl;
    private String mLicense1Url;
    private String mLicense2Url;
    private String mLicense3Url;
    private String mLicense4Url;
    private String mLicense5Url;
    private String mCertificateUrl1;

    /**
     * The current text is parsed as yyyy/MM/dd, and an empty or unparsable text falls back to
     * today. The listener writes the chosen date back in the same pattern, so reopening the picker
     * starts at the value last shown.
     */
    private void showDatePicker(String time, final TextView textView) {
        KeyBoardUtils.hideInputMethod(ApplicationInternetDoctorActivity.this);
        Calendar startDate = Calendar.getInstance();
        Date currentDate = new Date();
        startDate.setTime(currentDate);
        // Calendar months are zero-based, so this sets the earliest selectable date to 1 February
        // 1960, overwriting the year, month and day copied from now just above.
        startDate.set(1960, 1, 1);
        // selectable range ends tomorrow
        Calendar endDate = Calendar.getInstance();
        // Calendar is lenient here, so the day rolls over: on 31 January, day 32 becomes 1
        // February.
        endDate.set(Calendar.DAY_OF_MONTH, endDate.get(Calendar.DAY_OF_MONTH) + 1);
        // This uses the same pattern the listener writes, so text produced by the picker always
        // parses back.
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
        Date parse;
        if (TextUtils.isEmpty(time)) {
            parse = new Date();
        } else {
            try {
                parse = format.parse(time);
            } catch (ParseException e) {
                e.printStackTrace();
                parse = new Date();
            }
        }
        Calendar selectedDate = Calendar.getInstance();
        selectedDate.setTime(parse);
        try {
            // The type array shows only the year, month and day wheels. The hour, minute and
            // second labels are set but not displayed.
            TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd");
                    String time = format.format(date);
                    textView.setText(time);
                }
            }).setType(new boolean[]{true, true, true, false, false, false})
                    .setCancelText("取消")
                    .setSubmitText("确定")
                    .setTitleSize(18)
                    .setContentTextSize(16)
                    .setTitleText("选择日期")
                    .setOutSideCancelable(true)
                    .isCyclic(false)
                    .setTitleColor(Color.parseColor("#ff6767"))
                    .setSubmitColor(Color.parseColor("#ff6767"))
                    .setCancelColor(Color.parseColor("#ff6767"))
                    .setTitleBgColor(Color.WHITE)
                    .setBgColor(Color.WHITE)
                    .setDate(selectedDate)
                    .setRangDate(startDate, endDate)
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .isDialog(false)
                    .setDecorView((ViewGroup) getWindow().getDecorView());
            // Any exception from building or showing the picker is caught and printed below, so
            // the picker simply does not appear and the text view keeps its value.
            TimePickerView pvTime = timePickerBuilder.build();
            pvTime.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * This holds the timestamp of the loaded filing. It is only set by result code 2 and only
     * copied into the bean in edit mode.
     */
    private String mTime;

    /**
     * One handler serves every tap target. Each id is tested independently, and at most one
     * matches because a view has a single id.
     */
    @OnClick({R.id.bt_add, R.id.iv_2pic, R.id.iv_cart_front,
            R.id.iv_cart_back, R.id.iv_certificate,
            R.id.tv_start_work_date, R.id.iv_certificate1,R.id.iv_license_1, R.id.iv_license_2,
            R.id.iv_license_3, R.id.iv_license_4, R.id.iv_license_5,
            R.id.tv_date_of_certificate, R.id.tv_date_of_license
    })
    void addBank(View view) {
        if (R.id.iv_2pic == view.getId()) {
            // The slot is recorded before picking starts, because the upload result relies on it
            // to know where the new URL belongs. The same order holds for every image slot below.
            mCurrentPickImageView = mIv2Pic;
            mPickImageUtils.pickImage(false, false);
        }
        if (R.id.iv_cart_front == view.getId()) {
            mCurrentPickImageView = mIvCartFront;
            mPickImageUtils.pickImage(false, false);
        }
        if (R.id.iv_cart_back == view.getId()) {
            mCurrentPickImageView = mIvCartBack;
            mPickImageUtils.pickImage(false, false);
        }
        if (R.id.iv_certificate == view.getId()) {
            mCurrentPickImageView = mIvCertificate;
            mPickImageUtils.pickImage(false, false);
        }

        if (R.id.iv_certificate1 == view.getId()) {
            mCurrentPickImageView = mIvCertificate1;
            mPickImageUtils.pickImage(false, false);
        }

        if (R.id.iv_license_1 == view.getId()) {
            mCurrentPickImageView = mIvLicense1;
            mPickImageUtils.pickImage(false, false);
        }
        if (R.id.iv_license_2 == view.getId()) {
            mCurrentPickImageView = mIvLicense2;
            mPickImageUtils.pickImage(false, false);
        }
        if (R.id.iv_license_3 == view.getId()) {
            mCurrentPickImageView = mIvLicense3;
            mPickImageUtils.pickImage(false, false);
        }
        if (R.id.iv_license_4 == view.getId()) {
            mCurrentPickImageView = mIvLicense4;
            mPickImageUtils.pickImage(false, false);
        }
        if (R.id.iv_license_5 == view.getId()) {
            mCurrentPickImageView = mIvLicense5;
            mPickImageUtils.pickImage(false, false);
        }
        if (R.id.tv_date_of_certificate == view.getId()) {
            // The shown text is passed as the starting date, so the picker opens at the current
            // value or at today when it is empty.
            showDatePicker(mTvDateCertificate.getText().toString(), mTvDateCertificate);
        }
        if (R.id.tv_date_of_license == view.getId()) {
            showDatePicker(mTvDateLicense.getText().toString(), mTvDateLicense);
        }
        if (R.id.tv_start_work_date == view.getId()) {
            showDatePicker(mTvStartWork.getText().toString(), mTvStartWork);
        }
        // Values are read trimmed and checked in the order the messages appear. The first failure
        // shows a toast and returns, so nothing is sent.
        if (R.id.bt_add == view.getId()) {
            String username = mEtName.getText().toString().trim();
            String idCard = mEtIdCard.getText().toString().trim();
            String workingtime = mTvStartWork.getText().toString().trim();
            String idQualification = mEtNvq.getText().toString().trim();
            String qualificationTime = mTvDateCertificate.getText().toString().trim();
            String doctorLicence = mEtLicense.getText().toString().trim();
            String orgName = mEtLicenseName.getText().toString().trim();
            String orgNameCode = mEtLicenseCode.getText().toString().trim();
            String dateOfIssue = mTvDateLicense.getText().toString().trim();

            if (TextUtils.isEmpty(username)) {
                ToastUtils.showToast(this, "请输入姓名");
                return;
            }

            if (TextUtils.isEmpty(idCard)) {
                ToastUtils.showToast(this, "请输入身份证号码");
                return;
            }

            // Only the length is checked. For example, any 18 characters pass, while a
            // 15-character number is rejected.
            if (idCard.length() != 18) {
                ToastUtils.showToast(this, "请输入合法的身份证号码");
                return;
            }

            if (TextUtils.isEmpty(workingtime)) {
                ToastUtils.showToast(this, "请选择开始工作日期");
                return;
            }

            // Image checks only test that a URL exists, meaning an upload has completed or the
            // slot was filled from a loaded filing. A pick whose upload is still pending fails
            // here.
            if (TextUtils.isEmpty(mWorkPicUrl)) {
                ToastUtils.showToast(this, "请上传2寸白底免冠照");
                return;
            }

            if (TextUtils.isEmpty(mCardFrontUrl)) {
                ToastUtils.showToast(this, "请上传身份证正面");
                return;
            }

            if (TextUtils.isEmpty(mCardBackUrl)) {
                ToastUtils.showToast(this, "请上传身份证反面");
                return;
            }

            if (TextUtils.isEmpty(idQualification)) {
                ToastUtils.showToast(this, "请输入资格证编码");
                return;
            }

            if (TextUtils.isEmpty(qualificationTime)) {
                ToastUtils.showToast(this, "请选择资格证发证日期");
                return;
            }

            if (TextUtils.isEmpty(mCertificateUrl)) {
                ToastUtils.showToast(this, "请上传第一张资格证照片");
                return;
            }

            if (TextUtils.isEmpty(mCertificateUrl1)) {
                ToastUtils.showToast(this, "请上传第二张资格证照片");
                return;
            }

            if (TextUtils.isEmpty(doctorLicence)) {
                ToastUtils.showToast(this, "请输入执业证编码");
                return;
            }

            if (TextUtils.isEmpty(dateOfIssue)) {
                ToastUtils.showToast(this, "请选择执业证发证日期");
                return;
            }

            if (TextUtils.isEmpty(orgName)) {
                ToastUtils.showToast(this, "请输入执业机构名称");
                return;
            }

            if (TextUtils.isEmpty(orgNameCode)) {
                ToastUtils.showToast(this, "请输入执业机构组织代码");
                return;
            }

            if (TextUtils.isEmpty(mLicense1Url)) {
                ToastUtils.showToast(this, "请上传第一张执业证照片");
                return;
            }

            if (TextUtils.isEmpty(mLicense2Url)) {
                ToastUtils.showToast(this, "请上传第二张执业证照片");
                return;
            }

            if (TextUtils.isEmpty(mLicense3Url)) {
                ToastUtils.showToast(this, "请上传第三张执业证照片");
                return;
            }

            if (TextUtils.isEmpty(mLicense4Url)) {
                ToastUtils.showToast(this, "请上传第四张执业证照片");
                return;
            }

            if (TextUtils.isEmpty(mLicense5Url)) {
                ToastUtils.showToast(this, "请上传第五张执业证照片");
                return;
            }

            DoctorFilingsBean doctorFilingsBean = new DoctorFilingsBean();
            // The subscriber key comes from shared preferences with an empty default and is not
            // validated before sending.
            doctorFilingsBean.pk_subscriber = SPUtil.getString(this, "pk_subscriber", "");
            doctorFilingsBean.username = username;
            doctorFilingsBean.workingtime = workingtime;
            doctorFilingsBean.IDPhoto = mWorkPicUrl;
            doctorFilingsBean.IDCardPhone1 = mCardFrontUrl;
            doctorFilingsBean.IDCardPhone2 = mCardBackUrl;
            doctorFilingsBean.IDQualification = idQualification;
            doctorFilingsBean.PhQualification1 = mCertificateUrl;
            doctorFilingsBean.PhQualification2 = mCertificateUrl1;
            doctorFilingsBean.photooflicense1 = mLicense1Url;
            doctorFilingsBean.photooflicense2 = mLicense2Url;
            doctorFilingsBean.photooflicense3 = mLicense3Url;
            doctorFilingsBean.photooflicense4 = mLicense4Url;
            doctorFilingsBean.photooflicense5 = mLicense5Url;
            doctorFilingsBean.IDCard = idCard;
            doctorFilingsBean.DtQualification = qualificationTime;
            doctorFilingsBean.doctorlicence = doctorLicence;
            doctorFilingsBean.orgname = orgName;
            doctorFilingsBean.dateofissue = dateOfIssue;
            doctorFilingsBean.orgcode = orgNameCode;
            // The timestamp is attached only when editing. A new application leaves that field
            // unset.
            if (mEditApplication) {
                doctorFilingsBean.unixtimestamp = mTime;
            }
            // The outcome returns through result with code 1.
            mPresenter.applyforFilings(doctorFilingsBean);
        }
    }

    /**
     * This is shared between addBank, which sets it on each image tap, and result, which reads it
     * when an upload returns. It is null until the first image slot is tapped.
     */
    private ImageView mCurrentPickImageView;
    private PickImageUtils mPickImageUtils;

    /**
     * The code selects the case: 0 is an image upload, 1 is a successful submission and 2 is a
     * loaded filing. Other codes are handled only by the superclass.
     */
    @Override
    public void result(int code, Object result) {
        super.result(code, result);
        if (code == 0) {
            // The response text is parsed as JSON, and only its url field is used.
            FsUploadImageBean bean = JsonUtil.toBean(result.toString(), FsUploadImageBean.class);
            String url = bean.url;
            // setResource draws into the target's own view, the slot that was current when the
            // load started, even if another slot is picked before the bitmap arrives.
            Glide.with(this).asBitmap().load(url).into(new BitmapImageViewTarget(mCurrentPickImageView) {
                @Override
                protected void setResource(Bitmap resource) {
                    view.setImageBitmap(resource);
                }
            });
            // The current slot is matched by reference. A slot that matches none of the ten stores
            // no URL, even though the image is still drawn.
            if (mCurrentPickImageView == mIv2Pic) {
                mWorkPicUrl = url;
            } else if (mCurrentPickImageView == mIvCartFront) {
                mCardFrontUrl = url;
            } else if (mCurrentPickImageView == mIvCartBack) {
                mCardBackUrl = url;
            } else if (mCurrentPickImageView == mIvCertificate) {
                mCertificateUrl = url;
            } else if (mCurrentPickImageView == mIvCertificate1) {
                mCertificateUrl1 = url;
            } else if (mCurrentPickImageView == mIvLicense1) {
                mLicense1Url = url;
            } else if (mCurrentPickImageView == mIvLicense2) {
                mLicense2Url = url;
            } else if (mCurrentPickImageView == mIvLicense3) {
                mLicense3Url = url;
            } else if (mCurrentPickImageView == mIvLicense4) {
                mLicense4Url = url;
            } else if (mCurrentPickImageView == mIvLicense5) {
                mLicense5Url = url;
            }
        }
        if (code == 1) {
            // A new application opens the info screen. An edit instead sets result code 10002 for
            // the calling screen.
            if (!mEditApplication) {
                ToastUtils.showToast(this, "申请成功");
                startActivity(new Intent(this, InternetDoctorInforActivity.class));
            } else {
                ToastUtils.showToast(this, "修改成功");
                setResult(10002);
            }
            // The screen closes in both branches, so the form cannot be submitted twice from this
            // instance.
            finish();
        }
        if (code == 2) {
            // The parsed bean is checked for null before use. If it is null, nothing is filled and
            // the fields stay empty.
            DoctorFilingsBean bean = JsonUtil.toBean(result.toString(), DoctorFilingsBean.class);
            if (bean != null) {
                mEtName.setText(bean.username);
                mEtIdCard.setText(bean.IDCard);
                mTvStartWork.setText(bean.workingtime);
                // Images are loaded straight into their slots, which does not change
                // mCurrentPickImageView.
                Glide.with(this).load(bean.IDPhoto).into(mIv2Pic);
                Glide.with(this).load(bean.IDCardPhone1).into(mIvCartFront);
                Glide.with(this).load(bean.IDCardPhone2).into(mIvCartBack);
                mEtNvq.setText(bean.IDQualification);
                mTvDateCertificate.setText(bean.DtQualification);
                Glide.with(this).load(bean.PhQualification1).into(mIvCertificate);
                Glide.with(this).load(bean.PhQualification2).into(mIvCertificate1);
                mEtLicense.setText(bean.doctorlicence);
                mTvDateLicense.setText(bean.dateofissue);
                mEtLicenseName.setText(bean.orgname);
                mEtLicenseCode.setText(bean.orgcode);
                Glide.with(this).load(bean.photooflicense1).into(mIvLicense1);
                Glide.with(this).load(bean.photooflicense2).into(mIvLicense2);
                Glide.with(this).load(bean.photooflicense3).into(mIvLicense3);
                Glide.with(this).load(bean.photooflicense4).into(mIvLicense4);
                Glide.with(this).load(bean.photooflicense5).into(mIvLicense5);
                // The loaded URLs are copied into the URL fields so that untouched slots pass
                // submit validation without being uploaded again.
                mWorkPicUrl = bean.IDPhoto;
                mCardFrontUrl = bean.IDCardPhone1;
                mCardBackUrl = bean.IDCardPhone2;
                mCertificateUrl = bean.PhQualification1;
                mCertificateUrl1 = bean.PhQualification2;
                mLicense1Url = bean.photooflicense1;
                mLicense2Url = bean.photooflicense2;
                mLicense3Url = bean.photooflicense3;
                mLicense4Url = bean.photooflicense4;
                mLicense5Url = bean.photooflicense5;
                // This timestamp is sent back unchanged with the edited filing at submit.
                mTime = bean.unixtimestamp;
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results are passed on to PickImageUtils after the superclass handles them.
        mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to PickImageUtils after the superclass sees it,
        // whatever the request code.
        mPickImageUtils.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * This is fixed once in initParams. It decides whether a filing is loaded, whether the
     * timestamp is submitted, and how a successful submit ends.
     */
    private boolean mEditApplication;
}
