/*
 * Lists the user's own prescriptions page by page through TemplateOfficaPresenter, using a fixed
 * "~" efficacy and list kind 2. Each row can be deleted, have its sq flag toggled, be returned to
 * the host activity or be opened for editing. The list is reloaded from page 1 on every onResume,
 * so it also refreshes after coming back from TemplateAddActivity. Presenter answers arrive in
 * result: code 2 carries a page, code 400 ends the refresh state and code 3 confirms a delete.
 * Search text from a type-1 EMsg is applied while the fragment is resumed.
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
import com.sytarix.app.ui.activity.TemplateAddActivity;
import com.sytarix.app.ui.adapter.TamplatePersonalAdapter;
import com.sytarix.app.ui.presenter.TemplateOfficaPresenter;
import com.sytarix.app.view.SwipeItemLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人处方列表
 */
public class TemplatePersonalFragment extends BaseFragment<TemplateOfficaPresenter> implements BaseQuickAdapter.OnItemChildClickListener {
    private TamplatePersonalAdapter mAdapter;

    @BindView(R.id.rv_template)
    RecyclerView rvTemplate;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Page size for each request; a shorter first page turns load-more off.
     */
    private int mRow = 10;
    /**
     * Next page to request; loadList resets it to 1 and setList advances it after each non-empty
     * page.
     */
    private int mPage = 1;
    private boolean mIsResume;
    /**
     * Search text from the last type-1 EMsg; it survives pause and resume, so the reloads in
     * onResume keep the filter.
     */
    private String mPrescript = "";
    /**
     * Value of template_type. When it is 1, a row tap returns the prescription to the host
     * activity; other values open it in TemplateAddActivity.
     */
    private int mType;
    /**
     * Position of the row whose delete is awaiting the presenter's answer, or null when none is
     * pending.
     */
    private Integer mRemovePostion;

    public static TemplatePersonalFragment newInstance(int type) {
        TemplatePersonalFragment fragment = new TemplatePersonalFragment();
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
        switch (what) {
            case 2:
                List<OfficalRight> mList = (List<OfficalRight>) obj;
                setList(mList);
                break;
            case 400:
                //结束刷新状态
                mRefreshLayout.finishRefresh();
                break;

            // The row is removed only after the presenter reports success with code 3. The pending
            // position is then cleared, so a later code 3 removes nothing.
            case 3:
                //删除成功，移除对应条目
                if (mRemovePostion != null){
                    mAdapter.remove(mRemovePostion);
                    mRemovePostion = null;
                }
                break;
        }
    }

    @Override
    public void initParams() {
        mType = getArguments().getInt("template_type", 0);
        rvTemplate.setLayoutManager(new LinearLayoutManager(mContext));
        rvTemplate.addOnItemTouchListener(new SwipeItemLayout.OnSwipeItemTouchListener(getContext()));
        mAdapter = new TamplatePersonalAdapter(mType);
        mAdapter.setOnItemChildClickListener(this);
        rvTemplate.setAdapter(mAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.getRightList(mPrescript, "~", 2, mPage, mRow, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                loadList(false);
            }
        });
        // Load-more stays off until loadList runs from onResume; no request is made here because
        // onResume issues the first one.
        mRefreshLayout.setEnableLoadMore(false);
    }

    private void loadList(boolean isShow) {
        mPage = 1;
        mRefreshLayout.setEnableLoadMore(true);
        mPresenter.getRightList(mPrescript, "~", 2, mPage, mRow, isShow);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EMsg msg) {
        // Only type 1 is handled, and events are dropped unless the fragment is resumed.
        if (!mIsResume) {
            return;
        }
        if (msg.getType() == 1) {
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
        // Reloading here covers both the first show and a return from TemplateAddActivity.
        loadList(true);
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

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tap targets are checked in order. tv_delete records the position and asks the presenter
        // to delete by prescription key; tv_sq flips the sq flag and redraws the row; any other
        // child acts on the whole prescription.
        if (view.getId() == R.id.tv_delete) {
            mRemovePostion = position;
            mPresenter.del(((OfficalRight) mAdapter.getData().get(position)).getPk_prescript());
            return;
        }

        if (view.getId() == R.id.tv_sq) {
            mAdapter.getItem(position).setSq(!mAdapter.getItem(position).isSq());
            mAdapter.notifyItemChanged(position);
            return;
        }

        // Returning needs the host to be an AppCompatActivity. The prescription key goes under
        // prescript and a copy of its Parcelable details under materials_list, and then the host
        // closes.
        if (mType == 1) {
            Intent intent = new Intent();
            intent.putExtra("prescript", ((OfficalRight) mAdapter.getData().get(position)).getPk_prescript());
            ArrayList medicineList = new ArrayList<>();
            medicineList.addAll(((OfficalRight) mAdapter.getData().get(position)).getDetails());
            intent.putParcelableArrayListExtra("materials_list", medicineList);
            ((AppCompatActivity) mContext).setResult(((AppCompatActivity) mContext).RESULT_OK, intent);
            ((AppCompatActivity) mContext).finish();
        } else {
            // Editing opens TemplateAddActivity with request code 1; the onResume that follows its
            // close reloads the list.
            startActivityForResult(TemplateAddActivity.newIntent(mContext, (OfficalRight) mAdapter.getData().get(position), 1), 1);
        }
    }

    /**
     * Paging works as in the official list. Page 1 replaces the rows or, when empty, only turns
     * load-more off. Later pages append until one comes back empty, which leaves mPage unchanged.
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
