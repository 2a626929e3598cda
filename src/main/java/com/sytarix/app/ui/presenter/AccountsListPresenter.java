/*
 * Loads a month's profit details and income chart data for the view. Both requests post the month,
 * page and rows as form parameters, with this presenter as the listener. Replies come back through
 * this presenter's own onSuccess and onFailure, which dismiss the wait dialog and then either
 * route the result by its request code or toast the error.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModeAllImpl;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class AccountsListPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    /**
     * Request codes passed to post and echoed back as the method argument of onSuccess, where they
     * pick the branch that handles the reply.
     */
    public static final int PROFIT_DETAIL = 0x002;
    public static final int CHART_DATA = 0x003;
    public static final int TOTAL = 0x004;


    public AccountsListPresenter(Context context) {
        super(context);
        // Builds the HTTP model directly from the context instead of calling setHttpModel.
        mHttpModel = new HttpModeAllImpl(context);
    }

    @Override
    public void onSuccess(int method, Object result) {
        dismissDialog();
        // A method code with no case here, such as TOTAL, still dismisses the dialog but passes
        // nothing to the view.
        switch (method) {
            case PROFIT_DETAIL:
                // The cast assumes the profit-detail reply arrives as a String.
                setProfitDetail((String) result);
                break;
            case CHART_DATA:
                mViewRef.get().result(AccountsListPresenter.CHART_DATA, result);
                break;
        }
    }

    @Override
    public void onFailure(int method, String error) {
        dismissDialog();
        ToastUtils.showToast(mContext, error);
    }

    /**
     * 收入明细
     */
    public void getProfitDetail(String month, int page, int rows) {
        if (isNetworkUnavailable()) {
            return;
        }
        // Only the first page shows the wait dialog, so pages 2, 3 and later load without blocking
        // the screen.
        if (page == 1) {
            showWaitDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("month", month);
        // Page and rows are sent as decimal strings, for example page 2 with 20 rows becomes "2"
        // and "20".
        params.put("page", page + "");
        params.put("rows", rows + "");
        mHttpModel.post(PROFIT_DETAIL, "https://api.clinic.example/api/app/user/profit/details", params, this);
    }

    private void setProfitDetail(String profitDetail) {
        mViewRef.get().result(PROFIT_DETAIL, profitDetail);
    }


    /**
     * Takes the same parameters as getProfitDetail but is tagged CHART_DATA, so onSuccess hands
     * the raw result to the view unchanged.
     */
    public void getChart(String month, int page, int rows) {
        if (isNetworkUnavailable()) {
            return;
        }
        if (page == 1) {
            showWaitDialog();
        }
        Map<String, String> params = new HashMap<>();
        params.put("month", month);
        params.put("page", page + "");
        params.put("rows", rows + "");
        mHttpModel.post(CHART_DATA, "https://api.clinic.example/api/app/user/profit/income", params, this);
    }


}
