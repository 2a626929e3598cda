/*
 * Shows a paged, searchable list of patients waiting for follow-up, built on
 * PatientManagePresenter. Pull-to-refresh, the search action and clearing the search box all go
 * through loadWaitingFollowUpList, which resets to page 1 and saves the search text. Load-more
 * asks for the next page with that saved text. The presenter's reply arrives in result with code
 * 2, which merges the rows through dealFollowUpList, switches load-more on or off, and advances
 * mPageNum. result decides between a fresh list and an appended page only by whether mPageNum is
 * still 1.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.WaitingForFollowUpSection;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.WaitingForFollowUpAdapter;
import com.sytarix.app.ui.presenter.PatientManagePresenter;

import java.util.ArrayList;
import java.util.List;

public class WaitingForFollowUpActivity extends BaseActivity<PatientManagePresenter> {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.et_search) EditText etSearch;
    @BindView(R.id.iv_clear_search) ImageView ivClearSearch;

    /**
     * The adapter is created when the field is set, so it already exists when initParams attaches
     * it to the RecyclerView.
     */
    private WaitingForFollowUpAdapter mAdapter = new WaitingForFollowUpAdapter();
    /**
     * mPageNum is the page the next request will ask for; result reads it to tell a first page
     * from a later one and increments it after a page is handled.
     */
    private int mPageNum =1;
    /**
     * Besides sizing requests, this decides whether more pages can exist: a first page shorter
     * than 10 rows switches load-more off.
     */
    private final int PAGE_SIZE = 10;
    /**
     * Holds the trimmed search text saved at the last fresh load, so later pages keep matching it
     * even if the box has been edited since.
     */
    private String mSearchKey = "";
    @Override
    protected PatientManagePresenter createPresenter() {
        return new PatientManagePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("待随访");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Load-more keeps the current mPageNum and the search text of the last fresh load,
                // and shows no loading dialog.
                mPresenter.getWaitingFollowUpList(mPageNum, PAGE_SIZE,mSearchKey,false);
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh starts again from page 1 and shows no loading dialog.
                loadWaitingFollowUpList(false);
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Empty or spaces-only text hides the clear icon and at once reloads the
                // unfiltered list; any other text only shows the icon, and the search waits for
                // the keyboard's search action.
                if (TextUtils.isEmpty(editable.toString().trim())){
                    ivClearSearch.setVisibility(View.GONE);
                    loadWaitingFollowUpList(true);
                }else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // On the search action the soft keyboard is hidden, page 1 is reloaded with the
                // typed text, and true consumes the action; other actions return false and keep
                // their default handling.
                if(actionId == EditorInfo.IME_ACTION_SEARCH){
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(WaitingForFollowUpActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    loadWaitingFollowUpList(true);
                    return true;
                }else {
                    return false;
                }
            }
        });
        // The first load shows the loading dialog.
        loadWaitingFollowUpList(true);
    }

    private void loadWaitingFollowUpList(boolean showLoading){
        // The page must be 1 before the request goes out, or result would treat the reply as a
        // later page and append it; load-more is switched back on in case an earlier short page
        // turned it off.
        mPageNum = 1;
        mRefreshLayout.setEnableLoadMore(true);
        mSearchKey = etSearch.getText().toString().trim();
        mPresenter.getWaitingFollowUpList(mPageNum, PAGE_SIZE,mSearchKey,showLoading);
    }

    @Override
    public void result(int what, Object result) {
        super.result(what, result);
        // Only reply code 2 is handled here; other codes reach only the base class.
        if (what == 2){
            List arrays = (List) result;
            // A first page replaces the adapter data, with null passed to dealFollowUpList, while
            // later pages pass the adapter's current data so the new rows are merged with it.
            if (mPageNum == 1){
                if (arrays != null && arrays.size()>0){
                    List<WaitingForFollowUpSection> mData =
                            mPresenter.dealFollowUpList(arrays,null);
                    mAdapter.setNewData(mData);
                    // Example: 10 rows leave load-more on, while 7 rows, fewer than PAGE_SIZE,
                    // mean this was the last page and turn it off.
                    if (arrays.size() < PAGE_SIZE){
                        mRefreshLayout.setEnableLoadMore(false);
                    }else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                }else {
                    mAdapter.setNewData(new ArrayList<WaitingForFollowUpSection>());
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                // After any first page mPageNum becomes 2, even when the page was empty; in that
                // case load-more is off, so page 2 is not asked for from the list.
                mPageNum ++;
            }else {
                if (arrays != null && arrays.size() >0){
                    List<WaitingForFollowUpSection> mData =
                            mPresenter.dealFollowUpList(arrays,mAdapter.getData());
                    // The merged list from dealFollowUpList replaces the whole adapter data
                    // instead of being appended to it.
                    mAdapter.setNewData(mData);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum ++;
                }else {
                    // An empty later page leaves mPageNum unchanged and marks the list as having
                    // no more data until the next fresh load.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_waiting_for_follow_up;
    }

    /**
     * Emptying the box fires afterTextChanged, which hides this icon and reloads the unfiltered
     * list.
     */
    @OnClick({R.id.iv_clear_search})
    void onClickEvent(View view){
        if (view.getId() == R.id.iv_clear_search) {
            etSearch.setText("");
        }
    }
}
