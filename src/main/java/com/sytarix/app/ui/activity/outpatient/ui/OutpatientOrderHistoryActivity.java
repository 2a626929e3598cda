/*
 * Shows past outpatient orders ten at a time and lets the user search them by keyword. Search
 * requests carry no page number, and load-more never continues them. Refresh, load-more and the
 * search button send requests through the presenter. result handles event 0 by replacing the rows
 * when mPageNum is 1 or appending them otherwise, then advancing mPageNum. mSearchKey follows the
 * search box while mShowingSearch records whether the rows on screen are search results, so a
 * load-more after the box is cleared restarts the full history at page 1. A row's copy button puts
 * its order id on the clipboard.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.outpatient.adapter.OutPatientOrderListAdapter;
import com.sytarix.app.ui.activity.outpatient.bean.AppointmentOrder;
import com.sytarix.app.ui.activity.outpatient.presenter.OutPatientOrderPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class OutpatientOrderHistoryActivity extends BaseActivity<OutPatientOrderPresenter> {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    private final String TAG = this.getClass().getSimpleName();
    /**
     * Next page to request. Search sets it to 1, so its single reply takes the page-1 branch of
     * result and replaces the rows, leaving mPageNum at 2.
     */
    private int mPageNum = 1;

    /**
     * A first page shorter than this disables load-more: 7 records turn it off, 10 leave it on.
     */
    private final int PAGE_SIZE = 10;

    /**
     * Starts as an empty string so the first refresh and load-more ask for the full history.
     */
    private String mSearchKey = "";
    /**
     * 列表当前是否为搜索结果
     */
    private boolean mShowingSearch = false;
    private OutPatientOrderListAdapter mOutPatientOrderListAdapter = new OutPatientOrderListAdapter();
    private List<AppointmentOrder.RecordsBean> mVideoOrderBeanList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_order_search;
    }

    @Override
    protected OutPatientOrderPresenter createPresenter() {
        return new OutPatientOrderPresenter(this);
    }


    @Override
    public void initParams() {
        super.initParams();
        setTitle("门诊问诊历史记录");

        initView();

        initData();
    }


    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mOutPatientOrderListAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: after a search for a name, mShowingSearch is true and mPageNum is 2.
                // The user clears the box and pulls up, so the flag drops, mPageNum returns to 1
                // and the reply replaces the search rows with the first history page.
                if (TextUtils.isEmpty(mSearchKey)){
                    if (mShowingSearch) {
                        // The list holds search results, so the full history starts again at page 1.
                        mShowingSearch = false;
                        mPageNum = 1;
                    }
                    mPresenter.outpatientHistoryOrders(mPageNum, PAGE_SIZE);
                }else {
                    // The search answers every match in one page, so there is no more to load.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh picks the full history or a search by the text now in the box and
                // records which one the rows will show; load-more is re-enabled because an earlier
                // short page may have turned it off.
                mPageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                if (TextUtils.isEmpty(mSearchKey)){
                    mShowingSearch = false;
                    mPresenter.outpatientHistoryOrders(mPageNum, PAGE_SIZE);
                }else {
                    mShowingSearch = true;
                    mPresenter.searchOutpatientHistoryOrders(mSearchKey);
                }
            }
        });

        //复制预约订单ID
        mOutPatientOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    // The toast appears before the copy; the order id comes from the adapter's row
                    // at this position.
                    case R.id.tv_copy_order_id:
                        ToastUtils.showToast(OutpatientOrderHistoryActivity.this, "复制成功");
                        //获取剪贴板管理器：
                        ClipboardManager cm = (ClipboardManager) OutpatientOrderHistoryActivity.this.getSystemService(Context.CLIPBOARD_SERVICE);
                        // 创建普通字符型ClipData
                        ClipData mClipData = ClipData.newPlainText("Label", mOutPatientOrderListAdapter.getItem(position).getId());
                        // 将ClipData内容放到系统剪贴板里。
                        cm.setPrimaryClip(mClipData);
                        break;
                }
            }
        });


        mOutPatientOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });


        //监听搜索框
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e(TAG, "onTextChanged,keywords == " + s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                mSearchKey = s.toString().trim();
                LogUtils.e(TAG, "afterTextChanged,keywords == " + mSearchKey);
                if (TextUtils.isEmpty(mSearchKey)) {
                    ivClearSearch.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        // Starts the adapter on the empty list so the view has data before the first reply.
        mOutPatientOrderListAdapter.setNewData(mVideoOrderBeanList);
    }


    /**
     * Loads the first history page; mShowingSearch keeps its initial false, so load-more continues
     * the full history.
     */
    private void initData() {
        mPageNum = 1;
        mPresenter.outpatientHistoryOrders(mPageNum, PAGE_SIZE);
    }


    @Override
    public void result(int event, Object data) {
        super.result(event, data);
        // Only event 0, a JSON page of orders, is handled; other events go to the base class
        // alone, and a reply that does not parse is dropped.
        if (event == 0) {
            AppointmentOrder appointmentOrder = JsonUtil.toBean(data.toString(), AppointmentOrder.class);
            if (appointmentOrder == null) {
                return;
            }
            mVideoOrderBeanList = appointmentOrder.getRecords();
            if (mPageNum == 1) {
                // With records, page 1 replaces the rows. With none, the recycler view is hidden
                // but not cleared, a toast is shown and load-more is turned off; a later non-empty
                // page 1 shows the view again.
                if (mVideoOrderBeanList != null && mVideoOrderBeanList.size() > 0) {
                    mOutPatientOrderListAdapter.setNewData(mVideoOrderBeanList);
                    if (mVideoOrderBeanList.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    ToastUtils.showToast(OutpatientOrderHistoryActivity.this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                // Load-more is finished here too because a load-more that restarted the full
                // history at page 1 lands in this branch.
                mRefreshLayout.finishLoadMore();
                // Raised even after an empty first page, so mPageNum is 2 after any page-1 reply.
                mPageNum++;
            } else {
                if (mVideoOrderBeanList != null && mVideoOrderBeanList.size() > 0) {
                    mOutPatientOrderListAdapter.addData(mVideoOrderBeanList);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    // An empty follow-up page leaves mPageNum unchanged and marks the list as
                    // having no more data until the next refresh.
                    mPageNum++;
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }


    @OnClick({R.id.iv_clear_search, R.id.tv_search_now})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                //搜索框清除数据
                etSearch.setText("");

                break;
            case R.id.tv_search_now:
                //立即搜索
                if (TextUtils.isEmpty(mSearchKey)) {
                    ToastUtils.showToast(this, "请输入患者姓名");
                    return;
                }
                // Starts a search list at page 1; the page-1 reply, not this handler, turns
                // load-more on or off.
                mPageNum = 1;
                mShowingSearch = true;
                mPresenter.searchOutpatientHistoryOrders(mSearchKey);
                break;
        }
    }
}
