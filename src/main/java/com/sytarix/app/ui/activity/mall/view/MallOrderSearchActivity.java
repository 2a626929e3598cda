/*
 * Order search screen. A text watcher keeps mSearchKey current, and a search starts from the
 * keyboard's search action, the search button, pull-to-refresh or load-more; each of these calls
 * the presenter's searchOrderList. A numeric key is sent as an order number and any other key as
 * keywords. The presenter answers through result, which fills or appends to the adapter and
 * advances mPageNum, so that counter is shared between the request paths and the response handler.
 * Tapping a row opens the order detail screen, and a copy button puts the order id on the
 * clipboard.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.adapter.MallOrderListAdapter;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderPageQueryBean;
import com.sytarix.app.ui.activity.mall.presenter.MallOrderListPresenter;
import com.sytarix.app.utils.NumberUtil;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

/**
 * @Description: 订单搜索页面
 */
public class MallOrderSearchActivity extends BaseActivity<MallOrderListPresenter> {

    private final String TAG = this.getClass().getSimpleName();
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;

    /**
     * Next page to request. Each new search resets it to 1, and result raises it after page 1 and
     * after each non-empty later page, so it already points past the last page loaded.
     */
    private int mPageNum = 1;
    private final int PAGE_SIZE = 10;
    /**
     * Trimmed text of the search field, updated by the watcher on every edit.
     */
    private String mSearchKey = "";
    private MallOrderListAdapter mMallOrderListAdapter = new MallOrderListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_search;
    }

    @Override
    protected MallOrderListPresenter createPresenter() {
        return new MallOrderListPresenter(this);
    }


    @Override
    public void initParams() {
        super.initParams();
        setTitle("订单搜索");

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mMallOrderListAdapter);
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // result raised mPageNum after the previous page, so this asks for the next one;
                // for example, after page 1 it is 2.
                if (NumberUtil.isNumeric(mSearchKey)) {
                    //搜索的是商品订单号
                    mPresenter.searchOrderList(mSearchKey, "", mPageNum, PAGE_SIZE);

                } else {
                    //按关键字搜索
                    mPresenter.searchOrderList("", mSearchKey, mPageNum, PAGE_SIZE);
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh restarts from page 1 and turns load-more back on, since result may
                // have turned it off after a short page.
                mPageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                if (NumberUtil.isNumeric(mSearchKey)) {
                    //搜索的是商品订单号
                    mPresenter.searchOrderList(mSearchKey, "", mPageNum, PAGE_SIZE);

                } else {
                    //按关键字搜索
                    mPresenter.searchOrderList("", mSearchKey, mPageNum, PAGE_SIZE);
                }
            }
        });
        // Only the copy button is handled, and the toast is shown before the clip is written.
        mMallOrderListAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_copy_order_id:
                    //复制订单号
                    ToastUtils.showToast(MallOrderSearchActivity.this, "复制成功");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    ClipData mClipData = ClipData.newPlainText("Label", ((ProductOrderItemBean) adapter.getItem(position)).id);
                    cm.setPrimaryClip(mClipData);
                    break;
                default:
                    break;
            }
        });

        mMallOrderListAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter instanceof MallOrderListAdapter) {
                Intent intent = new Intent(MallOrderSearchActivity.this, MallOrderDetailActivity.class);
                // Passes the tapped row's id to the detail screen under the extra key order_id.
                intent.putExtra("order_id", mMallOrderListAdapter.getData().get(position).id);
                startActivity(intent);
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                LogUtils.e(TAG, "onTextChanged,keywords == " + s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                //输入文本后调用
                mSearchKey = s.toString().trim();
                LogUtils.e(TAG, "afterTextChanged,keywords == " + mSearchKey);
                if (TextUtils.isEmpty(mSearchKey)) {
                    ivClearSearch.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; returning false for other actions lets the
                // default editor handling run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etSearch.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // Unlike the search button, this path sends the key without the empty check or
                    // the length check.
                    mPageNum = 1;
                    if (NumberUtil.isNumeric(mSearchKey)) {
                        //搜索的是商品订单号
                        mPresenter.searchOrderList(mSearchKey, "", mPageNum, PAGE_SIZE);

                    } else {
                        //按关键字搜索
                        mPresenter.searchOrderList("", mSearchKey, mPageNum, PAGE_SIZE);
                    }
                    return true;
                }
                return false;
            }
        });

    }


    @OnClick({R.id.iv_clear_search, R.id.tv_search_now})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.iv_clear_search:
                // Clearing the text fires the watcher, which empties mSearchKey and hides this
                // icon.
                etSearch.setText("");
                break;
            case R.id.tv_search_now:
                if (TextUtils.isEmpty(mSearchKey)) {
                    ToastUtils.showToast(MallOrderSearchActivity.this, "请输入商品名称或者订单号！");
                    return;
                }
                mPageNum = 1;
                if (NumberUtil.isNumeric(mSearchKey)) {
                    //根据订单号搜索，判断是否是订单格式
                    //19位订单号
                    if (mSearchKey.length() > 19) {
                        ToastUtils.showToast(MallOrderSearchActivity.this, "输入的订单号不对！");
                        return;
                    }
                    //搜索的是商品订单号
                    mPresenter.searchOrderList(mSearchKey, "", mPageNum, PAGE_SIZE);

                } else {
                    //按关键字搜索
                    mPresenter.searchOrderList("", mSearchKey, mPageNum, PAGE_SIZE);
                }
                break;
        }
    }

    @Override
    public void result(int event, Object data) {
        super.result(event, data);
        // Only event 0, the order-list response, is handled. data is parsed as a JSON page whose
        // records are the orders.
        if (event == 0) {
            //订单列表
            ProductOrderPageQueryBean bean = JsonUtil.toBean(data.toString(), ProductOrderPageQueryBean.class);
            List<ProductOrderItemBean> orderList = bean.records;
            // mPageNum is 1 only after a fresh search or a refresh, so this branch replaces the
            // list and later pages append to it.
            if (mPageNum == 1) {
                if (orderList != null && orderList.size() > 0) {
                    mMallOrderListAdapter.setNewData(orderList);
                    // A first page shorter than PAGE_SIZE means no more pages exist, so load-more
                    // is turned off; for example, 7 records against a PAGE_SIZE of 10.
                    if (orderList.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }
                    mRefreshLayout.setNoMoreData(false);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    // An empty first page hides the list and shows the no-data toast.
                    mRecyclerView.setVisibility(View.GONE);
                    ToastUtils.showToast(MallOrderSearchActivity.this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                // Raised whether or not page 1 had records; in the empty case load-more is already
                // off.
                mPageNum++;
            } else {
                if (orderList != null && orderList.size() > 0) {
                    mMallOrderListAdapter.addData(orderList);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    // An empty later page ends paging and leaves mPageNum unchanged.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        }
    }
}
