/*
 * Shows a paged list of prescriptions from TemplateOfficaPresenter, filtered by an efficacy key
 * and a search text, and lets the user either hand a chosen prescription back to the host activity
 * or save it to their personal list. initParams sets up the adapter, the refresh callbacks and the
 * first request. Every answer arrives in result with code 2 and goes to setList, which uses mPage
 * to tell a first page from a later one. While resumed, the fragment listens on EventBus for EMsg,
 * which changes the filters, clears the rows and reloads from page 1.
 */
package com.sytarix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.EMsg;
import com.sytarix.app.bean.OfficalRight;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.adapter.TamplateOfficalRightAdapter;
import com.sytarix.app.ui.presenter.TemplateOfficaPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 方剂列表
 */
public class TemplateOfficalRightFragment extends BaseFragment<TemplateOfficaPresenter> implements BaseQuickAdapter.OnItemChildClickListener {
    /**
     * Page size sent with each request; a first page shorter than this turns load-more off.
     */
    private int mRow = 10;
    /**
     * Number of the next page to request; setList advances it after each page that arrives and
     * loadList resets it to 1.
     */
    private int mPage = 1;
    /**
     * Value of the template_type argument. When it is 1, a tap on tv_operate returns the
     * prescription to the host activity; any other value saves it through the presenter.
     */
    private int mType;
    private TamplateOfficalRightAdapter mAdapter;
    /**
     * True between onResume and onPause; events arriving outside that window are dropped.
     */
    private boolean mIsResume;
    @BindView(R.id.rv_template)
    RecyclerView rvTemplate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Efficacy filter sent with every request; it starts as "~" in initParams and is replaced by
     * the key from a type-0 EMsg.
     */
    private String mEfficacy;
    /**
     * Search text sent with every request; it is set by a type-1 EMsg and emptied when the
     * efficacy changes.
     */
    private String mPrescript = "";

    public static TemplateOfficalRightFragment newInstance(int type) {
        TemplateOfficalRightFragment fragment = new TemplateOfficalRightFragment();
        Bundle args = new Bundle();
        args.putInt("template_type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_template_list;
    }

    @Override
    protected TemplateOfficaPresenter createPresenter() {
        return new TemplateOfficaPresenter(mContext);
    }

    @Override
    public void result(int what, Object obj) {
        if (what == 2) {
            List<OfficalRight> mList = (List<OfficalRight>) obj;
            setList(mList);
        }
    }

    @Override
    public void initParams() {
        mType = getArguments().getInt("template_type", 0);
        rvTemplate.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new TamplateOfficalRightAdapter(mType);
        mAdapter.setOnItemChildClickListener(this);
        // Handles child taps per row: tv_sq flips the item's sq flag and redraws only that row.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_sq:
                    mAdapter.getItem(position).setSq(!mAdapter.getItem(position).isSq());
                    mAdapter.notifyItemChanged(position);
                    break;
                case R.id.tv_operate:
                    // The host is cast to AppCompatActivity, so this branch needs the fragment to
                    // sit in one. The result carries the prescription key under prescript and a
                    // copy of its details, which must be Parcelable, under materials_list, and
                    // then the host closes.
                    if (mType == 1) {
                        Intent intent = new Intent();
                        intent.putExtra("prescript", mAdapter.getItem(position).getPk_prescript());
                        ArrayList medicineList = new ArrayList<>();
                        medicineList.addAll(((OfficalRight) mAdapter.getItem(position)).getDetails());
                        intent.putParcelableArrayListExtra("materials_list", medicineList);
                        ((AppCompatActivity) mContext).setResult(((AppCompatActivity) mContext).RESULT_OK, intent);
                        ((AppCompatActivity) mContext).finish();
                    } else {
                        String pk_prescript = mAdapter.getItem(position).getPk_prescript();
                        mPresenter.saveToPersonalPrescript(pk_prescript);
                    }
                    break;
            }
        });
        rvTemplate.setAdapter(mAdapter);
        mEfficacy = "~";
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more asks for mPage as it stands, which setList has already moved past the
                // last page shown.
                mPresenter.getRightList(mPrescript, mEfficacy, 1, mPage, mRow, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Pull-to-refresh starts again from page 1 without the loading indicator.
                loadList(false);
            }
        });
        // The first request shows the loading indicator and uses the "~" efficacy set just above.
        mPresenter.getRightList(mPrescript, mEfficacy, 1, mPage, mRow, true);
    }

    private void loadList(boolean isShowLoading) {
        mPage = 1;
        mRefreshLayout.setEnableLoadMore(true);
        mPresenter.getRightList(mPrescript, mEfficacy, 1, mPage, mRow, isShowLoading);
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (mType == 1) {
            Intent intent = new Intent();
            intent.putExtra("prescript", ((OfficalRight) mAdapter.getData().get(position)).getPk_prescript());
            ArrayList medicineList = new ArrayList<>();
            medicineList.addAll(((OfficalRight) mAdapter.getData().get(position)).getDetails());
            intent.putParcelableArrayListExtra("materials_list", medicineList);
            ((AppCompatActivity) mContext).setResult(((AppCompatActivity) mContext).RESULT_OK, intent);
            ((AppCompatActivity) mContext).finish();
        } else {
            String pk_prescript = ((OfficalRight) mAdapter.getData().get(position)).getPk_prescript();
            mPresenter.saveToPersonalPrescript(pk_prescript);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EMsg msg) {
        if (!mIsResume) {
            return;
        }
        // Type 0 switches the efficacy and drops the search text; type 1 keeps the efficacy and
        // applies a new search text. Both clear the rows first, because setList keeps the old rows
        // when the new first page is empty.
        if (msg.getType() == 0) {
            mEfficacy = msg.getPk_efficacy();
            mPrescript = "";
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            loadList(true);
        } else if (msg.getType() == 1) {
            mPrescript = msg.getPrescript();
            mAdapter.getData().clear();
            mAdapter.notifyDataSetChanged();
            loadList(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        // EventBus throws on a second register of the same subscriber, hence the isRegistered
        // checks here and in onPause.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Example with mRow 10: a first page of 7 items replaces the rows, turns load-more off and
     * sets mPage to 2. A first page of 10 leaves load-more on; if page 2 then comes back empty,
     * the footer shows no more data and mPage stays 2. An empty first page only turns load-more
     * off and still ends the refresh.
     */
    private void setList(List<OfficalRight> list) {
        if (mPage == 1) {
            if (list != null && list.size() > 0) {
                mAdapter.setNewData(list);
                if (list.size() < mRow) {
                    mRefreshLayout.setEnableLoadMore(false);
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                mRefreshLayout.setNoMoreData(false);
            } else {
                mRefreshLayout.setEnableLoadMore(false);
            }

            mRefreshLayout.finishRefresh();
            mPage++;
        } else {
            if (list != null && list.size() > 0) {
                mAdapter.addData(list);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(false);
                mPage++;
            } else {
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }

    }
}
