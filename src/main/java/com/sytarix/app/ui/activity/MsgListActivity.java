/*
 * Shows a refreshable list of messages. Each time the screen resumes, and on each pull-to-refresh,
 * it asks MsgListP for the list. The presenter's result callback with flag 30 hands the list to
 * the adapter and stops the refresh spinner. Tapping a row opens MsgDetailActivity for that
 * message's type.
 */
package com.sytarix.app.ui.activity;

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

public class MsgListActivity extends BaseActivity<MsgListP> implements BaseQuickAdapter.OnItemClickListener {
    private MsgAdapter mAdapter;
    @BindView(R.id.rv_msg_list)
    RecyclerView rvMsgList;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @Override
    public void result(int flag, Object data) {
        if (flag == 30) {
            setData((List<MsgBean>) data);
        }
    }

    @Override
    protected MsgListP createPresenter() {
        return new MsgListP(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initParams() {
        setTitle("消息列表");
        initList();
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Loading here, rather than in initParams, reloads the list each time the user comes back
        // from a detail screen.
        mPresenter.getMsgList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is read from the adapter's current data at the tapped position, so the extras
        // passed on belong to the row that is on screen.
        startActivity(MsgDetailActivity.newIntent(this,
                mAdapter.getData().get(position).getPk_noticetype(),
                mAdapter.getData().get(position).getNtypename()));
    }

    private void initList() {
        rvMsgList.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MsgAdapter();
        rvMsgList.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.getMsgList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

            }
        });
        // With load-more switched off, only the refresh callback fires, and it reloads the whole
        // list.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void setData(List<MsgBean> beanList) {
        // The pull animation is ended whether the load came from onResume or from a pull.
        mRefreshLayout.finishRefresh();
        mAdapter.setNewData(beanList);
    }
}
