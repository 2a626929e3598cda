/*
 * Shows a museum screen with a category list on the left and the same paged museum rows in two
 * places: a plain list on the right and a two-column staggered grid. The presenter answers through
 * result(). Flag 1 fills the categories, flag 2 delivers a page of rows, and -1 stops every
 * refresh or load animation. mPage, mPkCategories, mContain and mPersonal together make up each
 * row request, and setRightList replaces or appends rows depending on mPage. EventBus messages,
 * received between initParams and onDestroyView, change the search text, show or hide the grid, or
 * start reloads.
 */
package com.sytarix.app.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.EventFlag;
import com.sytarix.app.bean.Musenum;
import com.sytarix.app.bean.MusenumLeft;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.adapter.MusenumAllAdapter;
import com.sytarix.app.ui.adapter.MusenumRightAdapter;
import com.sytarix.app.ui.adapter.MusenumleftAdapter;
import com.sytarix.app.ui.presenter.MuseumPresenter;
import com.sytarix.app.view.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MusenumFragment extends BaseFragment<MuseumPresenter> {


    @BindView(R.id.rv_left)
    RecyclerView rvLeft;
    @BindView(R.id.rv_right)
    RecyclerView rvRight;
    @BindView(R.id.rv_all)
    RecyclerView rvAll;
    @BindView(R.id.refreshLayout_right)
    SmartRefreshLayout refreshLayoutRight;
    @BindView(R.id.refreshLayout_all)
    SmartRefreshLayout refreshLayoutAll;

    private MusenumleftAdapter mAdapterLeft;
    private MusenumRightAdapter mAdapterRight;
    private MusenumAllAdapter  mAdapterAll;
    /**
     * Number of the next page to ask for. It starts at 1 and is reset to 1 before any fresh load.
     * setRightList reads 1 as "replace the lists" rather than "append", and then advances it.
     */
    private int     mPage = 1;
    /**
     * Key of the selected category, taken from the tapped MusenumLeft. It stays null until a
     * category is tapped and is passed to getRight as it is.
     */
    private String  mPkCategories;
    /**
     * Search text set by EventBus flag 1 and sent with every row request; it is null until such an
     * event arrives.
     */
    private String  mContain;
    private boolean mPersonal;// 是否是“我的博物馆”
    private boolean mFromEnterActivity;

    public MusenumFragment() {
    }

    public static MusenumFragment newInstance(boolean personal,boolean fromEnterActivity) {
        MusenumFragment fragment = new MusenumFragment();
        Bundle args = new Bundle();
        args.putBoolean("personal", personal);
        args.putBoolean("fromEnterActivity", fromEnterActivity);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected MuseumPresenter createPresenter() {
        return new MuseumPresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_musenum;
    }


    /**
     * Flag -1 ends the refresh and load animations of both layouts so neither keeps spinning.
     * Flags 1 and 2 cast obj to the matching list type, so the presenter must send a List of
     * MusenumLeft or of Musenum with them.
     */
    @Override
    public void result(int flag, Object obj) {
        switch (flag) {
            case -1:
                refreshLayoutRight.finishRefresh();
                refreshLayoutRight.finishLoadMore();
                refreshLayoutAll.finishRefresh();
                refreshLayoutAll.finishLoadMore();
                break;
            case 1:
                List<MusenumLeft> data = (List) obj;
                setLeftList(data);
                break;
            case 2:
                List<Musenum> data2 = (List) obj;
                setRightList(data2);
                break;
        }
    }

    @Override
    public void initParams() {
        // Registration is guarded because EventBus refuses to register the same subscriber twice;
        // onDestroyView undoes it.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // getArguments() must be non-null, which newInstance ensures; a fragment built with the
        // bare constructor fails here.
        mPersonal = getArguments().getBoolean("personal", false);
        mFromEnterActivity = getArguments().getBoolean("fromEnterActivity", false);
        //个人博物馆页面隐藏掉二级分类
        rvLeft.setVisibility(mPersonal ? View.GONE : View.VISIBLE);
        rvLeft.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterLeft = new MusenumleftAdapter();
        rvLeft.setAdapter(mAdapterLeft);
        mAdapterLeft.setOnItemClickListener((adapter, view1, position) -> onItem(position));
        // Categories and the first page of rows are requested at once; on this first call the
        // category key and the search text are both null.
        mPresenter.getLeft();


        rvRight.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapterRight = new MusenumRightAdapter();
        rvRight.setAdapter(mAdapterRight);

        // Both refresh layouts share moreListener, and both adapters are filled from the same
        // responses, so pulling or loading more in either list updates both.
        refreshLayoutRight.setOnRefreshLoadMoreListener(moreListener);
        mPresenter.getRight(mPage, mPkCategories, mContain, mPersonal);




        refreshLayoutAll.setOnRefreshLoadMoreListener(moreListener);

        //采用瀑布流的方式，就是所谓的错列显示
        rvAll.setHasFixedSize(true);
        rvAll.setItemAnimator(null);
      final  StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL);
        // With GAP_HANDLING_NONE the layout manager does not close gaps on its own, which is why
        // the scroll listener below re-lays the spans.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        rvAll.setLayoutManager(layoutManager);
        //设置item间距
        rvAll.addItemDecoration(new StaggeredDividerItemDecoration(mContext, 10, 2));

        // 当items有空白多余时，动态更新整个span
        rvAll.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView view, int scrollState) {
                // One entry per span. When scrolling stops and either span shows position 1 as its
                // first fully visible item, the span assignments are dropped so the grid is laid
                // out afresh.
                int[] firstPosition = new int[2];
                layoutManager.findFirstCompletelyVisibleItemPositions(firstPosition);
                // 当不滚动时
                if (scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 判断首个可见的位置
                    // 然后重新计算span
                    if (firstPosition[0] == 1 || firstPosition[1] ==1){
                        layoutManager.invalidateSpanAssignments();
                    }
                }
            }
        });


        mAdapterAll = new MusenumAllAdapter();
        rvAll.setAdapter(mAdapterAll);
        // A tap on either row list sends that row, plus the two flags read from the arguments, to
        // the presenter. The position indexes the adapter's current data.
        mAdapterRight.setOnItemClickListener((adapter, view1, position) -> mPresenter.drugMuseumPkey(mAdapterRight.getData().get(position),mPersonal,mFromEnterActivity));

        mAdapterAll.setOnItemClickListener((adapter, view1, position) -> mPresenter.drugMuseumPkey(mAdapterAll.getData().get(position),mPersonal,mFromEnterActivity));

    }

    /**
     * A tap on the category that is already selected does nothing, so it does not trigger a
     * reload. Otherwise the first selected entry is cleared (at most one is expected), the tapped
     * one is marked, the right list is emptied at once, and page 1 of the new category is
     * requested. Only the right adapter is cleared here; the grid keeps its rows until
     * setRightList replaces them.
     */
    private void onItem(int position) {

        MusenumLeft data = mAdapterLeft.getData().get(position);
        if (data.isSelect()) {
            return;
        }

        for (int i = 0; i < mAdapterLeft.getData().size(); i++) {
            MusenumLeft data1 = mAdapterLeft.getData().get(i);
            if (data1.isSelect()) {
                data1.setSelect(false);
                mAdapterLeft.notifyItemChanged(i);
                break;
            }
        }

        mAdapterLeft.getData().get(position).setSelect(true);
        mAdapterLeft.notifyItemChanged(position);


        mAdapterRight.getData().clear();
        mAdapterRight.notifyDataSetChanged();

        mPkCategories = data.getPk_dic();
        mPage = 1;
        mPresenter.getRight(mPage, mPkCategories, mContain, mPersonal);

    }

    /**
     * A null or empty category response leaves the current list untouched.
     */
    private void setLeftList(List<MusenumLeft> data) {

        if (data != null && data.size() != 0) {
            mAdapterLeft.setNewData(data);
        }

    }

    private void setRightList(List<Musenum> data) {

        // Example: with mPage at 1 and 20 rows, both lists receive them, loading more stays on and
        // mPage becomes 2. With 12 rows, loading more is switched off, since a short page is taken
        // as the last. An empty first page clears both lists.
        if (mPage == 1) {
            if (data != null && data.size() > 0) {
                mAdapterRight.setNewData(data);
                // a copy: an adapter keeps the list it is given, and later pages are added to each
                mAdapterAll.setNewData(new ArrayList<>(data));
                if (data.size() < 20) {
                    //设置是否开启加载更多功能
                    refreshLayoutRight.setEnableLoadMore(false);
                    refreshLayoutAll.setEnableLoadMore(false);
                } else {
                    refreshLayoutRight.setEnableLoadMore(true);
                    refreshLayoutAll.setEnableLoadMore(true);
                }
                refreshLayoutRight.setNoMoreData(false);
                refreshLayoutAll.setNoMoreData(false);
            } else {
                mAdapterRight.setNewData(new ArrayList<>());
                mAdapterAll.setNewData(new ArrayList<>());
                refreshLayoutRight.setEnableLoadMore(false);
                refreshLayoutAll.setEnableLoadMore(false);
            }
            // Page 1 always ends the refresh and advances mPage, even when it came back empty.
            refreshLayoutRight.finishRefresh();
            refreshLayoutAll.finishRefresh();
            mPage++;
        } else {
            // Later pages are appended, and the counter advances only when rows arrive. An empty
            // page marks both lists as having no more data until page 1 is loaded again.
            if (data != null && data.size() > 0) {
                mAdapterRight.addData(data);
                mAdapterAll.addData(data);
                refreshLayoutRight.finishLoadMore();
                refreshLayoutRight.setNoMoreData(false);
                refreshLayoutAll.finishLoadMore();
                refreshLayoutAll.setNoMoreData(false);
                mPage++;
            } else {
                refreshLayoutRight.finishLoadMoreWithNoMoreData();
                refreshLayoutAll.finishLoadMoreWithNoMoreData();
            }
        }

    }


    //设置上拉下拉监听
    private OnRefreshLoadMoreListener moreListener = new OnRefreshLoadMoreListener() {
        @Override
        public void onLoadMore(RefreshLayout refreshlayout) {
            // mPage already points past the last loaded page, so loading more simply asks for it.
            mPresenter.getRight(mPage, mPkCategories, mContain, mPersonal);
        }

        @Override
        public void onRefresh(RefreshLayout refreshlayout) {

            // A pull resets to page 1, so setRightList then replaces both lists instead of
            // appending.
            mPage = 1;
            mPresenter.getRight(mPage, mPkCategories, mContain, mPersonal);
        }
    };

    /**
     * Runs on the main thread because the cases touch views or start loads that update adapters.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventFlag event) {
        switch (event.flag) {
            case 1:
                // Flag 1 carries new search text; rows restart at page 1 within the current
                // category.
                mContain = event.param;
                mPage = 1;
                mPresenter.getRight(mPage, mPkCategories, mContain, mPersonal);
                break;
            case 3://显示/隐藏全部
                // Only the param "0" shows the grid; any other value, null included, hides it.
                refreshLayoutAll.setVisibility("0".equals(event.param)?View.VISIBLE:View.GONE);
                break;
            case 4://重新刷新博物馆
                if (refreshLayoutRight != null) {
                    // autoRefresh goes through moreListener.onRefresh, so it reloads page 1 just
                    // as a pull would.
                    refreshLayoutRight.autoRefresh();
                }
                break;
            case 5://刷新分类和列表
            case 6:
                // Flags 5 and 6 reload the categories and page 1 of rows; the selected category
                // key is kept.
                mPresenter.getLeft();
                mPage = 1;
                mPresenter.getRight(mPage, mPkCategories, mContain, mPersonal);
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here stops event delivery once the views are gone, since the handlers use
        // the bound view fields.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
