/*
 * Shows one tab of orders, filtered by the status code given to newInstance, in a pull-to-refresh
 * list loaded five rows per page. initData reads the status and asks the presenter for page 1. The
 * presenter answers through result(), where flag 0 carries a page of PatientPrescribeRecord rows
 * and flags 2 and 7 start a reload from page 1. A tap on a row opens a review or detail screen
 * chosen by its status code. Taps on a row's buttons pay, send a reminder, cancel, refund, restore
 * or show delivery tracking.
 */
package com.sytarix.app.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientPrescribeRecord;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.CustomizationReviewActivity;
import com.sytarix.app.ui.activity.OrderDetailActivity;
import com.sytarix.app.ui.activity.PaymentActivity;
import com.sytarix.app.ui.activity.TakePhotoReviewActivity;
import com.sytarix.app.ui.activity.WebActivity;
import com.sytarix.app.ui.adapter.OrderListAdapter;
import com.sytarix.app.ui.presenter.OrderPresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

/**
 * Description : 订单列表
 */
public class OrderListFragment extends BaseFragment<OrderPresenter> {

    private final String             TAG           = getClass().getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView     mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    /**
     * Next page to request. A value of 1 means the response replaces the list, and any higher
     * value means it is appended. It advances only after a page has been handled.
     */
    private       int      mPageNum      = 1;
    /**
     * Also serves as the short-page threshold: fewer than 5 rows on page 1 switches loading more
     * off.
     */
    private final int      PAGE_SIZE     = 5;
    /**
     * Empty until initData copies the tab's status from the arguments; the value "50" turns the
     * cancel button into a restore button.
     */
    private       String   mOrderStatus  = "";
    /**
     * The single adapter for this fragment, created with it and kept across reloads.
     */
    private OrderListAdapter mAdapter        = new OrderListAdapter();

    public OrderListFragment() {
    }

    public static OrderListFragment newInstance(String orderVO) {
        OrderListFragment fragment = new OrderListFragment();
        Bundle args = new Bundle();
        args.putString("orderStatus", orderVO);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(getActivity());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_list;
    }


    @Override
    public void initParams() {
        super.initParams();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAdapter);
        // Loading more reuses mPageNum, which already points past the last page shown. Refresh
        // resets to page 1 and switches loading more back on, since a short last page may have
        // turned it off.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                //上拉加载更多
                mPresenter.loadOrderList(mOrderStatus, mPageNum, PAGE_SIZE, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.loadOrderList(mOrderStatus, mPageNum, PAGE_SIZE, false);
            }
        });

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.tv_payment) {//付款
                    // An intpayer of 0 sends a reminder with the order's send type; any other
                    // value opens the payment screen for the order and patient.
                    if (mAdapter.getData().get(position).getIntpayer() == 0) {
                        mPresenter.remindPayment(mAdapter.getData().get(position).getPk_prescribe(),mAdapter.getData().get(position).getSendType());
                    } else {
                        startActivity(PaymentActivity.newIntent(mContext,mAdapter.getData().get(position).getPk_prescribe(),mAdapter.getData().get(position).getPatient()));
                    }
                }
                if (view.getId() == R.id.tv_cancel_order) {//恢复、取消或退款订单
                    // In the "50" tab the same button restores the order once the user confirms.
                    // The presenter's answer comes back as flag 7, which reloads the list. The
                    // return keeps the cancel and refund rules below from running for this tab.
                    if (mOrderStatus.equals("50")) {
                        try {
                            String pk_prescribe = mAdapter.getData().get(position).getPk_prescribe();
                            String unixtimestamp = mAdapter.getData().get(position)
                                    .getUnixtimestamp();
                            CommonDialog commonDialog = new CommonDialog(mContext);
                            commonDialog.setShowEdit(false);
                            commonDialog.setTitle("确认恢复订单吗？");
                            commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                                @Override
                                public void onPositiveClick() {
                                    mPresenter.uneffective(pk_prescribe, unixtimestamp, true);
                                }

                                @Override
                                public void onNegtiveClick() {
                                }
                            });
                            commonDialog.show();
                        } catch (Exception e) {
                        }
                        return;
                    }

                    // Outside the "50" tab, status "10" or "20" cancels the order and "30" asks
                    // for a refund, each sent with the row's key and timestamp; any other code
                    // does nothing.
                    String fsflag_code = mAdapter.getData().get(position).getFsflag_code();
                    if ("10".equals(fsflag_code) || "20".equals(fsflag_code)) {
                        mPresenter.crderCancel(mAdapter.getData().get(position).getPk_prescribe(),
                                mAdapter.getData().get(position).getUnixtimestamp());
                    }
                    if ("30".equals(fsflag_code)) {
                        mPresenter.refundOrder(mAdapter.getData().get(position).getPk_prescribe(), mAdapter.getData().get(position).getUnixtimestamp());
                    }
                }
                if (view.getId() == R.id.tv_express) {//物流信息
                    // Opens a web page built from the row's express code, titled for delivery
                    // tracking.
                    WebActivity.start(mContext,"https://api.shop.example/Kuaidi/Route-none-"+ mAdapter.getData().get(position).getExpress_code(),"物流信息");
                }
            }
        });


        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Status "00" opens a review result screen chosen by bill type: "Photo" opens the
                // photo review, and anything else opens the customization review. Every other
                // listed code opens the order detail, and a code not listed does nothing.
                String state = mAdapter.getData().get(position).getFsflag_code();
                String fsflag = mAdapter.getData().get(position).getBilltype();
                switch (state) {
                    case "00":
                        String pk_prescribe = mAdapter.getData().get(position).getPk_prescribe();
                        //拍照复诊的单据
                        if (fsflag.equals("Photo")) {
                            //跳转到拍照复诊问诊结果页
                            Intent intent = TakePhotoReviewActivity.newIntent(getActivity(),pk_prescribe);
                            startActivity(intent);
                        }else{
                            //跳转到保存问诊结果页
                            Intent intent = CustomizationReviewActivity.newIntent(getActivity(),pk_prescribe);
                            startActivity(intent);
                        }

                        break;

                    case "10":
                        gotoOrderDetail(position);
                        break;

                    case "20":
                    case "21":
                        gotoOrderDetail(position);
                        break;

                    case "30":
                    case "31":
                    case "32":
                        gotoOrderDetail(position);
                        break;

                    case "40":
                    case "49":
                        gotoOrderDetail(position);
                        break;

                    case "99":
                        gotoOrderDetail(position);
                        break;

                }

            }
        });

    }

    //详情
    private void gotoOrderDetail(int position) {
        // The detail screen receives only the row's pk_prescribe.
        startActivity(OrderDetailActivity.newIntent(getActivity(),mAdapter.getData().get(position).getPk_prescribe()));
    }

    @Override
    public void initData() {
        super.initData();
        // The arguments must exist, as newInstance provides. Paging restarts at 1, and loading
        // more is re-enabled only if the refresh layout is already bound.
        mOrderStatus = getArguments().getString("orderStatus");
        mPageNum = 1;
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
        }
        mPresenter.loadOrderList(mOrderStatus, mPageNum, PAGE_SIZE, true);
    }

    @Override
    public void result(int flag, Object obj) {
        // The base class is given every result before the flags below are handled.
        super.result(flag, obj);



        switch (flag) {
            case 0:
                List<PatientPrescribeRecord> data = (List<PatientPrescribeRecord>) obj;

                // Example: page 1 with 5 rows fills the list, keeps loading more on and sets
                // mPageNum to 2; with 3 rows, loading more is switched off. An empty or null page
                // is still handed to the adapter, a no-data toast is shown, and mPageNum advances
                // even so.
                if (mPageNum == 1) {
                    if (data != null && data.size() > 0) {
                        mAdapter.setNewData(data);
                        if (data.size() < PAGE_SIZE) {
                            //设置是否开启加载更多功能
                            mRefreshLayout.setEnableLoadMore(false);
                        } else {
                            mRefreshLayout.setEnableLoadMore(true);
                        }
                        mRefreshLayout.setNoMoreData(false);
                    } else {
                        mAdapter.setNewData(data);
                        ToastUtils.showToast(getActivity(),"暂无数据！");
                        mRefreshLayout.setEnableLoadMore(false);
                    }
                    mRefreshLayout.finishRefresh();
                    mPageNum++;
                } else {
                    // Later pages are appended, and the counter advances only when rows arrive.
                    // An empty page marks the list as having no more data until the next refresh.
                    if (data != null && data.size() > 0) {
                        mAdapter.addData(data);
                        mRefreshLayout.finishLoadMore();
                        mRefreshLayout.setNoMoreData(false);
                        mPageNum++;
                    } else {
                        mRefreshLayout.finishLoadMoreWithNoMoreData();
                    }
                }
                break;

            // Flags 2 and 7 both restart from page 1 with loading more switched on.
            case 2://重新加载列表
                mPageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.loadOrderList(mOrderStatus, mPageNum, PAGE_SIZE, true);
                break;

            // Flag 7 answers a restore confirmed in the "50" tab and tells the user before
            // reloading.
            case 7:
                ToastUtils.showToast(mContext, "订单已恢复");
                mPageNum = 1;
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.loadOrderList(mOrderStatus, mPageNum, PAGE_SIZE, true);
                break;
        }
    }

}
