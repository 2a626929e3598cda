/*
 * Lists medical records in pages of 20 with pull-to-refresh and load-more, and lets the user pick
 * one with a checkbox before saving it back to the caller. The caller's earlier choice arrives as
 * JSON under "list_string", and records with matching ids are pre-checked as each page arrives.
 * The presenter's replies reach result, where code 2 carries a page and code 1 reloads from the
 * first page. Saving returns the checked records as JSON under "select_list" with RESULT_OK.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.MedicalRecordBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.ModifyRecordListAdapter;
import com.sytarix.app.ui.presenter.BingLiPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class ModifyRecordListActivity extends BaseActivity<BingLiPresenter> {
    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;
    /**
     * Next page to request; advanced after each first-page reply and each non-empty later page,
     * and reset to 1 on refresh.
     */
    private int mPageNum = 1;
    private final int PAGE_SIZE = 20;

    /**
     * Shared by result, the click listener and onRightClick; its data list holds every loaded
     * record with its isChecked flag.
     */
    private ModifyRecordListAdapter mModifyRecordListAdapter = new ModifyRecordListAdapter();


    /**
     * Parsed from the caller's JSON in initParams and checked for null wherever it is read.
     */
    private List<MedicalRecordBean> mOldList = new ArrayList<>();


    @Override
    protected BingLiPresenter createPresenter() {
        return new BingLiPresenter(this);
    }


    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Gathers every loaded record whose isChecked is set; after a checkbox tap this is just
        // the tapped record.
        List<MedicalRecordBean> mList = new ArrayList<>();
        for (int i = 0; i < mModifyRecordListAdapter.getData().size(); i++) {
            if (mModifyRecordListAdapter.getData().get(i).isChecked) {
                mList.add(mModifyRecordListAdapter.getData().get(i));
            }
        }
        // Loaded records of the earlier choice are pre-checked and stay checked until another is
        // picked, so nothing checked means the earlier choice is on a page not loaded yet.
        if (mList.isEmpty() && mOldList != null) {
            mList.addAll(mOldList);
        }
        Intent intent = new Intent();
        // The selection goes back as JSON, and an empty selection still returns RESULT_OK.
        intent.putExtra("select_list", JsonUtil.toJson(mList));
        setResult(RESULT_OK, intent);
        finish();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Restarting at page 1 re-enables load-more, which an earlier short or empty page may have
        // turned off.
        mPageNum = 1;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPresenter.medicalRecordQueryList(mPageNum, PAGE_SIZE);
    }


    @Override
    public void initParams() {
        super.initParams();
        setTitle("选择病案列表");
        setRightText("保存");
        // Read before initData so the first page can already be pre-checked.
        mOldList = JsonUtil.fromJson(getIntent().getStringExtra("list_string"), MedicalRecordBean.class);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(ModifyRecordListActivity.this));
        mRecyclerView.setAdapter(mModifyRecordListAdapter);
        initData();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Uses mPageNum unchanged, since result already advanced it past the last page
                // shown.
                mPresenter.medicalRecordQueryList(mPageNum, PAGE_SIZE);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.medicalRecordQueryList(mPageNum, PAGE_SIZE);
            }
        });


        mModifyRecordListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                List<MedicalRecordBean> list = mModifyRecordListAdapter.getData();
                if (view.getId() == R.id.cb_select) {
                    for (int i = 0; i < mModifyRecordListAdapter.getData().size(); i++) {
                        // Sets each loaded record's flag to whether it is the tapped one, so the
                        // choice is single; tapping position 2 of 5 clears 0, 1, 3 and 4 and
                        // checks 2.
                        list.get(i).isChecked = position == i;
                    }
                    mModifyRecordListAdapter.setNewData(list);
                    // Redraws the whole list so the other rows lose their checkmarks.
                    mModifyRecordListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void result(int code, Object result) {
        super.result(code, result);
        if (code == 2) {
            // Each record's id is compared with every record of the earlier choice, so a record
            // chosen before shows as checked whichever page it appears on.
            List<MedicalRecordBean> data = JsonUtil.fromJson(result.toString(), MedicalRecordBean.class);
            if (mOldList != null && mOldList.size() > 0 && data != null && data.size() > 0) {
                for (int i = 0; i < mOldList.size(); i++) {
                    for (int j = 0; j < data.size(); j++) {
                        if (mOldList.get(i).id.equals(data.get(j).id)) {
                            data.get(j).isChecked = true;
                        }
                    }
                }
            }
            if (mPageNum == 1) {
                mModifyRecordListAdapter.setNewData(data);
                if (data != null && data.size() > 0) {
                    // A full first page keeps load-more on: 20 records keep it, while 7 records
                    // mean there is nothing further and turn it off.
                    if (data.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    // An empty or missing first page shows the empty view and a toast and turns
                    // load-more off; mPageNum still advances below.
                    mLlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(ModifyRecordListActivity.this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                mPageNum++;
            } else {
                if (data != null && data.size() > 0) {
                    // Later pages are appended, and the page counter advances only when something
                    // arrived.
                    mModifyRecordListAdapter.addData(data);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    // An empty page does not advance mPageNum and marks the list as having no
                    // more data until the next refresh.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

        }
        if (code == 1) {
            // Code 1 reloads the list from its first page.
            initData();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_modify_record_list;
    }
}
