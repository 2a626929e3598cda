/*
 * Shows prescription templates in two lists. The left list holds efficacy categories as parent and
 * child rows, and the right list is a paged template list filtered by the search text mPrescript
 * and the selected efficacy mEfficacy. The presenter returns data through result: type 1 fills the
 * left list and type 2 delivers one page for the right list, which setList either replaces or
 * appends depending on mPage. Choosing a left row, pulling to refresh or receiving a type-1 search
 * message while resumed reloads page 1, and load-more requests the current mPage. In type 1 the
 * operate button returns the template to the calling activity; otherwise it saves the template to
 * the personal list.
 */
package com.sytarix.app.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.EMsg;
import com.sytarix.app.bean.MbGyChild;
import com.sytarix.app.bean.MbGyParent;
import com.sytarix.app.bean.OfficalRight;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.adapter.MbGyLeftAdapter;
import com.sytarix.app.ui.adapter.MbGyRightAdapter;
import com.sytarix.app.ui.presenter.MbYgPresenter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

public class TemplateMbYglFragment extends BaseFragment<MbYgPresenter> {
    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private MbGyLeftAdapter mMbGyLeftAdapter;
    private MbGyRightAdapter mMbGyRightAdapter;
    /**
     * Page size. A first page with fewer than 20 rows turns load-more off.
     */
    private int mRow = 20;
    /**
     * The next page to request. loadList resets it to 1, and setList advances it after the first
     * page and after each non-empty later page.
     */
    private int mPage = 1;
    /**
     * The efficacy value sent with each right-list request until a left row is chosen.
     */
    private String mEfficacy = "~";
    /**
     * The search filter. It stays empty until a type-1 EMsg arrives.
     */
    private String mPrescript = "";
    /**
     * Backing list of the left adapter. Each type-1 result is appended to it.
     */
    private ArrayList<MultiItemEntity> mRes;
    /**
     * Mode from the arguments. A value of 1 makes the operate button return the template to the
     * calling activity.
     */
    private int mType;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mbgy;
    }

    @Override
    protected MbYgPresenter createPresenter() {
        return new MbYgPresenter(mContext);
    }

    /**
     * Puts the type under TemplateManageFragment.TYPE, which is the key initParams reads back, so
     * instances made any other way have no arguments to read.
     */
    public static TemplateMbYglFragment newInstance(int type) {
        TemplateMbYglFragment fragment = new TemplateMbYglFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TemplateManageFragment.TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        mType = getArguments().getInt(TemplateManageFragment.TYPE);
        initRv();
    }

    private void initRv() {
        mRes = new ArrayList<>();
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mMbGyLeftAdapter = new MbGyLeftAdapter(mRes);
        rvLeft.setAdapter(mMbGyLeftAdapter);
        // Clears isSelect on every left row and then sets it on the clicked one, so exactly one
        // row is marked. Item type 0 is treated as MbGyParent and any other type as MbGyChild.
        mMbGyLeftAdapter.setOnMbGyClickListener((position, efficacy) -> {
            for (MultiItemEntity item : mMbGyLeftAdapter.getData()) {
                if (item.getItemType() == 0) {
                    ((MbGyParent) item).isSelect = false;
                } else {
                    ((MbGyChild) item).isSelect = false;
                }
            }
            MultiItemEntity result = mMbGyLeftAdapter.getItem(position);
            if (result.getItemType() == 0) {
                ((MbGyParent) result).isSelect = true;
            } else {
                ((MbGyChild) result).isSelect = true;
            }
            // A full refresh is used because the previously selected row may be anywhere in the
            // list.
            mMbGyLeftAdapter.notifyDataSetChanged();
            mEfficacy = efficacy;
            // The new efficacy applies from page 1, with a dialog shown.
            loadList(true);
        });
        rvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mMbGyRightAdapter = new MbGyRightAdapter(mType);
        rvRight.setAdapter(mMbGyRightAdapter);
        mMbGyRightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_operate:
                    // In type 1 the result carries the template's pk_prescript under "prescript"
                    // and its details under "materials_list", then the activity finishes.
                    if (mType == 1) {
                        Intent data = new Intent();
                        data.putExtra("prescript", mMbGyRightAdapter.getItem(position).getPk_prescript());
                        ArrayList materialsData = new ArrayList<>();
                        materialsData.addAll(((OfficalRight) mMbGyRightAdapter.getItem(position)).getDetails());
                        data.putParcelableArrayListExtra("materials_list", materialsData);
                        ((AppCompatActivity) mContext).setResult(Activity.RESULT_OK, data);
                        ((AppCompatActivity) mContext).finish();
                    } else {
                        String pk_prescript = mMbGyRightAdapter.getItem(position).getPk_prescript();
                        // Outside type 1 the activity stays open, and the presenter saves the
                        // template by its pk_prescript.
                        mPresenter.saveToPersonalPrescript(pk_prescript);
                    }
                    break;
                case R.id.tv_sq:
                    // Toggles the row's isSq flag and redraws only that row.
                    mMbGyRightAdapter.getItem(position).setSq(!mMbGyRightAdapter.getItem(position).isSq());
                    mMbGyRightAdapter.notifyItemChanged(position);
                    break;
            }
        });
        // Requests the left list. It arrives through result with type 1.
        mPresenter.getLeftList();
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more uses mPage as it stands. For example, after a full first page of 20
                // rows mPage is 2, so page 2 is requested.
                mPresenter.getRightList(mPrescript, mEfficacy, mPage, mRow, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull-to-refresh reloads page 1 without the dialog, because the refresh header
                // already shows progress.
                loadList(false);
            }
        });
        // The first right-list request asks for page 1 with a dialog, using the initial "~"
        // efficacy and an empty search.
        mPresenter.getRightList(mPrescript, mEfficacy, mPage, mRow, true);
    }

    /**
     * 刷新列表
     * @param showDialog
     */
    private void loadList(boolean showDialog) {
        // A reload always starts from page 1 and re-enables load-more, which an earlier short or
        // empty page may have turned off.
        mPage = 1;
        mRefreshLayout.setEnableLoadMore(true);
        mPresenter.getRightList(mPrescript, mEfficacy, mPage, mRow, showDialog);
    }

    @Override
    public void result(int type, Object res) {
        switch (type) {
            case 1:
                // Type 1 results are appended to mRes before the adapter is given the list again.
                List<MbGyParent> mbGyParentList = (List<MbGyParent>) res;
                mRes.addAll(mbGyParentList);
                mMbGyLeftAdapter.setNewData(mRes);
                break;
            case 2:
                setList((List<OfficalRight>) res);
                break;
        }
    }

    /**
     * True only between onResume and onPause, so only the visible page reacts to search messages.
     */
    private boolean mIsResume;

    /**
     * Only type 1 search messages apply here; the efficacy comes from this page's own left list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EMsg msg) {
        // A message that arrives while the page is not resumed is dropped, not saved for later.
        if (!mIsResume) {
            return;
        }
        if (msg.getType() == 1) {
            mPrescript = msg.getPrescript();
            loadList(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mIsResume = true;
        // The isRegistered check avoids a double registration, which EventBus rejects with an
        // exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsResume = false;
        // Unregistering in onPause means that search messages posted while another tab is shown
        // never reach this page.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    private void setList(List<OfficalRight> res) {
        // Stops the refresh header whichever branch runs.
        mRefreshLayout.finishRefresh();
        // Page 1 replaces the right list, and later pages append to it.
        if (mPage == 1) {
            if (res != null && res.size() > 0) {
                mMbGyRightAdapter.setNewData(res);
                // For example, 12 rows is fewer than 20, so load-more is turned off. A full page
                // of 20 rows leaves it on.
                if (res.size() < mRow) {
                    mRefreshLayout.setEnableLoadMore(false);//完全加载数据后禁止加载
                } else {
                    mRefreshLayout.setEnableLoadMore(true);
                }
                // Clears a no-more-data state left over from an earlier list.
                mRefreshLayout.setNoMoreData(false);
            } else {
                // An empty first page empties the list and turns load-more off.
                mMbGyRightAdapter.setNewData(null);
                mRefreshLayout.setEnableLoadMore(false);
            }
            mRefreshLayout.finishRefresh();
            // mPage becomes 2 even after an empty first page.
            mPage++;
        } else {
            if (res != null && res.size() > 0) {
                // A non-empty later page is appended, the load-more footer is closed, and the next
                // page number is readied.
                mMbGyRightAdapter.addData(res);
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setNoMoreData(false);
                mPage++;
            } else {
                // An empty later page ends loading in the no-more state without advancing mPage,
                // until page 1 is loaded again.
                mRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        }
    }
}
