/*
 * Single text-entry screen for one of several fields, chosen by the flags extra that newIntent
 * stores along with the starting text. initParams shows only the matching EditText, fills it and
 * opens the keyboard. In name, expertise and hospital modes, pressing the right button hands the
 * trimmed text back with RESULT_OK as input_content. Skill mode uses the expertise field too, but
 * it first sends the text through the presenter and returns it only when result is called back.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.CertificationInfoPresenter;
import com.sytarix.httpcore.utils.AndroidUtil;
import com.sytarix.httpcore.utils.ToastUtils;

public class EditCertificationInfoActivity extends BaseActivity<CertificationInfoPresenter> {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_expertise)
    EditText etExpertise;
    @BindView(R.id.et_hospital)
    EditText etHospital;

    /**
     * Defaults to EDIT_NAME, the same fallback used when the intent has no flags extra.
     */
    private int mFlags = EDIT_NAME;
    public static final int EDIT_NAME = 0;
    public static final int EDIT_EXPERTISE = 1;
    public static final int EDIT_HOSPITAL = 2;
    public static final int EDIT_USERINFO_SKILL = 3;//编辑二级页面 专长

    /**
     * @param flags   EDIT_NAME | EDIT_EXPERTISE | EDIT_HOSPITAL | EDIT_USERINFO_SKILL
     */
    public static Intent newIntent(Context context, int flags, String content) {
        Intent intent = new Intent(context, EditCertificationInfoActivity.class);
        intent.putExtra("flags", flags);
        intent.putExtra("content", content);
        return intent;
    }

    @Override
    protected CertificationInfoPresenter createPresenter() {
        return new CertificationInfoPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();

        // A value outside the four constants matches no branch, so no title is set and the
        // layout's default visibility stays.
        mFlags = getIntent().getIntExtra("flags", EDIT_NAME);
        String content = getIntent().getStringExtra("content");

        if (mFlags == EDIT_NAME) {
            setTitle("填入姓名");
            setRightText("确定");

            etExpertise.setVisibility(View.GONE);
            etHospital.setVisibility(View.GONE);
            etName.setVisibility(View.VISIBLE);
            // A null or empty content leaves the field empty.
            etName.setText(TextUtils.isEmpty(content) ? "" : content);
            AndroidUtil.showSoftInputFromWindow(this, etName);
        } else if (mFlags == EDIT_EXPERTISE || mFlags == EDIT_USERINFO_SKILL) {
            setTitle("填入专长");
            setRightText("确定");

            etName.setVisibility(View.GONE);
            etHospital.setVisibility(View.GONE);
            etExpertise.setVisibility(View.VISIBLE);
            etExpertise.setText(TextUtils.isEmpty(content) ? "" : content);
            AndroidUtil.showSoftInputFromWindow(this, etExpertise);
        } else if (mFlags == EDIT_HOSPITAL) {
            setTitle("填入医院");
            setRightText("确定");

            etName.setVisibility(View.GONE);
            etExpertise.setVisibility(View.GONE);
            etHospital.setVisibility(View.VISIBLE);
            etHospital.setText(TextUtils.isEmpty(content) ? "" : content);
            AndroidUtil.showSoftInputFromWindow(this, etHospital);
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();

        // Only skill mode requires non-empty text. It sends the text to the server through the
        // presenter and finishes in result once it is stored.
        if (mFlags == EDIT_USERINFO_SKILL) {
            // Trimming means text of only spaces counts as empty.
            if (TextUtils.isEmpty(etExpertise.getText().toString().trim())) {
                ToastUtils.showToast(this, "请填写专长");
                return;
            }
            mPresenter.updateDoctorSkill(etExpertise.getText().toString().trim());
        }
        // The other modes accept empty text and return an empty string.
        if (mFlags == EDIT_NAME) {
            Intent intent = new Intent();
            intent.putExtra("input_content", etName.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
        if (mFlags == EDIT_EXPERTISE) {
            Intent intent = new Intent();
            intent.putExtra("input_content", etExpertise.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
        if (mFlags == EDIT_HOSPITAL) {
            Intent intent = new Intent();
            intent.putExtra("input_content", etHospital.getText().toString().trim());
            setResult(RESULT_OK, intent);
            finish();
        }
        // Runs in every mode, even after finish has been called, because finish does not end this
        // method.
        AndroidUtil.setHideSoftKeyboard(this);
    }

    @Override
    public void result(int code, Object data) {
        // Whatever the code or data, this replies with the expertise text, which is the field in
        // use only in skill and expertise modes.
        super.result(code, data);
        Intent intent = new Intent();
        intent.putExtra("input_content", etExpertise.getText().toString().trim());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_certification_info;
    }

}
