/*
 * Shows a paged list of BingLiBean records from BingLiPresenter, with pull-to-refresh, load-more,
 * keyword search, a bottom sheet for adding, and long-press deletion. Every query goes through
 * caseQueryList, and the data comes back asynchronously in result. result decides whether to
 * replace or append by checking mPageNum, so any new query must set mPageNum to 1 first. mKeyword
 * decides which caseQueryList overload load-more calls, so paging stays within the current search.
 * A deletion or a successful return from an add screen reloads the unfiltered list through
 * initData.
 */
package com.sytarix.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.BingLiBean;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.BingLiListAdapter;
import com.sytarix.app.ui.presenter.BingLiPresenter;
import com.sytarix.app.view.BottomDialogView;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class BingLiListActivity extends BaseActivity<BingLiPresenter> {

    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    @BindView(R.id.ll_empty)
    LinearLayout mLlEmpty;

    @BindView(R.id.et_search)
    EditText mEtSearch;

    @BindView(R.id.iv_clear_search)
    ImageView mIvClearSearch;

    /**
     * Next page to request. After a page arrives, result increments it, so load-more asks for the
     * following page. For example, after the first page of 20 items it is 2.
     */
    private int mPageNum = 1;
    /**
     * Keyword of the current search, or null when the list is unfiltered.
     */
    private String mKeyword;
    /**
     * A first page with fewer items than this disables load-more, because it is taken to be the
     * whole list.
     */
    private final int PAGE_SIZE = 20;

    private BingLiListAdapter mBingLiListAdapter = new BingLiListAdapter();
    /**
     * Built on the first right click with the layout inflated during that call, then reused and
     * shown again on later clicks.
     */
    private BottomDialogView mBottomDialogView;

    @Override
    protected BingLiPresenter createPresenter() {
        return new BingLiPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bing_li_list;
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        super.onRightClick();
        View layout = LayoutInflater.from(BingLiListActivity.this).inflate(R.layout.layout_add_bing_li_bottom, null, false);
        layout.findViewById(R.id.tv_used).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomDialogView != null) {
                    mBottomDialogView.dismiss();
                }
                // Request code 100 is handled in onActivityResult, which reloads the list when the
                // result is OK and carries data.
                startActivityForResult(new Intent(BingLiListActivity.this, OrderSearchActivity.class), 100);
            }
        });

        layout.findViewById(R.id.tv_new).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomDialogView != null) {
                    mBottomDialogView.dismiss();
                }
                startActivityForResult(new Intent(BingLiListActivity.this, AddBingLiActivity.class), 100);
            }
        });

        if (mBottomDialogView == null) {
            mBottomDialogView = new BottomDialogView(this, R.style.BottomWhiteDialogStyle, layout);
        }

        if (mBottomDialogView != null) {
            mBottomDialogView.show();
        }
    }

    /**
     * Restarts the unfiltered list from page 1. It runs at startup, after result code 1 and after
     * a successful add. Clearing mKeyword makes later load-more calls use the overload without a
     * keyword.
     */
    private void initData() {
        mPageNum = 1;
        mKeyword = null;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPresenter.caseQueryList(mPageNum, PAGE_SIZE);
    }

    @Override
    public void initParams() {
        super.initParams();

        setTitle("病例列表");
        setRightText("新增");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBingLiListAdapter);

        initData();

        // Load-more sends the mPageNum that result has already advanced. It passes the keyword
        // only while a search is active, so paging continues within the same filtered results.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                if (mKeyword == null) {
                    mPresenter.caseQueryList(mPageNum, PAGE_SIZE);
                } else {
                    mPresenter.caseQueryList(mPageNum, PAGE_SIZE, mKeyword);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                // Refresh drops any active search and reloads from page 1. Text left in the search
                // box is not applied again.
                mPageNum = 1;
                mKeyword = null;
                mRefreshLayout.setEnableLoadMore(true);

                mPresenter.caseQueryList(mPageNum, PAGE_SIZE);
            }
        });


        mBingLiListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The clicked item's id is passed to the detail screen under the extra key
                // "bingLiId".
                BingLiBean bean = (BingLiBean) adapter.getItem(position);

                Intent intent = new Intent(BingLiListActivity.this, BingLiDetailActivity.class);
                intent.putExtra("bingLiId", bean.id);
                startActivity(intent);


            }
        });

        mBingLiListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                try {
                    CommonDialog dialog = new CommonDialog(BingLiListActivity.this);
                    dialog.setShowEdit(false);
                    dialog.setTitle("确认删除该病例吗？");
                    dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {

                            // The single clicked id is wrapped in a list because batchRemove takes
                            // a list.
                            List<String> ids = new ArrayList<>();

                            ids.add(((BingLiBean) baseQuickAdapter.getItem(i)).id);

                            mPresenter.batchRemove(ids);

                        }

                        @Override
                        public void onNegtiveClick() {
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                }
                // Returning true consumes the long press, so the item click listener does not also
                // open the detail screen.
                return true;
            }
        });


        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable edit) {
                // Blank input shows no clear icon. Trimming means text made only of spaces also
                // hides it.
                if (TextUtils.isEmpty(edit.toString().trim())) {
                    mIvClearSearch.setVisibility(View.GONE);
                } else {
                    mIvClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        //设置输入键盘上的搜索按钮
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled. Other actions return false, so
                // their default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {

                    // HideKeyboard
                    ((InputMethodManager) mEtSearch.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                            getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);


                    // Resetting to page 1 makes result replace the list rather than append to it.
                    // The keyword is stored untrimmed, and an empty box gives an empty, non-null
                    // keyword, so load-more keeps using the keyword overload.
                    mPageNum = 1;
                    mKeyword = mEtSearch.getText().toString();

                    mPresenter.caseQueryList(mPageNum, PAGE_SIZE, mKeyword);

                    return true;
                }
                return false;
            }
        });

    }

    @OnClick({R.id.iv_clear_search, R.id.tv_search_now})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.iv_clear_search:
                // Clearing the text hides the icon through afterTextChanged. It does not reset
                // mKeyword or reload the list.
                mEtSearch.setText("");
                break;
            case R.id.tv_search_now:
                mPageNum = 1;
                mKeyword = mEtSearch.getText().toString();
                mPresenter.caseQueryList(mPageNum, PAGE_SIZE, mKeyword);
                break;
        }
    }

    @Override
    public void result(int what, Object o) {
        super.result(what, o);
        // Code 0 carries a page of records as JSON text, which is parsed into a list of
        // BingLiBean.
        if (what == 0) {
            List<BingLiBean> bean = JsonUtil.fromJson(o.toString(), BingLiBean.class);

            // A first page replaces the adapter contents. With 20 items, load-more stays enabled
            // and mPageNum becomes 2. With 7 items, load-more is disabled.
            if (mPageNum == 1) {
                mBingLiListAdapter.setNewData(bean);

                if (bean != null && bean.size() > 0) {
                    if (bean.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                    mLlEmpty.setVisibility(View.GONE);
                } else {
                    // An empty first page shows the empty view and a toast and disables load-more.
                    // mPageNum is still advanced to 2.
                    mLlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(BingLiListActivity.this, "暂无数据！");

                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                mPageNum++;
            } else {
                // An empty later page marks the footer as having no more data and does not advance
                // mPageNum, so any further load-more asks for the same page again. A short but
                // non-empty later page is appended without that mark.
                if (bean == null || bean.size() <= 0) {
                    //没有更多内容了
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                } else {
                    mBingLiListAdapter.addData(bean);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                }
            }
        }

        // Code 1 restarts the unfiltered list from page 1, dropping any search and appended pages.
        if(what == 1){
            initData();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Both launches in onRightClick use request code 100. Cancelled results, and results that
        // carry no intent, leave the list unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }

        if (requestCode == 100) {
            initData();
        }

    }
}
