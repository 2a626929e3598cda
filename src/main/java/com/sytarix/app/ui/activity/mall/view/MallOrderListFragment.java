/*
 * Shows one paged list of mall orders, filtered by the status string given to newInstance, inside
 * a pull-to-refresh layout. initData and pull-to-refresh reset mPageNum to 1 and ask the presenter
 * for a page of PAGE_SIZE rows. The presenter answers through result, and its type code selects
 * page handling (0 or 7), a reload from page 1 (2) or a fresh initData (6). mPageNum is the state
 * these paths share: result advances it after the first page and after each non-empty later page,
 * so the next load-more requests the following page. Tapping a row opens MallOrderDetailActivity,
 * the copy control puts the order id on the clipboard, and a long press asks to confirm removal.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.mall.adapter.MallOrderListAdapter;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderPageQueryBean;
import com.sytarix.app.ui.activity.mall.presenter.MallOrderListPresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

public class MallOrderListFragment extends BaseFragment<MallOrderListPresenter> {
  private final String TAG = getClass().getSimpleName();

  @BindView(R.id.refreshLayout) SmartRefreshLayout mRefreshLayout;
  @BindView(R.id.recyclerView) RecyclerView mRecyclerView;
  @BindView(R.id.ll_empty) LinearLayout mLlEmpty;

  /**
   * This is the next page number to request. While it is 1, the next page result replaces the
   * adapter's data instead of appending to it.
   */
  private int mPageNum = 1;
  /**
   * Rows requested per page. A first page shorter than this turns load-more off, because no
   * further page is expected.
   */
  private final int PAGE_SIZE = 100;

  private MallOrderListAdapter mMallOrderListAdapter = new MallOrderListAdapter();

  /**
   * The status string is stored under "orderStatus". Every list request and every detail launch
   * reads that key back from the arguments.
   */
  public static MallOrderListFragment newInstance(String title) {
    MallOrderListFragment mallOrderListFragment = new MallOrderListFragment();
    Bundle bundle = new Bundle();
    bundle.putString("orderStatus", title);
    mallOrderListFragment.setArguments(bundle);
    return mallOrderListFragment;
  }

  @Override protected int getLayoutId() {
    return R.layout.fragment_mall_order_list;
  }

  @Override protected MallOrderListPresenter createPresenter() {
    return new MallOrderListPresenter(getActivity());
  }

  @Override public void initParams() {
    super.initParams();

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
    mRecyclerView.setAdapter(mMallOrderListAdapter);
    mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
      // Load-more reuses mPageNum as result last left it. Only result advances the page, and only
      // when a page actually arrives.
      @Override public void onLoadMore(RefreshLayout refreshLayout) {
        mPresenter.getOrderList(getArguments().getString("orderStatus"), mPageNum, PAGE_SIZE);
      }

      // Resetting to 1 makes the reply replace the list. Load-more is turned back on in case a
      // short or empty page had turned it off.
      @Override public void onRefresh(RefreshLayout refreshLayout) {
        mPageNum = 1;
        mRefreshLayout.setEnableLoadMore(true);
        mPresenter.getOrderList(getArguments().getString("orderStatus"), mPageNum, PAGE_SIZE);
      }
    });
    mMallOrderListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the copy-id child view is handled, and clicks on any other child view are ignored.
        // The toast is shown before the copy is made.
        if (view.getId() == R.id.tv_copy_order_id) {
          ToastUtils.showToast(getActivity(), "复制成功");
          ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
          // The id of the item at the clicked position is placed on the clipboard as plain text.
          ClipData mClipData = ClipData.newPlainText("Label", ((ProductOrderItemBean) adapter.getItem(position)).id);
          // 将ClipData内容放到系统剪贴板里。
          cm.setPrimaryClip(mClipData);
        }
      }
    });
    mMallOrderListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (adapter instanceof MallOrderListAdapter) {
          Intent intent = new Intent(getActivity(), MallOrderDetailActivity.class);
          // The row's order id and this tab's status string are both passed to the detail screen
          // as extras.
          intent.putExtra("order_id", mMallOrderListAdapter.getData().get(position).id);
          intent.putExtra("order_status", getArguments().getString("orderStatus"));
          startActivity(intent);
        }
      }
    });
    mMallOrderListAdapter.setOnItemLongClickListener(new BaseQuickAdapter.OnItemLongClickListener() {
      @Override
      public boolean onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

        // Any exception while building or showing the dialog is caught. The long press is still
        // reported as handled.
        try {

          CommonDialog commonDialog = new CommonDialog(getActivity());
          commonDialog.setShowEdit(false);
          commonDialog.setTitle("确认删除该订单吗？");
          commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override public void onPositiveClick() {

              // The removal request uses the id of the row that was long-pressed, read when the
              // positive button is clicked.
              mPresenter.productOrderRemove(
                      ((ProductOrderItemBean) baseQuickAdapter.getItem(i)).id);
            }

            @Override public void onNegtiveClick() {

            }
          });
          commonDialog.show();

        } catch (Exception e) {
        }

        // Returning true consumes the long press, so the same press does not also fire the row's
        // click.
        return true;
      }
    });
  }

  /**
   * This is called again from result for type 6, so it always restarts from page 1. The null check
   * covers a call made before the refresh layout is bound.
   */
  @Override public void initData() {
    super.initData();
    mPageNum = 1;
    if (mRefreshLayout != null) {
      mRefreshLayout.setEnableLoadMore(true);//启用上拉加载功能
    }
    mPresenter.getOrderList(getArguments().getString("orderStatus"), mPageNum, PAGE_SIZE);
  }

  @Override public void result(int mType, Object obj) {
    super.result(mType, obj);
    if (mType == 0) {
      // The response object's string form is parsed as JSON, and its records field is the page of
      // orders.
      ProductOrderPageQueryBean productOrderPageQueryBean =
              JsonUtil.toBean(obj.toString(), ProductOrderPageQueryBean.class);
      List<ProductOrderItemBean> newList = productOrderPageQueryBean.records;
      // For example, a first page of 37 records replaces the list, turns load-more off because 37
      // is less than 100, hides the empty view and sets mPageNum to 2. A first page of 100 rows
      // keeps load-more on, so the next pull asks for page 2.
      if (mPageNum == 1) {
        mMallOrderListAdapter.setNewData(newList);
        if (newList != null && newList.size() > 0) {
          if (newList.size() < PAGE_SIZE) {
            mRefreshLayout.setEnableLoadMore(false);
          } else {
            mRefreshLayout.setEnableLoadMore(true);//启用上拉加载功能
          }
          mRefreshLayout.setNoMoreData(false);
          mLlEmpty.setVisibility(View.GONE);
        } else {
          // An empty or null first page shows the empty view and a toast and disables load-more.
          // mPageNum still moves to 2.
          mLlEmpty.setVisibility(View.VISIBLE);
          ToastUtils.showToast(getActivity(), "暂无数据！");
          mRefreshLayout.setEnableLoadMore(false);
        }
        mRefreshLayout.finishRefresh();
        mPageNum++;
      } else {
        if (newList != null && newList.size() > 0) {
          // A non-empty later page is appended to the list, the load-more animation is ended and
          // the page number is advanced.
          mMallOrderListAdapter.addData(newList);
          mRefreshLayout.finishLoadMore();
          mRefreshLayout.setNoMoreData(false);
          mPageNum++;
        } else {
          // An empty later page ends the load-more animation, leaves mPageNum unchanged and marks
          // the list as having no more data until the next refresh.
          mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      }
    } else if (mType == 7) {
      ProductOrderPageQueryBean productOrderPageQueryBean = JsonUtil.toBean(obj.toString(), ProductOrderPageQueryBean.class);
      List<ProductOrderItemBean> newList = productOrderPageQueryBean.records;
      if (mPageNum == 1) {
        // Unlike type 0, the adapter is replaced only when rows arrived. An empty first page here
        // leaves the old rows in place behind the empty view.
        if (newList != null && newList.size() > 0) {
          mMallOrderListAdapter.setNewData(newList);
          if (newList.size() < PAGE_SIZE) {
            mRefreshLayout.setEnableLoadMore(false);
          } else {
            mRefreshLayout.setEnableLoadMore(true);//启用上拉加载功能
          }
          mRefreshLayout.setNoMoreData(false);
          mLlEmpty.setVisibility(View.GONE);
        } else {
          mLlEmpty.setVisibility(View.VISIBLE);
          ToastUtils.showToast(getActivity(), "暂无数据！");
          mRefreshLayout.setEnableLoadMore(false);
        }
        mRefreshLayout.finishRefresh();
        mPageNum++;
      } else {
        if (newList != null && newList.size() > 0) {
          mMallOrderListAdapter.addData(newList);
          mRefreshLayout.finishLoadMore();
          mRefreshLayout.setNoMoreData(false);
          mPageNum++;
        } else {
          mRefreshLayout.finishLoadMoreWithNoMoreData();
        }
      }
    } else if (mType == 2) {
      // This reloads the list from page 1 directly, without the null check that initData performs.
      mPageNum = 1;
      mRefreshLayout.setEnableLoadMore(true);
      mPresenter.getOrderList(getArguments().getString("orderStatus"), mPageNum, PAGE_SIZE);
    } else if (mType == 6) {
      initData();
    }
  }
}
