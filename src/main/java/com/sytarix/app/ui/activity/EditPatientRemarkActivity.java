/*
 * Remark editor for one patient. newIntent() packs the patient key and the current remark, and
 * initParams() pre-fills the box with that remark. The confirm button sends the trimmed text with
 * the key to the presenter. On result code 3 the screen returns the trimmed remark as "remark"
 * with RESULT_OK and closes.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import butterknife.BindView;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.PatientManagePresenter;
import com.sytarix.httpcore.utils.ToastUtils;

/**
 * 编辑患者备注
 */
public class EditPatientRemarkActivity extends BaseActivity<PatientManagePresenter> {
    @BindView(R.id.et_remark)
    EditText etRemark;
    private final String TAG = getClass().getSimpleName();


    /**
     * Use this to start the screen, so that both extras it reads are set.
     */
    public static Intent newIntent(Context context, String pk_patient, String remark) {
        Intent intent = new Intent(context, EditPatientRemarkActivity.class);
        intent.putExtra("pk_patient", pk_patient);
        intent.putExtra("remark", remark);
        return intent;
    }

    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("患者备注");
        setRightText("确定");
        String remark = getIntent().getStringExtra("remark");
        etRemark.setText(remark);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        String edit_remark = etRemark.getText().toString().trim();
        String pk_patient = getIntent().getStringExtra("pk_patient");
        mPresenter.editPatientRemark(pk_patient, edit_remark);
    }

    @Override
    public void result(int mothedName, Object date) {
        super.result(mothedName, date);
        // Nothing is returned until the presenter reports code 3; until then the screen stays
        // open.
        if (mothedName == 3) {
            ToastUtils.showToast(this, "修改成功！");
            Intent mIntent = new Intent();
            // Reads the box again, so the returned remark matches what was sent unless the text
            // was edited while waiting.
            mIntent.putExtra("remark", etRemark.getText().toString().trim());
            // 设置结果，并进行传送
            setResult(RESULT_OK, mIntent);
            finish();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_edit_patient_remark;
    }

}
