/*
 * Shows the history of video consultation orders in pages of ten, with a patient name search whose
 * results arrive without paging. Pull to refresh, load more and the search button call the
 * presenter, and result() replaces the list when mPageNum is 1 or appends later pages, advancing
 * mPageNum after each non-empty page. mSearchKey follows the search box text, and mShowingSearch
 * records whether the shown list came from a search, so load more can go back to the full history
 * once the box is cleared. Tapping an order's phone area dials its user phone after the call-phone
 * permission is granted.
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
import com.sytarix.app.ui.activity.outpatient.adapter.VideoOrderListAdapter;
import com.sytarix.app.ui.activity.outpatient.bean.AppointmentOrder;
import com.sytarix.app.ui.activity.outpatient.presenter.VideoOrderPresenter;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频问诊历史记录
 */
public class VideoOrderHistoryActivity extends BaseActivity<VideoOrderPresenter> implements BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_clear_search)
    ImageView ivClearSearch;
    /**
     * Log tag for the keyword logs written by the search watcher.
     */
    private final String TAG = getClass().getSimpleName();


    /**
     * 拨打电话权限请求码
     */
    private final int CALL_PHONE_REQUEST_CODE = 10001;
    /**
     * Empty until an order's phone area is tapped, then set to tel: plus that order's number.
     */
    private String mPhone = "";

    /***
     * 当前页
     */
    private int mPageNum = 1;

    /**
     * 每页条数---刷新及加载更多
     */
    private final int PAGE_SIZE = 10;

    /**
     * 查询关键字
     */
    private String mSearchKey = "";
    /**
     * 列表当前是否为搜索结果
     */
    private boolean mShowingSearch = false;
    /**
     * One adapter serves the whole screen; result() replaces or appends its data, and phone clicks
     * read orders from it by position.
     */
    private VideoOrderListAdapter mVideoOrderListAdapter = new VideoOrderListAdapter();
    /**
     * Holds only the latest response's records; the accumulated rows live in the adapter.
     */
    private List<AppointmentOrder.RecordsBean> mVideoOrderBeanList = new ArrayList<>();


    @Override
    protected VideoOrderPresenter createPresenter() {
        return new VideoOrderPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_video_order_search;
    }

    @Override
    public void initParams() {
        super.initParams();

        setTitle("视频问诊历史记录");

        // initView runs first so the adapter and refresh listeners are in place before the first
        // history request.
        initView();
        initData();
    }

    private void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mVideoOrderListAdapter);

        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                if (TextUtils.isEmpty(mSearchKey)) {
                    // The reset makes result() take the page-1 path, which replaces the search
                    // hits with history page 1 instead of appending history page 2 to them.
                    if (mShowingSearch) {
                        // The list holds search results, so the full history starts again at page 1.
                        mShowingSearch = false;
                        mPageNum = 1;
                    }
                    // Otherwise mPageNum, which result() advances, names the next history page;
                    // for example, after two full pages it is 3.
                    mPresenter.videoAppointmentHistoryOrders(mPageNum, PAGE_SIZE);
                } else {
                    // The search answers every match in one page, so there is no more to load.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

                mPageNum = 1;
                // Load more is switched on again because result() may have turned it off after a
                // short page.
                mRefreshLayout.setEnableLoadMore(true);

                // The query follows the text now in the box, and mShowingSearch is set to match so
                // a later load more knows what the list holds.
                if (TextUtils.isEmpty(mSearchKey)) {
                    mShowingSearch = false;
                    mPresenter.videoAppointmentHistoryOrders(mPageNum, PAGE_SIZE);
                } else {
                    mShowingSearch = true;
                    // The search request takes only the keyword and no page number.
                    mPresenter.searchVideoAppointmentHistoryOrders(mSearchKey);
                }

            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Logs the trimmed text on every edit.
                LogUtils.e(TAG, "onTextChanged,keywords == " + s.toString().trim());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Typing only stores the trimmed keyword and sends nothing until the search button
                // or a refresh.
                mSearchKey = s.toString().trim();
                LogUtils.e(TAG, "afterTextChanged,keywords == " + mSearchKey);

                if (TextUtils.isEmpty(mSearchKey)) {
                    ivClearSearch.setVisibility(View.GONE);
                } else {
                    ivClearSearch.setVisibility(View.VISIBLE);
                }

            }
        });

        mVideoOrderListAdapter.setOnItemChildClickListener(this);

        // The adapter starts on the empty list, so the RecyclerView shows no rows until the first
        // page arrives.
        mVideoOrderListAdapter.setNewData(mVideoOrderBeanList);
    }

    private void initData() {

        // Called only from initParams, when mShowingSearch is still false, so the flag needs no
        // change here.
        mPageNum = 1;
        // Page 1 so the response replaces the list.
        mPresenter.videoAppointmentHistoryOrders(mPageNum, PAGE_SIZE);
    }

    @Override
    public void result(int type, Object data) {
        super.result(type, data);

        if (type == 0) {
            // A response that does not parse leaves the list and the refresh state as they are.
            AppointmentOrder appointmentOrder = JsonUtil.toBean(data.toString(), AppointmentOrder.class);
            if (appointmentOrder == null) return;

            mVideoOrderBeanList = appointmentOrder.getRecords();
            // Search responses also land here, because the search button and a keyword refresh
            // both set mPageNum to 1.
            if (mPageNum == 1) {

                if (mVideoOrderBeanList != null && mVideoOrderBeanList.size() > 0) {

                    // When page 1 comes back empty, the adapter keeps its old rows and only the
                    // RecyclerView is hidden; a later non-empty page 1 shows it again.
                    mVideoOrderListAdapter.setNewData(mVideoOrderBeanList);

                    // Fewer than PAGE_SIZE records ends paging: 7 hits switch load more off and 10
                    // keep it on. A search with 10 or more hits keeps it on, and that load more
                    // then stops in onLoadMore's keyword branch.
                    if (mVideoOrderBeanList.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }

                    mRefreshLayout.setNoMoreData(false);
                    mRecyclerView.setVisibility(View.VISIBLE);

                } else {

                    mRecyclerView.setVisibility(View.GONE);
                    ToastUtils.showToast(this, "暂无数据！");
                    mRefreshLayout.setEnableLoadMore(false);
                }

                mRefreshLayout.finishRefresh();
                // finishLoadMore is needed as well, because a page-1 response can answer a load
                // more after onLoadMore reset a search list to page 1; without it, that gesture's
                // footer would keep spinning.
                mRefreshLayout.finishLoadMore();
                // The counter advances even after an empty first page, so the next history load
                // more asks for page 2.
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
        }
    }

    @OnClick({R.id.iv_clear_search, R.id.tv_search_now})
    void onClickEvent(View view) {

        switch (view.getId()) {
            case R.id.iv_clear_search:

                // The watcher sets mSearchKey to empty and hides the icon; the search list stays
                // on screen until a refresh or load more.
                etSearch.setText("");
                break;
            case R.id.tv_search_now:

                // mSearchKey starts empty and is trimmed, so blank input shows the prompt and
                // sends nothing.
                if (TextUtils.isEmpty(mSearchKey)) {
                    ToastUtils.showToast(this, "请输入患者姓名");
                    return;
                }

                // Page 1 makes result() replace the list with the hits, and the flag lets load
                // more switch back to history once the box is cleared.
                mPageNum = 1;
                mShowingSearch = true;
                mPresenter.searchVideoAppointmentHistoryOrders(mSearchKey);

                break;
            default:
                break;

        }
    }

    @Override
    public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {

        // Only the phone area is handled here; taps on other child views do nothing.
        if (R.id.ll_phone == view.getId()) {

            // The number is stored before callPhone, because both the direct call and the dial
            // after a granted permission read mPhone.
            mPhone = "tel:" + mVideoOrderListAdapter.getData().get(position).getUserPhone();
            callPhone();
        }

    }

    /**
     * 获取拨打电话权限
     *
     * @return 是否已有拨号权限
     */
    private boolean ifHaveCallPhonePermission() {
        // When the permission is missing, this returns false at once and the answer arrives in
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

                // An empty permissions array also takes the else branch, where callPhoneUI checks
                // the permission again itself.
                if (permissions.length != 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED) {

                    Toast.makeText(this, "请添加拨号权限后重试", Toast.LENGTH_SHORT).show();

                } else {

                    // After a grant, the dialer opens with mPhone filled in instead of placing the
                    // call directly.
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
            // ACTION_CALL places the call at once to mPhone.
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
            // ACTION_DIAL only opens the dialer with the number filled in, leaving the user to
            // press call.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(mPhone)));
        }
    }
}
