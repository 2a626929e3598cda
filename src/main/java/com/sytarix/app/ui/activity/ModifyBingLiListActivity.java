/*
 * Shows the doctor's cases page by page in a checkable list. Cases whose ids appear in the
 * caller's "list_string" start checked. Saving returns the checked loaded cases plus any earlier
 * picks that never appeared in the loaded pages. Refresh and load-more both go through the
 * presenter, and result decides from mPageNum whether a reply replaces or extends the list.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.ModifyBingLiListAdapter;
import com.sytarix.app.ui.presenter.BingLiPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the doctor's cases in pages of 20 and lets the user check any number of them. The checked
 * cases are returned to the caller under "select_list".
 */
public class ModifyBingLiListActivity extends BaseActivity<BingLiPresenter> {
    private SmartRefreshLayout mRefreshLayout;
    private LinearLayout mLlEmpty;
    /**
     * The next page to request. It advances only after a non-empty page arrives.
     */
    private int mPageNum = 1;
    private final int PAGE_SIZE = 20;

    private ModifyBingLiListAdapter mModifyBingLiListAdapter = new ModifyBingLiListAdapter();

    /**
     * Parsed from "list_string", so it may be null. Ids are matched with TextUtils.equals.
     */
    private List<BingLiBean> mOldList = new ArrayList<>();

    @Override
    protected BingLiPresenter createPresenter() {
        return new BingLiPresenter(this);
    }

    /**
     * A previous pick whose id is loaded is kept only if it is still checked, while unseen picks
     * are carried over as they came. Example: old {A, B}, loaded {A, C}, the user unchecks A and
     * checks C, so the result is [C, B].
     */
    @Override
    protected void onRightClick() {
        super.onRightClick();
        List<BingLiBean> mList = new ArrayList<>();
        for (BingLiBean bean : mModifyBingLiListAdapter.getData()) {
            if (bean.isChecked) {
                mList.add(bean);
            }
        }
        if (mOldList != null) {
            for (BingLiBean old : mOldList) {
                boolean loaded = false;
                for (BingLiBean bean : mModifyBingLiListAdapter.getData()) {
                    if (TextUtils.equals(old.id, bean.id)) {
                        loaded = true;
                        break;
                    }
                }
                if (!loaded) {
                    mList.add(old);
                }
            }
        }
        Intent intent = new Intent();
        intent.putExtra("select_list", JsonUtil.toJson(mList));
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Resets the page to 1 before the request so that result treats the reply as a fresh first
     * page.
     */
    private void initData() {
        mPageNum = 1;
        mRefreshLayout.setEnableLoadMore(true);
        mPresenter.caseQueryList(mPageNum, PAGE_SIZE);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("选择病例列表");
        setRightText("保存");
        mRefreshLayout = findViewById(R.id.refreshLayout);
        mLlEmpty = findViewById(R.id.ll_empty);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Cases the caller had already chosen; their ids pre-check the loaded items.
        mOldList = JsonUtil.fromJson(getIntent().getStringExtra("list_string"), BingLiBean.class);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mModifyBingLiListAdapter);
        initData();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // mPageNum already points past the last page received, so this asks for the next
                // one.
                mPresenter.caseQueryList(mPageNum, PAGE_SIZE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });

        mModifyBingLiListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cb_select) {
                    // Multiple choice: each tap toggles only its own case.
                    BingLiBean bean = mModifyBingLiListAdapter.getData().get(position);
                    // The flag lives on the bean, so the choice survives scrolling and is read
                    // back when saving.
                    bean.isChecked = !bean.isChecked;
                    mModifyBingLiListAdapter.notifyItemChanged(position);
                }
            }
        });
    }

    @Override
    public void result(int code, Object result) {
        super.result(code, result);
        if (code == BingLiPresenter.CASE_QUERY_LIST) {
            List<BingLiBean> data = JsonUtil.fromJson(result.toString(), BingLiBean.class);
            // Every matching id is re-checked on each arriving page, including after a refresh.
            if (mOldList != null && data != null) {
                for (BingLiBean old : mOldList) {
                    for (BingLiBean bean : data) {
                        if (TextUtils.equals(old.id, bean.id)) {
                            bean.isChecked = true;
                        }
                    }
                }
            }
            // A first page replaces the whole list.
            if (mPageNum == 1) {
                mModifyBingLiListAdapter.setNewData(data);
                if (data != null && data.size() > 0) {
                    // A short page is the last one.
                    mRefreshLayout.setEnableLoadMore(data.size() >= PAGE_SIZE);
                    mRefreshLayout.setNoMoreData(false);
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    mLlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                // After page one the counter becomes 2 whatever the page held, and an empty first
                // page has already disabled load-more.
                mPageNum++;
            } else if (data != null && data.size() > 0) {
                mModifyBingLiListAdapter.addData(data);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(false);
                mPageNum++;
            } else {
                // An empty later page leaves the counter unchanged, so another load-more would
                // request the same page.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_bing_li_list;
    }
}
