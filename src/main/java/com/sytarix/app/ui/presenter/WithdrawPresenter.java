/*
 * Handles bank card listing, adding, editing and points withdrawal, with this object as the shared
 * HTTP listener for every request. Each call checks the network, shows a wait dialog and tags the
 * request with one of the four codes. onSuccess and onFailure get that code back, close the
 * dialog, and then either notify the view or show a toast.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.BankInfo;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 银行卡列表、添加/修改银行卡、积分兑换
 */
public class WithdrawPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    /**
     * Request codes passed to mHttpModel and returned as what in the callbacks. They are also the
     * ids the view receives in result.
     */
    public static final int LOAD_BANK_LIST = 0;
    public static final int ADD_BANK_INFO = 1;
    public static final int BANK_WITHDRAW = 2;
    public static final int CORRECT_BANK_INFO = 3;

    public WithdrawPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int what, Object result) {
        dismissDialog();
        switch (what) {
            case LOAD_BANK_LIST:
                // Only the list response is parsed, from its JSON string into a BankInfo. The
                // other codes report null, so the view learns only that the call succeeded.
                mViewRef.get().result(LOAD_BANK_LIST, JsonUtil.fromJson((String) result, BankInfo.class));
                break;
            default:
                mViewRef.get().result(what, null);
                break;
        }
    }

    @Override
    public void onFailure(int what, String error) {
        dismissDialog();
        // Failures only show the error as a toast. The view's result is not called, so its screen
        // state stays as it was.
        ToastUtils.showToast(mContext, error);
    }

    /**
     * 银行卡列表
     */
    public void loadBankList() {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // A GET with an empty parameter map, answered under LOAD_BANK_LIST.
        mHttpModel.get(LOAD_BANK_LIST, "https://api.clinic.example/api/app/user/bankbook/load", new HashMap<String, String>(), this);
    }

    /**
     * 兑换积分到银行卡
     */
    public void withdraw(String pk_subank, String points) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_subank", pk_subank);
        params.put("points", points);
        mHttpModel.post(BANK_WITHDRAW, "https://api.clinic.example/api/app/user/profit/withdraw", params, this);
    }

    /**
     * 添加银行卡
     */
    public void addBankInfo(BankInfo info) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        mHttpModel.post(ADD_BANK_INFO, "https://api.clinic.example/api/app/user/bankbook/plus", bankParams(info), this);
    }

    /**
     * 修改银行卡
     */
    public void correctBankInfo(BankInfo info) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = bankParams(info);
        // Editing sends the same six fields as adding, plus pk_subank to say which card changes.
        params.put("pk_subank", info.getPk_subank());
        mHttpModel.post(CORRECT_BANK_INFO, "https://api.clinic.example/api/app/user/bankbook/editor", params, this);
    }

    private Map<String, String> bankParams(BankInfo info) {
        Map<String, String> params = new HashMap<>();
        params.put("cardbelonger", info.getCardbelonger());
        params.put("idCard", info.getIdCard());
        params.put("bankname", info.getBankname());
        params.put("bankbranch", info.getBankbranch());
        params.put("bankcard", info.getBankcard());
        params.put("bankphone", info.getBankphone());
        return params;
    }
}
