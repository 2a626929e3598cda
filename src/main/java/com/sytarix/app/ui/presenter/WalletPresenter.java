/*
 * Loads the wallet's profit summary and its paged profit detail records. Both requests use this
 * presenter as listener: onSuccess dismisses the dialog and routes by request code to a parser
 * that delivers a Profit bean or a ProfitDetail list to the view under PROFIT or PROFIT_DETAIL.
 * Failures dismiss the dialog and toast the error.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.Profit;
import com.sytarix.app.bean.ProfitDetail;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    public static final int PROFIT = 0x01;
    public static final int PROFIT_DETAIL = 0x02;

    public WalletPresenter(Context mContext) {
        super(mContext);
        setHttpModel();
    }

    @Override
    public void onSuccess(int what, Object result) {
        dismissDialog();
        switch (what) {
            case PROFIT:
                setProfit((String) result);
                break;
            case PROFIT_DETAIL:
                setProfitDetail((String) result);
                break;

        }
    }

    @Override
    public void onFailure(int what, String error) {
        dismissDialog();
        ToastUtils.showToast(mContext, error);
    }

    /**
     * 获取分润信息
     */
    public void getProfit() {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        mHttpModel.get(PROFIT, "https://api.clinic.example/api/app/user/profit/load", new HashMap<String, String>(), this);
    }

    private void setProfit(String json) {
        Profit profit = JsonUtil.toBean(json, Profit.class);
        // A null parse result is dropped, so the view gets no callback.
        if (profit == null) return;
        mViewRef.get().result(PROFIT, profit);
    }


    /**
     * 分润明细
     *
     * @param page 页码
     * @param rows 每页条数
     */
    public void getProfitDetail(int page, int rows) {
        // No wait dialog is shown for detail paging, unlike getProfit, though onSuccess still
        // calls dismissDialog.
        if (isNetworkUnavailable()) return;
        Map<String, String> params = new HashMap<>();
        // Page values are sent as strings, e.g. page 1 and rows 20 become "1" and "20".
        params.put("page", "" + page);
        params.put("rows", "" + rows);
        mHttpModel.post(PROFIT_DETAIL, "https://api.clinic.example/api/app/user/profit/details", params, this);
    }

    private void setProfitDetail(String json) {
        List<ProfitDetail> list = JsonUtil.fromJson(json, ProfitDetail.class);
        // An empty list still reaches the view; only a null parse result is skipped.
        if (list == null) return;
        mViewRef.get().result(PROFIT_DETAIL, list);
    }
}
