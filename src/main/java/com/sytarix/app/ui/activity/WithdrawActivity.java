/*
 * Lets the user exchange points to a bank account shown on screen. Bank details arrive as a
 * Parcelable inside the "bankInfoBundle" extra and fill the read-only fields; the available points
 * arrive as the "withdraw" string extra. The button checks the entered amount against those points
 * before calling the presenter. A flag-2 result closes both this screen and BankListActivity. The
 * right-hand "编辑" text opens AddBankActivity with the same bundle for correction.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.BankInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.presenter.WithdrawPresenter;
import com.sytarix.app.utils.ActivityStack;
import com.sytarix.httpcore.utils.ToastUtils;

/**
 * 兑换
 */
public class WithdrawActivity extends BaseActivity<WithdrawPresenter> {
  private final String TAG = getClass().getSimpleName();
  /**
   * Used both to strip spaces from the card number and to insert them between groups.
   */
  private final String WHITE_SPACE = " ";

  @BindView(R.id.et_bankName)
  TextView etBankName;
  @BindView(R.id.et_withdraw_amount)
  EditText etWithdrawAmount;
  @BindView(R.id.bt_withdraw)
  Button btWithdraw;
  @BindView(R.id.tv_branchName)
  TextView tvBranchName;
  @BindView(R.id.tv_bankNo)
  TextView tvBankNo;
  @BindView(R.id.tv_phoneNo)
  TextView tvPhoneNo;
  @BindView(R.id.tv_idcard)
  TextView tvIdcard;
  @BindView(R.id.tv_name)
  TextView tvName;

  /**
   * Null when the intent carries no bundle; the display fields are then left unfilled.
   */
  private BankInfo mBankInfo;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_withdraw;
  }

  @Override
  protected WithdrawPresenter createPresenter() {
    return new WithdrawPresenter(this);
  }

  @Override
  protected void onRightClick() {
    super.onRightClick();
    // Passes the bank info under the same bundle and key names that initParams reads, plus
    // correctBankAccount true.
    Bundle bankInfo = new Bundle();
    bankInfo.putParcelable("bankInfo", mBankInfo);
    Intent intent = new Intent(this, AddBankActivity.class);
    intent.putExtra("bankInfoBundle", bankInfo);
    intent.putExtra("correctBankAccount", true);
    startActivity(intent);
  }

  @Override
  public void initParams() {
    super.initParams();
    setTitle("兑换");
    setRightText("编辑");
    if (getIntent().getBundleExtra("bankInfoBundle") != null) {
      mBankInfo = getIntent().getBundleExtra("bankInfoBundle").getParcelable("bankInfo");
    }
    if (mBankInfo != null) {
      tvName.setText(mBankInfo.getCardbelonger());
      tvIdcard.setText(mBankInfo.getIdCard());
      etBankName.setText(mBankInfo.getBankname());
      tvBranchName.setText(mBankInfo.getBankbranch());
      formatBankCardNo(tvBankNo, mBankInfo.getBankcard());
      tvPhoneNo.setText(mBankInfo.getBankphone());
    }
  }

  @OnClick(R.id.bt_withdraw)
  void withdraw(View view) {
    // The available points come from the intent on each tap; an absent or empty extra means 0, so
    // any positive amount is refused.
    String pointStr = getIntent().getStringExtra("withdraw");
    float withdrawPoint = 0;
    if (!TextUtils.isEmpty(pointStr)) {
      withdrawPoint = Float.valueOf(pointStr);
    }
    // The trimmed check rejects whitespace-only input such as "  ", which counts as empty.
    if (!TextUtils.isEmpty(etWithdrawAmount.getText().toString()) && !TextUtils.isEmpty(etWithdrawAmount.getText().toString().trim())) {
      float waitWithdrawPoint;
      try {
        waitWithdrawPoint = Float.valueOf(etWithdrawAmount.getText().toString().trim());
      } catch (NumberFormatException e) {
        ToastUtils.showToast(this, "请输入兑换积分");
        return;
      }
      // An amount equal to the balance is allowed; for example, 100 available and 100.5 requested
      // gives "积分不足".
      if (withdrawPoint < waitWithdrawPoint) {
        ToastUtils.showToast(this, "积分不足");
        return;
      }
      // The amount is sent as the float's string form, so the input "50" is sent as "50.0".
      mPresenter.withdraw(mBankInfo.getPk_subank(),String.valueOf(waitWithdrawPoint));
    } else {
      ToastUtils.showToast(this, "请输入兑换积分");
    }
  }

  @Override
  public void result(int flag, Object obj) {
    super.result(flag, obj);
    if (flag == 2) {
      ToastUtils.showToast(this, "提现申请已提交，请等到审核！");
      // Also closes the bank list screen, so finishing this one returns past it.
      ActivityStack.getInstance().finishActivity(BankListActivity.class);
      finish();
    }
  }

  /**
   * 格式化银行卡号
   */
  private void formatBankCardNo(TextView tv, String bankCardNo) {
    // Existing spaces are removed first, so input that is already formatted is regrouped rather
    // than spaced twice.
    bankCardNo = bankCardNo.replaceAll(WHITE_SPACE, "");
    int length = bankCardNo.length();
    StringBuilder descBankCardNo = new StringBuilder();
    for (int i = 0; i < length; i++) {
      descBankCardNo.append(bankCardNo.charAt(i));
      // A space follows each of the first four groups of four, but never after the last character.
      // For example, 16 digits become "1234 5678 9012 3456", and 19 digits end with " 789". Past
      // 20 characters no more spaces are added.
      if (i == 3 || i == 7 || i == 11 || i == 15) {
        if (i != length - 1) {
          descBankCardNo.append(WHITE_SPACE);
        }
      }
    }
    tv.setText(descBankCardNo.toString());
  }

}
