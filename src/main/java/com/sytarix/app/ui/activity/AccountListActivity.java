/*
 * Shows a month's profit details as a paged list, plus a chart rendered in a WebView. initParams
 * sets up the list, formats the current month as year-month, and asks the presenter for the first
 * page and for the chart. Results come back through result: code 2 feeds the list and code 3 feeds
 * the chart. Picking a month resets paging and hides both views before refetching, and the
 * right-hand button swaps the chart for the list. mPage holds the next page to request and
 * advances only after a page arrives.
 */
package com.sytarix.app.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.ProfitDetail;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.AccountsListAdapter;
import com.sytarix.app.ui.presenter.AccountsListPresenter;
import com.sytarix.app.utils.WebViewUtil;
import com.sytarix.app.view.selectmonth.BottomQouteTime;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.Calendar;
import java.util.List;

/**
 * 月账单
 **/
public class AccountListActivity extends BaseActivity<AccountsListPresenter> {

    private AccountsListAdapter mAccountsListAdapter;
    //每页显示的条目数量、页数
    private int mRow = 20;
    private int mPage = 1;
    private String mMonth;

    @BindView(R.id.rv_accounts)
    RecyclerView rvAccounts;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.wv)
    WebView wv;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_accounts_list;
    }

    @Override
    protected AccountsListPresenter createPresenter() {
        return new AccountsListPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("月账单");
        setRightText("查看明细");
        WebViewUtil.initWeb(wv);
        rvAccounts.setLayoutManager(new LinearLayoutManager(this));
        mAccountsListAdapter = new AccountsListAdapter();
        mAccountsListAdapter.setCloseEye(false);
        rvAccounts.setAdapter(mAccountsListAdapter);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        // Months below 10 are zero-padded, so month 3 gives the year followed by "-03".
        if (month < 10) {
            mMonth = year + "-0" + month;
        } else {
            mMonth = year + "-" + month;
        }
        mPresenter.getProfitDetail(mMonth, mPage, mRow);
        mPresenter.getChart(mMonth, mPage, mRow);
        // Load-more reuses mMonth and mPage, so it fetches whichever page setList last advanced
        // to.
        mAccountsListAdapter.setOnLoadMoreListener(() -> {
            mPresenter.getProfitDetail(mMonth, mPage, mRow);
        }, rvAccounts);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // After a month is picked, the list is shown again only here, because initWv reshows just
        // the chart.
        wv.setVisibility(View.GONE);
        rvAccounts.setVisibility(View.VISIBLE);
    }

    @Override
    public void result(int code, Object object) {
        switch (code) {
            case 2:
                // Concatenating with "" turns the payload into its string form, or "null" when it
                // is null.
                String result = object + "";
                if (JsonUtil.getInt(result, "result") == 200) {
                    String data = JsonUtil.getString(result, "data");
                    // An empty data field, a null parsed list and a non-200 result all stop paging
                    // the same way; only the non-200 case also shows a toast.
                    if (TextUtils.isEmpty(data)) {
                        mAccountsListAdapter.loadMoreComplete();
                        mAccountsListAdapter.setEnableLoadMore(false);
                        return;
                    }
                    List<ProfitDetail> profitDetailList = JsonUtil.fromJson(data, ProfitDetail.class);
                    if (profitDetailList != null) {
                        setList(profitDetailList);
                    } else {
                        mAccountsListAdapter.loadMoreComplete();
                        mAccountsListAdapter.setEnableLoadMore(false);
                    }
                } else {
                    mAccountsListAdapter.loadMoreComplete();
                    mAccountsListAdapter.setEnableLoadMore(false);
                    ToastUtils.showToast(this, "获取失败");
                }
                break;
            case 3:
                String jsonObject = object + "";
                // On success, the whole response string, not just its data field, is handed to the
                // page's setData.
                if (JsonUtil.getInt(jsonObject, "result") == 200) {
                    initWv(jsonObject);
                } else {
                    ToastUtils.showToast(this, "获取图标数据失败");
                }

                break;
        }
    }

    @OnClick(R.id.tv_select_time)
    public void onTClick(View view) {
        BottomQouteTime bottomQouteTime = new BottomQouteTime(this);
        bottomQouteTime.show();
        bottomQouteTime.setOnGetData(new BottomQouteTime.OnGetDeliveryData() {
            @Override
            public void getDeliveryData(String data) {
                wv.setVisibility(View.GONE);
                rvAccounts.setVisibility(View.GONE);
                tvSelectTime.setText(data);
                bottomQouteTime.dismiss();
                // Resets paging to page 1, re-enables load-more and clears the old rows, so
                // replies for the new month start a fresh list.
                mMonth = data;
                mPage = 1;
                mAccountsListAdapter.setEnableLoadMore(true);
                mAccountsListAdapter.getData().clear();
                mAccountsListAdapter.notifyDataSetChanged();
                mPresenter.getProfitDetail(mMonth, mPage, mRow);
                mPresenter.getChart(mMonth, mPage, mRow);
            }
        });
    }


    private void setList(List<ProfitDetail> profitDetailList) {
        if (profitDetailList == null) {
            mAccountsListAdapter.loadMoreComplete();
            mAccountsListAdapter.setEnableLoadMore(false);
            return;
        }
        // On page 1, existing rows are cleared before the new ones are added.
        if (mPage == 1) {
            mAccountsListAdapter.getData().clear();
        }
        mPage++;
        mAccountsListAdapter.addData(profitDetailList);
        mAccountsListAdapter.loadMoreComplete();
        // For example, with mRow at 20, a page of 12 rows disables load-more, while a page of 20
        // leaves it on and the next request asks for the following page.
        if (profitDetailList.size() < mRow) {
            mAccountsListAdapter.setEnableLoadMore(false);
        }
    }


    private void initWv(final String chart) {
        // The page is loaded first and setData is injected from onPageFinished, so the call runs
        // only after the page has loaded.
        wv.loadUrl("file:///android_asset/echarts/pie.html");
        wv.setVisibility(View.VISIBLE);
        wv.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                //调用js页面的setData函数
                wv.loadUrl("javascript:setData(" + chart + ")");
                super.onPageFinished(view, url);
            }
        });


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        WebViewUtil.onDestory(wv);
    }
}
