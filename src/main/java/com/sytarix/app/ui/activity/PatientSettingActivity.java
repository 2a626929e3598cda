/*
 * Shows and edits one patient's prescription-secrecy level and blacklist flag. initParams reads
 * the patient pk, links the three secrecy switches into a chain and asks SetPresenter for the
 * patient's info. result then sets the switches from issecurity and isblack, and each later tap
 * sends the new level or flag back through the presenter.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Switch;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.SetPresenter;

/**
 * @describe 患者设置：单个患者的处方保密与黑名单
 * issecurity 0 跟随全局设置；1 全关；2 默认保密；3 默认保密 + 药材保密（同设置界面的 1~3 级）。
 */
public class PatientSettingActivity extends BaseActivity<SetPresenter> {

    @BindView(R.id.sw_chu_bao)
    Switch swChuBao;
    @BindView(R.id.sw_mo_chu)
    Switch swMoChu;
    @BindView(R.id.sw_yao)
    Switch swYao;
    @BindView(R.id.sw_black)
    Switch swBlack;
    @BindView(R.id.rl_mo_chu)
    RelativeLayout rlMoChu;
    @BindView(R.id.rl_yao)
    RelativeLayout rlYao;

    /**
     * Read from the "patient_pk" extra and passed unchanged to every presenter call; it is null if
     * the extra is missing.
     */
    private String mPatientPk;

    @Override
    public void initParams() {
        setTitle("患者设置");
        mPatientPk = getIntent().getStringExtra("patient_pk");
        // Turning a parent switch off clears its child, so a lower level never keeps a higher one
        // on; these programmatic changes do not fire onTClick.
        swChuBao.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    swMoChu.setChecked(false);
                }
                // The child row is shown only while its parent switch is on. Because
                // swMoChu.setChecked(false) fires swMoChu's own listener, turning swChuBao off
                // also clears swYao and hides its row.
                rlMoChu.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        swMoChu.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    swYao.setChecked(false);
                }
                rlYao.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            }
        });
        // The request is made after the listeners are attached, so the setChecked calls in result
        // also update row visibility whenever a switch changes state.
        mPresenter.getPatientInfo(mPatientPk);
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_patient_setting;
    }

    @Override
    public void result(int code, Object obj) {
        super.result(code, obj);
        if (code == SetPresenter.PATIENT_INFO) {
            PatientInfo info = (PatientInfo) obj;
            // Each switch is on when the level is above its threshold; for level 2, swChuBao and
            // swMoChu turn on and swYao stays off.
            int level = info.getIssecurity();
            swChuBao.setChecked(level > 0);
            swMoChu.setChecked(level > 1);
            swYao.setChecked(level > 2);
            swBlack.setChecked(info.getIsblack() == 1);
        }
    }

    @OnClick({R.id.sw_chu_bao, R.id.sw_mo_chu, R.id.sw_yao, R.id.sw_black})
    void onTClick(View view) {
        switch (view.getId()) {
            // A click has already toggled the switch, so isChecked is the new state.
            case R.id.sw_chu_bao:
                // Each secrecy switch sends its own level when turned on and the level just below
                // it when turned off: swChuBao off sends 0, swMoChu off sends 1, swYao off sends
                // 2.
                mPresenter.chfdrugSecurity(swChuBao.isChecked() ? 1 : 0, mPatientPk);
                break;
            case R.id.sw_mo_chu:
                mPresenter.chfdrugSecurity(swMoChu.isChecked() ? 2 : 1, mPatientPk);
                break;
            case R.id.sw_yao:
                mPresenter.chfdrugSecurity(swYao.isChecked() ? 3 : 2, mPatientPk);
                break;
            case R.id.sw_black:
                // The result code is set again on every blacklist tap, so only the latest state is
                // returned when the screen closes.
                mPresenter.patientBlack(swBlack.isChecked() ? 1 : 0, mPatientPk);
                // A black-listed patient's file closes behind this screen (PatientInfoActivity
                // answers 727 with 726 to its caller).
                setResult(swBlack.isChecked() ? 727 : RESULT_CANCELED);
                break;
            default:
                break;
        }
    }
}
