/*
 * Shows and edits the user's certification profile. initParams wires the image-pick callback, then
 * asks the presenter for user info. That reply comes back through result with whichApi 4, and
 * setUserInfo copies it into the views and the m-fields. Edits come from click handlers: dialogs,
 * a job-title picker, and sub-activities whose answers land in onActivityResult, plus image picks
 * routed by mCurrentPickImageView. mApprove is shared state: when ApproveStatus.valueof(mApprove)
 * is IN_CERTIFIED, edit taps and the save button are refused. The save button, onRightClick,
 * validates the fields and hands them to the presenter; whichApi 5 then closes the screen.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.DepartmentInfo;
import com.sytarix.app.bean.JobTitleBean;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.mvp.model.ApproveStatus;
import com.sytarix.app.mvp.model.GenreDesc;
import com.sytarix.app.ui.presenter.CertificationInfoPresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.PickImageUtils;
import com.sytarix.app.view.CertifiedIdentityDialog;
import com.sytarix.app.view.GenderDialog;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

/**
 * 修改用户认证信息
 */
public class CertificationInfoActivity extends BaseActivity<CertificationInfoPresenter> {
    private final String TAG = getClass().getSimpleName();
    /**
     * These request codes are matched in onActivityResult. They must stay distinct from each
     * other, from 2000/2001 and from UCrop.REQUEST_CROP, or a result would update the wrong field.
     */
    private static final int EDIT_NAME_REQUEST_CODE = 0; //编辑姓名request code
    private static final int EDIT_EXPERISE_REQUEST_CODE = 1; //编辑擅长request code
    private static final int EDIT_HOSPITAL_REQUEST_CODE = 2; //编辑医院request code
    private static final int EDIT_DEPARTMENT_REQUEST_CODE = 3; //编辑科室
    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg; //头像
    @BindView(R.id.tv_name)
    TextView tvName; // 姓名
    @BindView(R.id.tv_gender)
    TextView tvGender; //性别
    @BindView(R.id.tv_genre)
    TextView tvGenre; //认证身份
    @BindView(R.id.tv_internet)
    TextView tvInternet; // 执业证编号
    @BindView(R.id.tv_experise)
    TextView tvExperise; //擅长领域
    @BindView(R.id.tv_hospital)
    TextView tvHospital; //所在医院
    @BindView(R.id.tv_department)
    TextView tvDepartment; // 科室
    @BindView(R.id.tv_jobTitle)
    TextView tvJobTitle; // 职称
    @BindView(R.id.iv_certificate_photo_1)
    ImageView ivCertificatePhoto1; // 执业证照片
    @BindView(R.id.iv_certificate_photo_2)
    ImageView ivCertificatePhoto2; // 执业证照片
    @BindView(R.id.ll_certificate_photo)
    LinearLayout llCertificationPhoto;

    private PickImageUtils mPickImageUtils;
    /**
     * onClickEvent sets this just before each pickImage call. The pick callback compares it by
     * identity to decide where the returned url belongs.
     */
    private ImageView mCurrentPickImageView;
    /**
     * Local urls of the two certificate pages, set only by the pick callback. They start null;
     * setUserInfo displays stored images without filling them.
     */
    private String mCertificateFront, mCertificateBack;
    /**
     * Copied from the loaded user info. While it is empty, onRightClick refuses to submit, so it
     * doubles as a "user info loaded" flag.
     */
    private String mUnixtimestamp; // unixtimestamp值
    /**
     * Set either from user info or from the identity dialog, and sent on submit together with
     * mUsergenre.
     */
    private String mGenrecode; // 用户身份
    private String mUsergenre; // 用户身份描述
    /**
     * Department and job-title ids are sent on submit instead of the displayed text, so each is
     * updated together with its TextView.
     */
    private String mPkDepartment; // 科室的pk
    private String mPkProfessional; // 职称的pk
    /**
     * Stays 0 until setUserInfo runs; every edit gate and checkUserPermission read it.
     */
    private int mApprove; // 认证状态
    private String mApprovename; // 认证状态描述
    /**
     * Kept so that result whichApi 3 can load the same image into rivHeadImg once the upload reply
     * arrives.
     */
    private String mUserPortrait; //裁剪后头像地址


    @Override
    public void initParams() {
        super.initParams();

        setTitle("认证信息");
        setRightText("保存");

        mPickImageUtils = new PickImageUtils(this);
        mPickImageUtils.setOnPickImageListener(new PickImageUtils.OnPickImageListener() {
            @Override
            public void onPickImage(String url) {
                // A portrait is uploaded and shown only after the upload result comes back.
                // Certificate pages are shown at once and kept locally until save.
                if (mCurrentPickImageView == rivHeadImg) {
                    //上传头像
                    mUserPortrait = url;
                    mPresenter.uploadUserPortrait(url);
                } else {
                    if (mCurrentPickImageView == ivCertificatePhoto1) {
                        mCertificateFront = url;
                    } else if (mCurrentPickImageView == ivCertificatePhoto2) {
                        mCertificateBack = url;
                    }
                    //显示图片
                    Glide.with(CertificationInfoActivity.this).asBitmap().load(url).into(new BitmapImageViewTarget(mCurrentPickImageView) {
                        @Override
                        protected void setResource(Bitmap resource) {
                            view.setImageBitmap(resource);
                        }
                    });
                }
            }
        });
        // Requested last, after the listener exists; the answer arrives in result with whichApi 4.
        mPresenter.getUserInfo();
    }

    @OnClick({R.id.rl_headImg, R.id.ll_certificate_photo_1, R.id.ll_certificate_photo_2,
            R.id.rl_expertise, R.id.rl_hospital, R.id.rl_update_gender, R.id.rl_update_certified, R.id.rl_department, R.id.rl_jobtitle, R.id.rl_name})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.rl_headImg:
                mCurrentPickImageView = rivHeadImg;
                mPickImageUtils.pickImage(true, true);
                break;
            case R.id.rl_update_gender:
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(CertificationInfoActivity.this, "认证资料审核中，不能修改。");
                    return;
                }
                showPickGenderDialog();
                break;
            case R.id.rl_update_certified:
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(CertificationInfoActivity.this, "认证资料审核中，不能修改。");
                    return;
                }
                showPickCertifiedDialog();
                break;
            case R.id.ll_certificate_photo_1:
                // When checkUserPermission is true, taps on a certificate page return with no
                // toast; setUserInfo also hides the photo row in that state.
                if (checkUserPermission()) return;
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(this, "认证资料审核中，不能修改。");
                    return;
                }
                mCurrentPickImageView = ivCertificatePhoto1;
                mPickImageUtils.pickImage(false, false);
                break;
            case R.id.ll_certificate_photo_2:
                if (checkUserPermission()) return;
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(this, "认证资料审核中，不能修改。");
                    return;
                }
                mCurrentPickImageView = ivCertificatePhoto2;
                mPickImageUtils.pickImage(false, false);
                break;
            case R.id.rl_department:
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(this, "认证资料审核中，不能修改。");
                    return;
                }
                // The chosen department comes back under EDIT_DEPARTMENT_REQUEST_CODE inside the
                // "d_bundle" extra.
                startActivityForResult(new Intent(CertificationInfoActivity.this, DepartmentInfoActivity.class), EDIT_DEPARTMENT_REQUEST_CODE);
                break;
            case R.id.rl_expertise:
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(this, "认证资料审核中，不能修改。");
                    return;
                }
                // The current trimmed text is passed as the starting value, and the edited text
                // returns as the "input_content" extra.
                startActivityForResult(EditCertificationInfoActivity.newIntent(CertificationInfoActivity.this, EditCertificationInfoActivity.EDIT_EXPERTISE, tvExperise.getText().toString().trim()), EDIT_EXPERISE_REQUEST_CODE);
                break;
            case R.id.rl_hospital:
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(this, "认证资料审核中，不能修改。");
                    return;
                }
                startActivityForResult(EditCertificationInfoActivity.newIntent(CertificationInfoActivity.this, EditCertificationInfoActivity.EDIT_HOSPITAL, tvHospital.getText().toString().trim()), EDIT_HOSPITAL_REQUEST_CODE);
                break;
            case R.id.rl_name:
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(this, "认证资料审核中，不能修改。");
                    return;
                }
                startActivityForResult(EditCertificationInfoActivity.newIntent(CertificationInfoActivity.this, EditCertificationInfoActivity.EDIT_NAME, tvName.getText().toString().trim()), EDIT_NAME_REQUEST_CODE);
                break;
            case R.id.rl_jobtitle:
                if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
                    ToastUtils.showToast(this, "认证资料审核中，不能修改。");
                    return;
                }
                // The picker is not opened here. The presenter fetches the list, and result with
                // whichApi 1 calls showJobTitleDialog.
                mPresenter.getJobTitles();
                break;
        }
    }

    /**
     * 显示职称列表
     */
    private void showJobTitleDialog(final List<JobTitleBean.DataBean.ChildrenBean> jobTitleList) {

        // Only options1 is used, as an index into jobTitleList. The chosen item's text goes to
        // tvJobTitle and its id becomes mPkProfessional for submit.
        OptionsPickerView pickerView = new OptionsPickerBuilder(CertificationInfoActivity.this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "options1: " + options1 + "\n" +
                        "options2: " + options2 + "\n" +
                        "options3: " + options3;
                JobTitleBean.DataBean.ChildrenBean childrenBean = jobTitleList.get(options1);
                tvJobTitle.setText(childrenBean.getText());
                mPkProfessional = childrenBean.getId();
            }
        })
                .setCancelText("取消")
                .setSubmitText("确定")
                .setTitleSize(18)
                .setTextColorOut(Color.GRAY)
                .setContentTextSize(20)
                .setTitleText("选择职称")
                .setOutSideCancelable(true)
                .setTitleColor(Color.parseColor("#ff6767")) //标题的颜色
                .setSubmitColor(Color.parseColor("#ff6767"))//确定按钮的颜色
                .setCancelColor(Color.parseColor("#ff6767")) //取消按钮字体颜色
                .setTitleBgColor(Color.WHITE) // 标题背景颜色
                .setBgColor(Color.WHITE)
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setSelectOptions(1) // 默认选中项
                .isCenterLabel(false)
                .isDialog(false)
                .setDecorView((ViewGroup) getWindow().getDecorView())
                .build();
        // Only one list is given, so options2 and options3 carry nothing the listener uses.
        pickerView.setPicker(jobTitleList);
        pickerView.show();
    }

    /**
     * 选择认证身份弹框
     */
    private void showPickCertifiedDialog() {
        // The picked code is stored raw in mGenrecode. Its GenreDesc description is shown and kept
        // in mUsergenre, since submit sends both.
        final CertifiedIdentityDialog dialog = new CertifiedIdentityDialog(CertificationInfoActivity.this);
        dialog.setOnPickRoleListener(new CertifiedIdentityDialog.OnPickRoleListener() {
            @Override
            public void pickRole(String usergenre) {
                mGenrecode = usergenre;
                GenreDesc valueof = GenreDesc.valueof(usergenre);
                CertificationInfoActivity.this.mUsergenre = valueof.getUsergenre();
                CertificationInfoActivity.this.tvGenre.setText(mUsergenre);
            }
        });
        dialog.show();
    }

    /**
     * 选择性别对话框
     */
    private void showPickGenderDialog() {
        // Only the label changes. onRightClick reads the gender back from tvGender, so this text
        // is the value submitted.
        GenderDialog dialog = new GenderDialog(CertificationInfoActivity.this);
        dialog.setOnPickGenderListener(new GenderDialog.OnPickGenderListener() {
            @Override
            public void onPickMale() {
                tvGender.setText("男");
            }

            @Override
            public void onPickFemale() {
                tvGender.setText("女");
            }
        });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarded so PickImageUtils can resume a pick after a permission prompt. The null check
        // covers calls made before initParams creates it.
        if (mPickImageUtils != null)
            mPickImageUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选图/拍照结果交给PickImageUtils处理
        if ((requestCode == 2000 || requestCode == 2001) && mPickImageUtils != null) {
            mPickImageUtils.onActivityResult(requestCode, resultCode, data);
        }
        // Cancelled edits skip all branches below and leave the views and ids as they were.
        if (resultCode == RESULT_OK) {
            if (requestCode == EDIT_NAME_REQUEST_CODE) {
                tvName.setText(data.getStringExtra("input_content"));
            } else if (requestCode == EDIT_EXPERISE_REQUEST_CODE) {
                tvExperise.setText(data.getStringExtra("input_content"));
            } else if (requestCode == EDIT_HOSPITAL_REQUEST_CODE) {
                tvHospital.setText(data.getStringExtra("input_content"));
            } else if (requestCode == EDIT_DEPARTMENT_REQUEST_CODE) {
                //科室选择编辑
                Bundle bundle = data.getBundleExtra("d_bundle");
                // If the bundle holds no department, the method returns and keeps the previous
                // text and mPkDepartment.
                DepartmentInfo.DataBean.ChildrenBean mChildrenBean = (DepartmentInfo.DataBean.ChildrenBean) bundle.getParcelable("department");
                if (mChildrenBean == null) return;
                tvDepartment.setText(mChildrenBean.getText());
                mPkDepartment = mChildrenBean.getId();
            } else if (requestCode == com.yalantis.ucrop.UCrop.REQUEST_CROP) {
                // The crop output is saved as mUserPortrait before upload, so the whichApi 3
                // branch shows the cropped image.
                Uri resultUri = com.yalantis.ucrop.UCrop.getOutput(data);
                mUserPortrait = resultUri.toString();
                //上传头像
                mPresenter.uploadUserPortrait(mUserPortrait);
            }
        }
    }

    @Override
    public void result(int whichApi, Object data) {
        super.result(whichApi, data);
        if (whichApi == 1) {
            JobTitleBean jobTitleBean = (JobTitleBean) data;
            // Only the children of the first data group are offered as job titles.
            List<JobTitleBean.DataBean.ChildrenBean> mJobTitleList = jobTitleBean.getData().get(0).getChildren();
            showJobTitleDialog(mJobTitleList);
        }
        if (whichApi == 3) {
            // The target view is rivHeadImg, and the bitmap is always set on
            // rivHeadImg.
            Glide.with(this).asBitmap().load(mUserPortrait).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).into(new BitmapImageViewTarget(rivHeadImg) {
                @Override
                protected void setResource(Bitmap resource) {
                    rivHeadImg.setImageBitmap(resource);
                }
            });
            ToastUtils.showToast(CertificationInfoActivity.this, "头像已变更！");
        }
        if (whichApi == 4) {
            UserInfo userInfo = (UserInfo) data;
            setUserInfo(userInfo);
        }
        // A successful submit closes the screen, so the user leaves with the saved state.
        if (whichApi == 5) {
            ToastUtils.showToast(CertificationInfoActivity.this, "已提交认证资料");
            finish();
        }
    }

    /**
     * Copies the loaded profile into both the m-fields used by submit and the views. mApprove is
     * set here, which enables or blocks all later edits.
     */
    private void setUserInfo(UserInfo userInfo) {
        mUnixtimestamp = userInfo.getUnixtimestamp();
        tvName.setText(userInfo.getUsername());
        tvGender.setText(userInfo.getSex());
        // The filing number is written only when non-empty; otherwise the layout's text stays.
        if (!TextUtils.isEmpty(userInfo.getFilingNo())) {
            tvInternet.setText(userInfo.getFilingNo());
        }
        mGenrecode = userInfo.getGenrecode();
        // GenreDesc is consulted only for "1", "2" or "3". Any other code is still stored in
        // mGenrecode, but tvGenre and mUsergenre are left unchanged.
        if (!TextUtils.isEmpty(mGenrecode) && ("1".equals(mGenrecode) || "2".equals(mGenrecode) || "3".equals(mGenrecode))) {
            GenreDesc valueof = GenreDesc.valueof(mGenrecode);
            mUsergenre = valueof.getUsergenre();
            tvGenre.setText(mUsergenre);
        }
        tvExperise.setText(userInfo.getIndications());
        tvHospital.setText(userInfo.getHospital());
        tvDepartment.setText(userInfo.getDepartment());
        mPkDepartment = userInfo.getPk_department();
        tvJobTitle.setText(userInfo.getProfessional());
        mPkProfessional = userInfo.getPk_professional();
        mApprove = userInfo.getApprove();
        // The description is derived from the status code here and sent back unchanged on submit.
        mApprovename = ApproveStatus.valueof(mApprove).getDesc();

        // 头像
        Glide.with(this).asBitmap().load(userInfo.getApproveImage5()).placeholder(R.mipmap.icon_default).error(R.mipmap.icon_default).into(new BitmapImageViewTarget(rivHeadImg) {
            @Override
            protected void setResource(Bitmap resource) {
                rivHeadImg.setImageBitmap(resource);
            }
        });
        // 执业证照片
        ImageLoader.display(this, ivCertificatePhoto1, userInfo.getApproveImage1(), R.mipmap.ic_image_default, R.mipmap.ic_image_default);
        ImageLoader.display(this, ivCertificatePhoto2, userInfo.getApproveImage2(), R.mipmap.ic_image_default, R.mipmap.ic_image_default);

        //认证通过时不显示上传执业证信息
        if (checkUserPermission()) {
            llCertificationPhoto.setVisibility(View.GONE);
        } else {
            llCertificationPhoto.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检测用户时候处于认证通过状态
     */
    private boolean checkUserPermission() {
        // Only mApprove 3 returns true. The values 0, 1, 2 and 4, and any value not listed, return
        // false. For example, mApprove 2 gives false, so the photo row is visible and a genre "1"
        // submit needs both photos.
        switch (mApprove) {
            case 0:
            case 4:
                return false;
            case 1:
                return false;
            case 2:
                return false;
            case 3:
                return true;
        }
        return false;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_certification_info;
    }

    @Override
    protected CertificationInfoPresenter createPresenter() {
        return new CertificationInfoPresenter(CertificationInfoActivity.this);
    }

    /**
     * Checks run in a fixed order: review state, loaded timestamp, identity, name, gender, then
     * certificate photos. The first failure shows a toast and stops.
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();

        //审核中不能修改
        if (ApproveStatus.valueof(mApprove) == ApproveStatus.IN_CERTIFIED) {
            ToastUtils.showToast(CertificationInfoActivity.this, "认证资料审核中，不能修改。");
            return;
        }

        if (TextUtils.isEmpty(mUnixtimestamp)) {
            ToastUtils.showToast(CertificationInfoActivity.this, "用户信息获取失败，请返回重新操作");
            return;
        }
        if (TextUtils.isEmpty(mGenrecode)) {
            ToastUtils.showToast(CertificationInfoActivity.this, "请选择认证身份类型");
            return;
        }
        if (TextUtils.isEmpty(tvName.getText().toString().trim())) {
            ToastUtils.showToast(CertificationInfoActivity.this, "请填写姓名");
            return;
        }
        if (TextUtils.isEmpty(tvGender.getText().toString().trim())) {
            ToastUtils.showToast(CertificationInfoActivity.this, "请填写您的性别");
            return;
        }
        //判断用户权限
        if (!checkUserPermission() && "1".equals(mGenrecode)) {
            if (TextUtils.isEmpty(mCertificateFront)) {
                ToastUtils.showToast(CertificationInfoActivity.this, "请上传医生资格证照片第一页");
                return;
            }
            if (TextUtils.isEmpty(mCertificateBack)) {
                ToastUtils.showToast(CertificationInfoActivity.this, "请上传医生资格证照片第二页");
                return;
            }
        }

        //上传资料
        mPresenter.submitCertification(tvName.getText().toString().trim(),
                tvGender.getText().toString().trim(),
                mGenrecode,
                mUsergenre,
                tvHospital.getText().toString().trim(),
                mPkDepartment,
                mPkProfessional,
                tvExperise.getText().toString().trim(),
                String.valueOf(mApprove),
                mApprovename,
                "",
                "",
                mCertificateFront,
                mCertificateBack,
                mUnixtimestamp,
                checkUserPermission());
    }

}
