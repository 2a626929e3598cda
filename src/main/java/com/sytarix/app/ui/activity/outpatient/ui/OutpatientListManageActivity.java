/*
 * Shows outpatient appointment orders in pages of 100 and lets the user filter them by keyword.
 * Each row offers a button that opens a dialog to end the appointment or cancel the order, and
 * another that opens a prescription screen. Refresh, load-more and the search button send requests
 * through the presenter. result receives event 0 as a JSON page that replaces the rows when
 * mPageNum is 1 or is appended otherwise, then advances mPageNum. mSearchKey follows the search
 * box, while mListKey fixes the keyword of the rows on screen, so load-more keeps paging that same
 * list after the box is edited.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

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
import com.sytarix.app.ui.activity.outpatient.view.VideoConsultationDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.qcloud.tuicore.TUICore;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the adapter's row and child-view click listener, so taps on a row's buttons
 * arrive in onItemChildClick with the adapter position.
 */
public class OutpatientListManageActivity extends BaseActivity<OutPatientOrderPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R.id.et_search)
    EditText mEtSearch;
    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;
    /**
     * Page number the next request asks for. initData, onRefresh and the search button reset it to
     * 1; result raises it after every first page and after each non-empty follow-up page, so
     * load-more asks for the page after the last one shown.
     */
    private int mPageNum = 1;
    /**
     * A first page with fewer records than this turns load-more off: 37 records disable it,
     * exactly 100 leave it on.
     */
    private final int mPageSize = 100;
    private final int CALL_PHONE_REQUEST_CODE = 10001;
    /**
     * Trimmed text of the search box, set on every edit; it is null until the first edit, which
     * TextUtils.isEmpty treats as empty.
     */
    private String mSearchKey;
    /**
     * Keyword of the list currently shown; empty for the unfiltered list.
     */
    private String mListKey;
    private OutPatientOrderListAdapter mOutPatientOrderListAdapter = new OutPatientOrderListAdapter();
    /**
     * Replaced by the records of each reply, so after a load-more it holds only that page rather
     * than every row the adapter shows.
     */
    private List<AppointmentOrder.RecordsBean> mVideoOrderBeanList = new ArrayList<>();
    private final String phone = "tel:10000000000";

    @Override
    protected OutPatientOrderPresenter createPresenter() {
        return new OutPatientOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list_manage;
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("问诊预约列表");
        setRightText("历史列表");
        //问诊预约列表
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mOutPatientOrderListAdapter);
        mOutPatientOrderListAdapter.setOnItemClickListener(this);
        mOutPatientOrderListAdapter.setOnItemChildClickListener(this);
        //刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses the mode of the list currently shown, not the text now in the box.
                // mPageNum was already advanced by the previous reply.
                if (TextUtils.isEmpty(mListKey)) {
                    mPresenter.outpatientAppointmentOrders(mPageNum, mPageSize, true);
                } else {
                    mPresenter.searchOutpatientAppointmentOrders(mListKey, mPageNum, mPageSize);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh restarts at page 1 and adopts whatever is now in the box as the
                // list keyword, so clearing the box and refreshing returns to the unfiltered list.
                // Load-more is re-enabled because a short or empty earlier page may have turned it
                // off.
                mPageNum = 1;
                mListKey = mSearchKey;
                mRefreshLayout.setEnableLoadMore(true);
                if (TextUtils.isEmpty(mSearchKey)) {
                    mPresenter.outpatientAppointmentOrders(mPageNum, mPageSize, true);
                } else {
                    mPresenter.searchOutpatientAppointmentOrders(mSearchKey, mPageNum, mPageSize);
                }
            }
        });

        //监听搜索框
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Whitespace-only input trims to empty, so it hides the clear icon and counts as
                // no keyword for refresh and search.
                mSearchKey = s.toString().trim();
                if (TextUtils.isEmpty(mSearchKey)) {
                    mIvClearSearch.setVisibility(View.GONE);
                } else {
                    mIvClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        initData();
    }

    /**
     * Reloads the unfiltered list from page 1; clearing mListKey makes later load-more requests
     * unfiltered as well, and the null check lets it run even if the refresh layout is not bound.
     */
    private void initData() {
        mPageNum = 1;
        mListKey = null;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPresenter.outpatientAppointmentOrders(mPageNum, mPageSize, true);
        // Shows the records currently held in mVideoOrderBeanList, an empty list on the first
        // call, until a page-1 reply replaces them.
        mOutPatientOrderListAdapter.setNewData(mVideoOrderBeanList);
    }

    @Override
    protected void onRightClick() {
        //历史列表
        startActivity(new Intent(this, OutpatientOrderHistoryActivity.class));
    }

    @OnClick({R.id.iv_clear_search, R.id.tv_search_now})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                //搜索框清除数据
                mEtSearch.setText("");
                break;
            case R.id.tv_search_now:
                //立即搜索
                if (TextUtils.isEmpty(mSearchKey)) {
                    ToastUtils.showToast(this, "请输入患者姓名");
                    return;
                }
                // A search starts a new list at page 1 and fixes its keyword for load-more; the
                // page-1 reply in result, not this handler, turns load-more on or off.
                mPageNum = 1;
                mListKey = mSearchKey;
                mPresenter.searchOutpatientAppointmentOrders(mSearchKey,mPageNum,mPageSize);
                break;
        }
    }

    @Override
    public void result(int event, Object data) {
        super.result(event, data);
        if (event == 0) {
            // Event 0 carries a page of orders as JSON; a reply that does not parse is dropped.
            AppointmentOrder videoOrder = JsonUtil.toBean(data.toString(), AppointmentOrder.class);
            if (videoOrder == null) {
                return;
            }
            mVideoOrderBeanList = videoOrder.getRecords();
            // Page 1 replaces the rows even when the record list is null or empty, which clears
            // them. With 100 records load-more stays on and mPageNum becomes 2; with none, the
            // empty view and a toast appear, load-more turns off, and mPageNum still becomes 2.
            if (mPageNum == 1) {
                mOutPatientOrderListAdapter.setNewData(mVideoOrderBeanList);
                if (mVideoOrderBeanList != null && mVideoOrderBeanList.size() > 0) {
                    if (mVideoOrderBeanList.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                mPageNum += 1;
            } else {
                if (mVideoOrderBeanList != null && mVideoOrderBeanList.size() > 0) {
                    mOutPatientOrderListAdapter.addData(mVideoOrderBeanList);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    // An empty follow-up page leaves mPageNum unchanged and marks the list as
                    // having no more data until the next refresh.
                    mPageNum += 1;
                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else if (event == 2 || event == 1) {
            initData();//刷新页面的数据
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    //聊天
    private void startChatActivity(int position) {
        if (mVideoOrderBeanList == null || mVideoOrderBeanList.get(position) == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("chatType", 1);
        bundle.putString("chatId", mVideoOrderBeanList.get(position).getOrderUser());
        bundle.putString("chatName", mVideoOrderBeanList.get(position).getUserName());
        bundle.putBoolean("isTopChat", false);
        TUICore.startActivity("TUIC2CChatActivity", bundle);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows are read from the adapter, which holds every loaded page, so positions match what
        // the user sees.
        if (R.id.tv_end_number == view.getId()) {
            //结束接诊
            showConsultationDialog(mOutPatientOrderListAdapter.getItem(position).getId());
        } else if (R.id.tv_call_video == view.getId()) {
            //开处方
            openFang(position);
        }
    }

    /**
     * Opens the screen registered with TUICore as "PrescribeTypeActivity", with request code 0,
     * for the row's patient.
     */
    private void openFang(int position) {
        Bundle bundle = new Bundle();
        bundle.putInt("prescibe_to_type", 0);
        bundle.putInt("sendType", 1);
        bundle.putString("contact_pk", mOutPatientOrderListAdapter.getItem(position).getOrderUser());
        TUICore.startActivity(this, "PrescribeTypeActivity", bundle, 0);
    }


    /**
     * The dialog's end button asks the presenter to end the appointment and its refund button asks
     * it to cancel the order, both for this order id; the continue button adds no action here.
     */
    private void showConsultationDialog(String orderId) {
        final VideoConsultationDialog dialog = new VideoConsultationDialog(this);
        dialog.setOnClickBottomListener(new VideoConsultationDialog.OnClickBottomListener() {
            @Override
            public void onEndClick() {
                //结束接诊
                mPresenter.endAppointment(orderId);
            }

            @Override
            public void onContinueClick() {
            }

            @Override
            public void onRefundClick() {
                mPresenter.cancelOrder(orderId);
                //退款
            }
        });
        dialog.show();
    }
}
