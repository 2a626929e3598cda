/*
 * Shows a patient's past prescriptions in a paged, pull-to-refresh list and lets the user reuse
 * one of them. initParams reads the PatientInfo from the "bundle" extra, wires the adapter and
 * refresh listeners, and asks the presenter for page 1. The presenter answers through result: code
 * 4 carries a page of PatientPrescribeRecord rows and code 100 carries an OrderDetails. mPageNum
 * is shared by the listeners and result, and result advances it after every first page and after
 * each non-empty later page, so load-more always requests the next page. Tapping a row fetches
 * that prescription's order details, and confirming the dialog returns its non-accessory materials
 * to the caller with RESULT_OK.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.sytarix.app.R;
import com.sytarix.app.bean.Materials;
import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PatientInfo;
import com.sytarix.app.bean.PatientPrescribeRecord;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.EnteringMaterialsAdapter;
import com.sytarix.app.ui.adapter.PatientPrescribeRecordAdapter;
import com.sytarix.app.ui.presenter.EnteringRecordP;
import com.sytarix.app.view.MaxHeightRecyclerView;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 开方历史
 */

public class EnteringRecordActivity extends BaseActivity<EnteringRecordP> implements BaseQuickAdapter.OnItemClickListener {

    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    private final int REQUEST_EDIT_REMARK = 1000;
    private PatientInfo mPatientInfo;
    private PatientPrescribeRecordAdapter mAdapter = new PatientPrescribeRecordAdapter(true);
    /**
     * Next page number to request; starts at 1, is reset to 1 before every refresh, and is only
     * advanced in result.
     */
    private int mPageNum = 1;
    /**
     * A first page shorter than this is taken as the whole list and turns load-more off.
     */
    private final int PAGE_SIZE = 10;

    @Override
    protected EnteringRecordP createPresenter() {
        return new EnteringRecordP(this);
    }

    /**
     * The patient travels inside a nested Bundle stored under "bundle"; initParams reads it back
     * with getBundleExtra, so both keys must stay in step.
     */
    public static Intent newIntent(Context context, PatientInfo patientInfo) {
        Intent intent = new Intent(context, EnteringRecordActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("patientInfo", patientInfo);
        intent.putExtra("bundle", bundle);
        return intent;
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("开方历史");
        //条目点击监听
        mAdapter.setOnItemClickListener(this);
        //布局管理
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //设置适配器
        mRecyclerView.setAdapter(mAdapter);

        Bundle bundle = getIntent().getBundleExtra("bundle");
        if (bundle != null) {
            mPatientInfo = bundle.getParcelable("patientInfo");
        }

        // finish() does not end this method, so the listeners and the first request below are
        // still set up; that is why every request falls back to "" when mPatientInfo is null.
        if (mPatientInfo == null) {
            ToastUtils.showToast(this, "该用户没有pk值");
            finish();
        }
        // Load-more sends the current mPageNum, which result has already moved past the last page
        // it received.
        mRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                //加载更多
                mPresenter.loadPatientPrescribeList(mPatientInfo != null
                                ? mPatientInfo.getPk_patient() : "",
                        mPageNum, PAGE_SIZE, false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //获取开方列表
                mPageNum = 1;
                // A short first page may have switched load-more off, so a refresh switches it
                // back on before asking for page 1 again.
                mRefreshLayout.setEnableLoadMore(true);
                mPresenter.loadPatientPrescribeList(mPatientInfo != null
                                ? mPatientInfo.getPk_patient() : "",
                        mPageNum, PAGE_SIZE, false);
            }
        });

        //获取开方列表
        mPageNum = 1;
        mRefreshLayout.setEnableLoadMore(true);
        // Only this initial request passes true as the last argument; both listener requests pass
        // false.
        mPresenter.loadPatientPrescribeList(mPatientInfo != null
                        ? mPatientInfo.getPk_patient() : "",
                mPageNum, PAGE_SIZE, true);
    }

    @Override
    public void result(int what, Object object) {
        super.result(what, object);

        if (what == 4) {
            // Unchecked cast: the presenter must deliver a List<PatientPrescribeRecord> with code
            // 4.
            List<PatientPrescribeRecord> list = (List<PatientPrescribeRecord>) object;
            if (mPageNum == 1) {
                //第一页，下拉
                if (list != null && list.size() > 0) {
                    mAdapter.setNewData(list);
                    // With PAGE_SIZE 10, a first page of 7 rows disables load-more, while a page
                    // of 10 keeps it on and the next pull asks for page 2.
                    if (list.size() < PAGE_SIZE) {
                        mRefreshLayout.setEnableLoadMore(false);
                    } else {
                        mRefreshLayout.setEnableLoadMore(true);
                    }

                    // Clears the no-more-data state left by an earlier empty later page.
                    mRefreshLayout.setNoMoreData(false);
                } else {
                    // An empty first page empties the list and stops load-more.
                    mAdapter.setNewData(null);
                    mRefreshLayout.setEnableLoadMore(false);
                }
                mRefreshLayout.finishRefresh();
                // Runs whether the first page was empty or not, so the next load-more after any
                // refresh asks for page 2.
                mPageNum++;
            } else {
                if (list != null && list.size() > 0) {
                    // Later pages are appended to the rows already shown rather than replacing
                    // them.
                    mAdapter.addData(list);
                    mRefreshLayout.finishLoadMore();
                    mRefreshLayout.setNoMoreData(false);
                    mPageNum++;
                } else {
                    // An empty later page does not advance mPageNum and marks the list as having
                    // no more data until the next refresh.
                    mRefreshLayout.finishLoadMoreWithNoMoreData();

                }
            }
        } else if (what == 100) {
            // Code 100 is the answer to loadOrderDetail from onItemClick.
            OrderDetails order = (OrderDetails) object;
            final ArrayList<Materials> materials = new ArrayList<>();
            //非附加 Materials. 0为非附加，1为附加
            if (order.getDetails() == null) {
                return;
            }
            for (Materials material : order.getDetails()) {
                if (material.getDrug_isaccessories() == 0) {
                    materials.add(material);
                }
            }
            // The dialog is shown even when every detail was an accessory, and then the list it
            // shows and returns is empty.
            show(materials);
        }
    }

    //条目点击事件
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        //查看详情
        PatientPrescribeRecord prescribe = mAdapter.getData().get(position);
        //根据处方id查询订单详情
        mPresenter.loadOrderDetail(prescribe.getPk_prescribe());
    }

    /**
     * Asks for confirmation while listing the materials in a two-column grid capped at a height of
     * 800. Confirming hands the list back under "materials_list" and closes the activity, and
     * cancelling only dismisses the dialog.
     */
    private void show(final ArrayList<Materials> materials) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("确认使用当前处方");
        builder.setMessage("引用后将清空已编辑的药材明细");
        View view = View.inflate(this, R.layout.dialog_max_rv, null);
        MaxHeightRecyclerView rvDialog = view.findViewById(R.id.rv_dialog);
        EnteringMaterialsAdapter materialsAdapter = new EnteringMaterialsAdapter();
        rvDialog.setLayoutManager(new GridLayoutManager(this, 2));
        rvDialog.setMaxHeight(800);
        rvDialog.setAdapter(materialsAdapter);
        //设置数据
        materialsAdapter.setNewData(materials);
        builder.setView(view);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent();
                // The calling screen must read this same key from the result intent.
                intent.putParcelableArrayListExtra("materials_list", materials);
                setResult(RESULT_OK, intent);
                finish();
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
        // AlertDialog creates its buttons only when the dialog is shown, so the text sizes can
        // only be set after show().
        alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(18);
        alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextSize(18);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_entering_record;
    }
}
