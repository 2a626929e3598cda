/*
 * Shows a pull-to-refresh list of MsgBean rows under the title 年度账单, and tapping any row opens
 * AccountListActivity. initParams sets up the RecyclerView, the MsgAdapter and the refresh
 * listener. onResume and each pull-down ask the MsgListP presenter for the list. The presenter
 * answers through result, which stops the refresh spinner and replaces the adapter's data, so
 * every fetch replaces the whole list.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.MsgBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.MsgAdapter;
import com.sytarix.app.ui.presenter.MsgListP;

import java.util.List;

public class YearListActivity extends BaseActivity<MsgListP> implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.rv_msg_list)
    RecyclerView rvMsgList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    private MsgAdapter mAdapter;

    @Override
    public void result(int type, Object object) {
        // Only result type 30 carries the list, and other types are ignored. The cast is
        // unchecked, so the presenter must pass a List<MsgBean> for this type.
        if (type == 30) {
            List<MsgBean> list = (List<MsgBean>) object;
            setData(list);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_year_list;
    }

    @Override
    protected MsgListP createPresenter() {
        return new MsgListP(this);
    }

    @Override
    public void initParams() {
        setTitle("年度账单");
        initList();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching in onResume reloads the list each time the screen returns to the foreground,
        // such as coming back from AccountListActivity.
        mPresenter.getMsgList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
        // Every row opens the same screen, and the tapped position i is not passed on.
        startActivity(new Intent(this, AccountListActivity.class));
    }

    /**
     * 初始化列表
     */
    private void initList() {
        rvMsgList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgAdapter();
        rvMsgList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                mPresenter.getMsgList();
            }
        });
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void setData(List<MsgBean> list) {
        // Called for onResume loads too, when no pull-down is in progress. setNewData replaces the
        // rows rather than appending.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(list);
    }
}
