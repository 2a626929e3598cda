/*
 * Form for adding a bank card, or for editing one passed in. initParams reads the mode and the
 * card from the intent and pre-fills the fields in edit mode. save checks the six fields in order,
 * builds a BankInfo, and sends it to the presenter as either an add or a correction. result toasts
 * and closes the screen when either request reports back.
 */
package com.sytarix.app.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.sytarix.app.R;
import com.sytarix.app.bean.BankInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.WithdrawPresenter;
import com.sytarix.httpcore.utils.ToastUtils;

/**
 * 添加银行卡; with "correctBankAccount" it corrects the card passed in "bankInfoBundle".
 */
public class AddBankActivity extends BaseActivity<WithdrawPresenter> implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();

    private EditText etName;
    private EditText etIdcard;
    private EditText etBankName;
    private EditText etBranchName;
    private EditText etBankNo;
    private EditText etPhoneNo;
    private Button btnConfirm;

    /**
     * The card passed by the caller. It is only used in correction mode, for pre-filling and for
     * its pk_subank.
     */
    private BankInfo mBankInfo;
    private boolean mCorrect;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_add_bank;
    }

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        etName = (EditText) findViewById(R.id.et_name);
        etIdcard = (EditText) findViewById(R.id.et_idcard);
        etBankName = (EditText) findViewById(R.id.et_bankName);
        etBranchName = (EditText) findViewById(R.id.et_branchName);
        etBankNo = (EditText) findViewById(R.id.et_bankNo);
        etPhoneNo = (EditText) findViewById(R.id.et_phoneNo);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        btnConfirm.setOnClickListener(this);

        // Missing extras mean add mode. Both the "correctBankAccount" flag and the bundled
        // "bankInfo" are needed before the fields are pre-filled.
        mCorrect = getIntent().getBooleanExtra("correctBankAccount", false);
        Bundle bundle = getIntent().getBundleExtra("bankInfoBundle");
        if (bundle != null) {
            mBankInfo = bundle.getParcelable("bankInfo");
        }
        setTitle(mCorrect ? "编辑银行卡" : "添加银行卡");
        if (mCorrect && mBankInfo != null) {
            etName.setText(mBankInfo.getCardbelonger());
            etIdcard.setText(mBankInfo.getIdCard());
            etBankName.setText(mBankInfo.getBankname());
            etBranchName.setText(mBankInfo.getBankbranch());
            etBankNo.setText(mBankInfo.getBankcard());
            etPhoneNo.setText(mBankInfo.getBankphone());
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            save();
        }
    }

    /**
     * Every field is required; the first empty one shows its toast.
     */
    private void save() {
        String name = etName.getText().toString().trim();
        String idcard = etIdcard.getText().toString().trim();
        String bankName = etBankName.getText().toString().trim();
        String branchName = etBranchName.getText().toString().trim();
        // Every space is removed from the card number, so "1234 5678 9012" is sent as
        // "123456789012".
        String bankNo = etBankNo.getText().toString().trim().replaceAll(" ", "");
        String phoneNo = etPhoneNo.getText().toString().trim();
        // Fields are checked in screen order, and the first empty one stops the save with its own
        // toast.
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showToast(this, "请输入持卡人姓名");
            return;
        }
        if (TextUtils.isEmpty(idcard)) {
            ToastUtils.showToast(this, "请输入身份证号");
            return;
        }
        if (TextUtils.isEmpty(bankName)) {
            ToastUtils.showToast(this, "请输入开户银行");
            return;
        }
        if (TextUtils.isEmpty(branchName)) {
            ToastUtils.showToast(this, "请输入开户支行");
            return;
        }
        if (TextUtils.isEmpty(bankNo)) {
            ToastUtils.showToast(this, "请输入银行卡号");
            return;
        }
        if (TextUtils.isEmpty(phoneNo)) {
            ToastUtils.showToast(this, "请输入预留手机号");
            return;
        }
        BankInfo info = new BankInfo();
        info.setCardbelonger(name);
        info.setIdCard(idcard);
        info.setBankname(bankName);
        info.setBankbranch(branchName);
        info.setBankcard(bankNo);
        info.setBankphone(phoneNo);
        // A correction copies pk_subank from the original card onto the new BankInfo. If the flag
        // is set but no card arrived, this falls back to adding a new card.
        if (mCorrect && mBankInfo != null) {
            info.setPk_subank(mBankInfo.getPk_subank());
            mPresenter.correctBankInfo(info);
        } else {
            mPresenter.addBankInfo(info);
        }
    }

    @Override
    public void result(int tag, Object data) {
        super.result(tag, data);
        // Both request tags close the screen. Any other tag is left to the base class only.
        if (tag == WithdrawPresenter.ADD_BANK_INFO || tag == WithdrawPresenter.CORRECT_BANK_INFO) {
            ToastUtils.showToast(this, "保存成功");
            finish();
        }
    }
}
