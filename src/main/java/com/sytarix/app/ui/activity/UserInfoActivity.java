/*
 * Profile screen showing a UserInfo passed inside a nested Bundle in the launching intent. The
 * skill row opens EditCertificationInfoActivity for a result, and an OK result replaces the shown
 * skill text. The logout button shows a confirmation dialog. On confirm, the dialog overwrites the
 * saved token, starts LoginActivity, and finishes this screen, PersonalCenterActivity and
 * IMMainActivity through ActivityStack.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.bean.UserInfo;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.UserInfoPresenter;
import com.sytarix.app.utils.ActivityStack;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.utils.SPUtil;

/**
 * 个人资料界面
 */
public class UserInfoActivity extends BaseActivity<UserInfoPresenter> {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_department)
    TextView tvDepartment;
    @BindView(R.id.tv_name2)
    TextView tvName2;
    @BindView(R.id.tv_gender)
    TextView tvGender;
    @BindView(R.id.tv_jobTitle)
    TextView tvJobTitle;
    @BindView(R.id.tv_skill)
    TextView tvSkill;

    /**
     * Request code for editing the skill text.
     */
    private final static int EDIT_EXPERISE_REQUEST_CODE = 1;

    /**
     * 进入个人信息设置界面
     *
     * @param context  上下文对象
     * @param userInfo 用户信息
     */
    public static Intent newIntent(Context context, UserInfo userInfo) {
        // The parcelable goes under "userInfo" inside a bundle stored under "userInfoBundle".
        // initParams reads back the same two keys in the same nesting.
        Bundle bundle = new Bundle();
        bundle.putParcelable("userInfo", userInfo);
        Intent intent = new Intent(context, UserInfoActivity.class);
        intent.putExtra("userInfoBundle", bundle);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    protected UserInfoPresenter createPresenter() {
        return new UserInfoPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("编辑资料");
        UserInfo userInfo = null;

        // Both null checks let the screen open without this extra; the views then keep their
        // layout defaults.
        if (getIntent() != null && getIntent().getBundleExtra("userInfoBundle") != null) {
            userInfo = getIntent().getBundleExtra("userInfoBundle").getParcelable("userInfo");
        }
        if (userInfo != null) {
            // icon_default is used both while loading and when the image cannot be shown.
            ImageLoader.display(this, rivHeadImg, userInfo.getApproveImage5(), R.mipmap.icon_default, R.mipmap.icon_default);
            tvName.setText(userInfo.getUsername());
            // The same username fills two separate views.
            tvName2.setText(userInfo.getUsername());
            tvGender.setText(userInfo.getSex());
            tvDepartment.setText(userInfo.getDepartment());
            tvJobTitle.setText(userInfo.getProfessional());
            tvSkill.setText(userInfo.getIndications());
        }
    }

    @OnClick({R.id.ll_edit_skill, R.id.bt_logout})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.ll_edit_skill:
                // Passes the current trimmed skill text so the editor starts with it.
                // EDIT_USERINFO_SKILL tells the editor which field is being edited.
                startActivityForResult(EditCertificationInfoActivity.newIntent(this,
                        EditCertificationInfoActivity.EDIT_USERINFO_SKILL, tvSkill.getText().toString().trim()) ,EDIT_EXPERISE_REQUEST_CODE);
                break;
            case R.id.bt_logout:
                doLoginOut();
                break;
        }
    }

    /**
     * 退出登录
     */
    private void doLoginOut() {
        try {
            CommonDialog commonDialog=new CommonDialog(this);
            commonDialog.setShowEdit(false);
            commonDialog.setTitle("确认退出登录吗？");

            commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {

                    // Overwrites the "token" preference before the login screen is started.
                    SPUtil.putString(UserInfoActivity.this, "token", "");
                    startActivity(new Intent(UserInfoActivity.this,LoginActivity.class));
                    // Each finishActivity call targets a class, so the three screens are closed
                    // one by one after LoginActivity is started.
                    ActivityStack.getInstance().finishActivity(UserInfoActivity.class);
                    ActivityStack.getInstance().finishActivity(PersonalCenterActivity.class);
                    ActivityStack.getInstance().finishActivity(IMMainActivity.class);
                }

                @Override
                public void onNegtiveClick() {

                }
            });
            commonDialog.show();
        }catch (Exception e){

        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes and any non-OK result leave the skill text unchanged.
        if (requestCode == EDIT_EXPERISE_REQUEST_CODE && resultCode == RESULT_OK) {
            // Reads the edited text from the "input_content" extra of the returned intent.
            tvSkill.setText(data.getStringExtra("input_content"));
        }
    }
}
