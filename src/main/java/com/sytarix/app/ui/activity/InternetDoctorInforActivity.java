/*
 * Displays a doctor's internet-hospital filing record and lets the user open an edit screen for
 * it. initParams sets the title and a right-side "修改" action, then asks the presenter to load the
 * filing. The presenter's answer comes back through result under code 2 as a JSON string. That
 * string is parsed into DoctorFilingsBean and copied into the text and image views. The right
 * action starts ApplicationInternetDoctorActivity for a result, and onActivityResult loads the
 * filing again when that screen reports success, so the display reflects the edits.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.sytarix.app.R;
import com.sytarix.app.bean.DoctorFilingsBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.ApplicationInternetDoctorPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;

/**
 * 类：互联网医院备案信息展示
 */
public class InternetDoctorInforActivity extends BaseActivity<ApplicationInternetDoctorPresenter> {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.tv_date_of_license)
    TextView mTvDateLicense;
    @BindView(R.id.tv_date_of_issue)
    TextView mTvDateIssue;
    @BindView(R.id.tv_start_work_date)
    TextView mTvStartWork;
    @BindView(R.id.tv_id_card)
    TextView mTvIdCard;
    @BindView(R.id.tv_nvq)
    TextView mTvNvq;
    @BindView(R.id.tv_license)
    TextView mTvLicense;
    @BindView(R.id.tv_license_name)
    TextView mTvLicenseName;
    @BindView(R.id.tv_license_code)
    TextView mTvLicenseCode;
    @BindView(R.id.iv_2pic)
    ImageView mIv2Pic;
    @BindView(R.id.iv_card_front)
    ImageView mIvCardFront;
    @BindView(R.id.iv_card_back)
    ImageView mIvCardBack;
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

    /**
     * The views stay empty here and are filled only when result receives the loaded filing.
     */
    @Override
    public void initParams() {
        super.initParams();

        setTitle("互联网医院备案");
        setRightText("修改");
        // The reply is handled in result under code 2, which is the same path used again after an
        // edit.
        mPresenter.loadFilings();
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // The "to_do" extra set to "edit" and request code 10001 go out together, and
        // onActivityResult checks for 10001 before reloading.
        Intent intent = new Intent(this, ApplicationInternetDoctorActivity.class);
        intent.putExtra("to_do", "edit");
        startActivityForResult(intent, 10001);
    }

    @Override
    public void result(int what, Object data) {
        super.result(what, data);
        // 2: filing info loaded
        if (what == 2) {
            // data is turned into text with toString, so it must not be null for code 2. When no
            // bean comes out of the conversion, the b != null check leaves every view unchanged.
            DoctorFilingsBean b = JsonUtil.toBean(data.toString(), DoctorFilingsBean.class);
            if (b != null) {
                mTvName.setText(b.username);
                mTvIdCard.setText(b.IDCard);
                mTvStartWork.setText(b.workingtime);
                // Each Glide request is tied to this activity, so image loads follow its lifecycle
                // and replace whatever the view showed before.
                Glide.with(this).load(b.IDPhoto).into(mIv2Pic);
                mTvNvq.setText(b.IDQualification);
                mTvDateIssue.setText(b.DtQualification);
                Glide.with(this).load(b.PhQualification1).into(mIvCertificate);
                Glide.with(this).load(b.PhQualification2).into(mIvCertificate1);
                Glide.with(this).load(b.IDCardPhone1).into(mIvCardFront);
                Glide.with(this).load(b.IDCardPhone2).into(mIvCardBack);
                mTvLicense.setText(b.doctorlicence);
                mTvDateLicense.setText(b.dateofissue);
                mTvLicenseName.setText(b.orgname);
                mTvLicenseCode.setText(b.orgcode);
                Glide.with(this).load(b.photooflicense1).into(mIvLicense1);
                Glide.with(this).load(b.photooflicense2).into(mIvLicense2);
                Glide.with(this).load(b.photooflicense3).into(mIvLicense3);
                Glide.with(this).load(b.photooflicense4).into(mIvLicense4);
                Glide.with(this).load(b.photooflicense5).into(mIvLicense5);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match before a reload. 10001 is the request sent from onRightClick and
        // 10002 is the result the edit screen returns. Any other outcome, such as backing out with
        // the default canceled result, keeps the data already shown.
        if (requestCode == 10001 && resultCode == 10002) {
            mPresenter.loadFilings();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_internet_doctor_infor;
    }

    @Override
    protected ApplicationInternetDoctorPresenter createPresenter() {
        return new ApplicationInternetDoctorPresenter(this);
    }
}
