/*
 * Shows a paged list of video consultation orders, lets the user filter it by a typed patient
 * keyword, and acts on single orders through a dialog, a phone call or the video screen. Requests
 * go out through the presenter, and type 0 responses come back to result(), which either replaces
 * the adapter data or appends to it depending on mPageNum. mPageNum, mSearchKey and mListKey are
 * shared by the refresh callbacks, the search button and result(). Typing only updates mSearchKey;
 * a list is requested at start, on refresh, on the search button, after a type 1 or 2 result, and
 * on a matching EventBus message. Calls need the call-phone permission, which is requested first
 * when it is missing.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;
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
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.outpatient.adapter.VideoOrderListAdapter;
import com.sytarix.app.ui.activity.outpatient.bean.AppointmentOrder;
import com.sytarix.app.ui.activity.outpatient.presenter.VideoOrderPresenter;
import com.sytarix.app.ui.activity.outpatient.view.VideoConsultationDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 视频问诊列表管理
 */
public class VideoListManageActivity extends BaseActivity<VideoOrderPresenter> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * These views are assigned by VideoListManageActivity_ViewBinding and are set to null again
     * when that binding is unbound.
     */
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
     * 当前页
     */
    private int mPageNum = 1;
    /**
     * 每页条数
     */
    private final int mPageSize = 100;
    /**
     * 查询关键字
     */
    private String mSearchKey;
    /**
     * Keyword of the list currently shown; empty for the unfiltered list.
     */
    private String mListKey;
    /**
     * 拨打电话权限请求码
     */
    private final int CALL_PHONE_REQUEST_CODE = 10001;

    /**
     * One adapter serves the whole activity: result() swaps its data on page 1 and appends on
     * later pages, and item clicks read orders back from its data by position.
     */
    private VideoOrderListAdapter mVideoOrderListAdapter = new VideoOrderListAdapter();
    /**
     * Holds only the records of the latest response and is replaced on each result; the
     * accumulated rows live in the adapter's data.
     */
    private List<AppointmentOrder.RecordsBean> mVideoOrderBeanList = new ArrayList<>();
    /**
     * Overwritten with tel: plus the tapped order's phone before any call; the dial that follows a
     * granted permission uses whatever value is here at that moment.
     */
    private String mPhone = "tel:00000000000";

    @Override
    protected VideoOrderPresenter createPresenter() {
        return new VideoOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_list_manage;
    }

    @Override
    public void initParams() {
        super.initParams();

        // Registration here is paired with the unregister in onDestroy, so the bus drops its
        // reference when the activity goes away.
        EventBus.getDefault().register(this);

        setTitle("视频问诊列表");
        setRightText("历史记录");

        // initView runs before initData so the adapter is attached to the RecyclerView before the
        // first request is sent.
        initView();
        initData();
    }

    private void initView() {
        // When mRefreshLayout is null, all list and refresh setup is skipped, but the search
        // watcher below is still attached.
        if (mRefreshLayout != null) {
            mRefreshLayout.setEnableLoadMore(true);
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            mRecyclerView.setAdapter(mVideoOrderListAdapter);
            mVideoOrderListAdapter.setOnItemChildClickListener(this);

            mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
                @Override
                public void onLoadMore(RefreshLayout refreshLayout) {

                    // Load more reuses mPageNum, which result() advances after each non-empty
                    // page. Search or full list is chosen by the keyword of the list currently
                    // shown, not by the current text in the box.
                    if (TextUtils.isEmpty(mListKey)) {
                        mPresenter.videoAppointmentOrders(mPageNum, mPageSize);
                    } else {
                        mPresenter.searchVideoAppointmentOrders(mListKey, mPageNum, mPageSize);
                    }
                }

                @Override
                public void onRefresh(RefreshLayout refreshLayout) {

                    // Refresh restarts at page 1 and copies the typed keyword into mListKey, so
                    // later load-more pages stay on that query even if the box text changes; for
                    // example, typing a name and pulling down searches that name without the
                    // search button.
                    mPageNum = 1;
                    mListKey = mSearchKey;
                    // Load more is switched on again because result() may have turned it off after
                    // a short page; result() then sets it from the size of the new first page.
                    mRefreshLayout.setEnableLoadMore(true);
                    if (TextUtils.isEmpty(mSearchKey)) {
                        mPresenter.videoAppointmentOrders(mPageNum, mPageSize);
                    } else {
                        mPresenter.searchVideoAppointmentOrders(mSearchKey, mPageNum, mPageSize);
                    }
                }
            });
        }

        // 搜索
        mEtSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only stores the keyword and sends nothing; trimming makes input of spaces
                // alone count as empty.
                mSearchKey = s.toString().trim();

                if (TextUtils.isEmpty(mSearchKey)) {
                    mIvClearSearch.setVisibility(View.GONE);
                } else {
                    mIvClearSearch.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void onRightClick() {
        startActivity(new Intent(this, VideoOrderHistoryActivity.class));
    }

    private void initData() {

        // Resets to page 1 with no keyword, so the response replaces the whole list with
        // unfiltered orders and any search in effect is dropped, including after a type 1 or 2
        // result.
        mPageNum = 1;
        mListKey = null;
        mPresenter.videoAppointmentOrders(mPageNum, mPageSize);
    }

    @OnClick({R.id.iv_clear_search, R.id.tv_search_now})
    void onClickEvent(View view) {

        switch (view.getId()) {

            case R.id.iv_clear_search:
                // The watcher then hides the clear icon, but the shown list and mListKey stay as
                // they are until the next refresh or search.
                mEtSearch.setText("");

                break;
            case R.id.tv_search_now:
                // mSearchKey is null until the first edit; TextUtils.isEmpty treats null and blank
                // input alike, so both show the prompt and send no request.
                if (TextUtils.isEmpty(mSearchKey)) {
                    ToastUtils.showToast(this, "请输入患者姓名");
                    return;
                }

                // Page 1 makes result() replace the list, and mListKey records the keyword so that
                // load more continues this search.
                mPageNum = 1;
                mListKey = mSearchKey;
                mPresenter.searchVideoAppointmentOrders(mSearchKey, mPageNum, mPageSize);
                break;
            default:
                break;
        }
    }


    /**
     * 数据返回成功
     *
     * @param data 返回数据
     */
    @Override
    public void result(int type, Object data) {
        super.result(type, data);

        if (type == 0) {

            // Type 0 carries an order page as JSON text; when it does not parse to an
            // AppointmentOrder, the list and the refresh state are left as they are.
            AppointmentOrder appointmentOrder = JsonUtil.toBean(data.toString(), AppointmentOrder.class);
            if (appointmentOrder == null) return;

            mVideoOrderBeanList = appointmentOrder.getRecords();
            // Requests started by initData, by a refresh or by the search button set mPageNum to 1
            // first, so their response replaces the adapter data, even with an empty or null list.
            if (mPageNum == 1) {

                mVideoOrderListAdapter.setNewData(mVideoOrderBeanList);

                if (mVideoOrderBeanList != null && mVideoOrderBeanList.size() > 0) {

                    // A full page means more may follow: with mPageSize at 100, a page of 100
                    // records keeps load more on, while a page of 37 switches it off.
                    if (mVideoOrderBeanList.size() < mPageSize) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }

                    // This clears a no-more-data state left by an earlier load more, so the footer
                    // works again for the new list.
                    mRefreshLayout.setNoMoreData(false);
                    mLlEmpty.setVisibility(View.GONE);

                } else {

                    mLlEmpty.setVisibility(View.VISIBLE);
                    ToastUtils.showToast(this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }

                mRefreshLayout.finishRefresh();
                // The counter also advances after an empty first page; after page 1 is shown, the
                // next load more asks for page 2.
                mPageNum++;
            } else {

                // An empty later page ends paging through the footer and leaves mPageNum
                // unchanged.
                if (mVideoOrderBeanList != null && mVideoOrderBeanList.size() > 0) {

                    mVideoOrderListAdapter.addData(mVideoOrderBeanList);

                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);

                    mPageNum++;

                } else {
                    mRefreshLayout.finishLoadMoreWithNoMoreData();//将不会再次触发加载更多事件
                }
            }
        } else if (type == 1 || type == 2) {
            // 取消或结束预约后刷新列表
            initData();
        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        // position indexes the adapter's current data, so each branch reads the order from that
        // list at click time.
        if (R.id.tv_end_number == view.getId()) { // 退款弹框

            showConsultationDialog(mVideoOrderListAdapter.getData().get(position).getId());
        } else if (R.id.ll_phone == view.getId()) { // 拨打电话

            // The number is taken from the tapped order before callPhone, because callPhone and
            // the permission callback read it from mPhone.
            mPhone = "tel:" + mVideoOrderListAdapter.getData().get(position).getUserPhone();
            callPhone();
        } else if (R.id.tv_call_video == view.getId()) {

            Intent intent = new Intent(VideoListManageActivity.this, VideoConsultationActivity.class);
            // The cast to Serializable throws ClassCastException at run time unless the record
            // type implements that interface.
            intent.putExtra("order", (Serializable) mVideoOrderListAdapter.getData().get(position));
            startActivity(intent);
        }
    }

    /**
     * 续诊的弹框
     *
     * @param id 预约单id
     */
    private void showConsultationDialog(String id) {

        // The order id is captured by the listener; the refund and end buttons each pass it to a
        // presenter call, and the dialog keeps no other order state.
        VideoConsultationDialog videoConsultationDialog = new VideoConsultationDialog(this);
        videoConsultationDialog.setOnClickBottomListener(new VideoConsultationDialog.OnClickBottomListener() {
            // 续诊
            @Override
            public void onContinueClick() {
            }

            // 退款
            @Override
            public void onRefundClick() {
                mPresenter.cancelOrder(id);
            }

            // 结束续诊
            @Override
            public void onEndClick() {
                mPresenter.endAppointment(id);
            }
        });
        videoConsultationDialog.show();
    }


    /**
     * 获取拨打电话权限
     *
     * @return 是否已有拨号权限
     */
    private boolean ifHaveCallPhonePermission() {
        // When the permission is missing, this returns false at once while the system request runs
        // on its own; the caller then does nothing, and the outcome arrives in
        // onRequestPermissionsResult under CALL_PHONE_REQUEST_CODE.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE},
                    CALL_PHONE_REQUEST_CODE);
            return false;
        } else {
            return true;
        }
    }

    /**
     * 权限申请成功或失败调用
     *
     * @param requestCode  请求code，用于判断申请的权限
     * @param permissions  申请的权限数组
     * @param grantResults 授权结果数组
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        switch (requestCode) {

            case CALL_PHONE_REQUEST_CODE:

                // An empty permissions array, as when the request is interrupted, also takes the
                // else branch; callPhoneUI then checks the permission again and asks once more if
                // it is still missing.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "请添加拨号权限后重试", Toast.LENGTH_SHORT).show();
                } else {

                    // After a grant, the dialer opens with mPhone filled in rather than placing
                    // the call directly.
                    callPhoneUI();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 直接拨号,需添加拨号权限
     */
    private void callPhone() {

        if (ifHaveCallPhonePermission()) {
            // ACTION_CALL places the call at once to the number in mPhone, which is why the
            // permission check comes first.
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse(mPhone)));
        }
    }

    /**
     * 不主动拨号,仅启动系统拨号面板
     * 需添加拨号权限
     */
    private void callUI() {

        if (ifHaveCallPhonePermission()) {
            startActivity(new Intent(Intent.ACTION_CALL_BUTTON));
        }
    }

    /**
     * 拨号逻辑
     * 不主动拨号,仅启动系统拨号面板
     */
    private void callPhoneUI() {

        if (ifHaveCallPhonePermission()) {
            // ACTION_DIAL only opens the dialer with the number filled in; the user still has to
            // press call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(mPhone)));
        }
    }

    /**
     * EventBus消息接收器
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {

        // ThreadMode.MAIN delivers the event on the main thread, so the reload may touch views;
        // any other message text is ignored.
        if ("video_order_list".equals(event.message)) {
            initData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This matches the register in initParams, so no further events reach the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
