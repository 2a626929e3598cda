/*
 * Shows the user's shares as a paged list with pull-to-refresh and load-more, asking the presenter
 * for pages of ten and taking each page back through result with code 1. The first load and each
 * refresh reset the page counter to 1. Load-more asks for whatever mPageNum holds, and result
 * moves the counter on only after a non-empty page arrives, so mPageNum always names the next page
 * to ask for. The right title action opens InvitePeerActivity.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.ShareAdapter;
import com.sytarix.app.ui.presenter.SharePresenter;

import java.util.List;

/**
 * 我的分享列表
 */

public class ShareListActivity extends BaseActivity<SharePresenter> {


    private final String TAG = getClass().getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_list;
    }

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private ShareAdapter mAdapter = new ShareAdapter();

    // 当前要加载的页码
    private int mPageNum = 1;
    /**
     * A first page with fewer than this many items is taken as the whole list and turns load-more
     * off.
     */
    private final int PAGE_SIZE = 10;

    @Override
    protected SharePresenter createPresenter() {
        return new SharePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();

        setTitle("我的分享");
        setRightText("邀请同行");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);



        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The counter is not changed here, so if no non-empty page comes back, the next
                // load-more asks for the same page again.
                mPresenter.getShareList(mPageNum, PAGE_SIZE, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadPatientList(false);
            }
        });

        loadPatientList(true);

    }

    private void loadPatientList(boolean isShow) {
        // Going back to page 1 makes result replace the adapter data instead of appending to it,
        // and turning load-more on again undoes an earlier end-of-list state.
        mPageNum = 1;
        refreshLayout.setEnableLoadMore(true);
        mPresenter.getShareList(mPageNum, PAGE_SIZE, isShow);
    }

    @Override
    protected void onRightClick() {
        startActivity(new Intent(this , InvitePeerActivity.class));
    }

    @Override
    public void result(int code, Object result) {
        super.result(code, result);
        if (code == 1) {
            List list = (List) result;

            // The branch is picked by the counter, not by the request. Example: a first page of 10
            // items calls setNewData, keeps load-more on and sets the counter to 2. A second page
            // of 3 items is appended and the counter becomes 3. An empty third page ends with no
            // more data.
            if (mPageNum == 1) {
                if (list != null && list.size() > 0) {
                    mAdapter.setNewData(list);

                    if (list.size() < PAGE_SIZE) {
                        refreshLayout.setEnableLoadMore(false);
                    } else {
                        refreshLayout.setEnableLoadMore(true);
                    }
                    refreshLayout.setNoMoreData(false);
                } else {
                    // On a null or empty first page the adapter keeps whatever it showed before;
                    // only load-more is switched off.
                    refreshLayout.setEnableLoadMore(false);
                }
                refreshLayout.finishRefresh();
                // The counter moves to 2 even when the first page was empty, but load-more is
                // already off in that case.
                mPageNum++;
            } else {
                if (list != null && list.size() > 0) {
                    mAdapter.addData(list);
                    refreshLayout.finishLoadMore();
                    refreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    // An empty later page leaves the counter unchanged and marks the footer as
                    // having no more data.
                    refreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }
}
