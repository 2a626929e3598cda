/*
 * Shows the detail entries of one message, whose id and title come from the extras that newIntent
 * puts in. Pages of mRow entries are requested through the presenter with mPage and arrive in
 * result as code 30. There setData appends them and advances mPage, while code 32 only ends the
 * refresh. A first page replaces what the adapter held, and a short page turns load-more off.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.MsgDetail;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.MsgDetailAdapter;
import com.sytarix.app.ui.presenter.MsgDetailP;

import java.util.List;

/**
 * description： 消息详情页面
 */
public class MsgDetailActivity extends BaseActivity<MsgDetailP> {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.rv_msg_detail)
    RecyclerView rvMsgDetail;
    private MsgDetailAdapter mAdapter;

    /**
     * 分页
     */
    private int mRow = 10;
    /**
     * Next page to request; reset to 1 on refresh and advanced by setData after every non-null
     * reply.
     */
    private int mPage = 1;
    private String mMessageId;
    private String mTitle;

    @Override
    public void result(int code, Object result) {
        switch (code) {
            case 30:
                setData((List<MsgDetail>) result);
                break;

            case 32:
                mRefreshLayout.finishRefresh();
                break;
            default:
                break;
        }
    }

    /**
     * Builds the launch intent; the extra keys must match the ones initParams reads.
     */
    public static Intent newIntent(Context context, String messageId, String title) {
        Intent intent = new Intent(context, MsgDetailActivity.class);
        intent.putExtra("messageId", messageId);
        intent.putExtra("msg_title", title);
        return intent;
    }

    @Override
    protected MsgDetailP createPresenter() {
        return new MsgDetailP(this);
    }

    @Override
    public void initParams() {
        mMessageId = getIntent().getStringExtra("messageId");
        mTitle = getIntent().getStringExtra("msg_title");
        setTitle(mTitle);
        initList();
        // The initial request passes true, while refresh and load-more pass false.
        mPresenter.getMsgDetail(mMessageId, mPage, mRow, true);
    }


    private void initList() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        rvMsgDetail.setLayoutManager(linearLayoutManager);
        // 设置adapter
        mAdapter = new MsgDetailAdapter();
        rvMsgDetail.setAdapter(mAdapter);
        // 刷新
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mPage as setData left it, already pointing past the last page shown.
                mPresenter.getMsgDetail(mMessageId, mPage, mRow, false);

            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPage = 1;
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.getMsgDetail(mMessageId, mPage, mRow, false);
            }
        });

    }




    private void setData(List<MsgDetail> result) {

        // A null reply turns load-more off and ends the load-more state without touching the list
        // or mPage.
        if (result == null) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.finishLoadMoreWithNoMoreData();
            mRefreshLayout.setNoMoreData(false);

            return;
        }
        if (mPage == 1) {
            mRefreshLayout.finishRefresh();
            // Clearing before adding makes a refresh replace the list instead of appending to it.
            mAdapter.getData().clear();
        }
        mPage++;
        mAdapter.addData(result);
        // A page shorter than mRow is treated as the last; with mRow at 10, a reply of 7 entries
        // turns load-more off.
        if (result.size() < mRow) {
            mRefreshLayout.setEnableLoadMore(false);
        }
        mRefreshLayout.finishLoadMore();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_detail;
    }
}
