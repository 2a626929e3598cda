/*
 * Lists the user's products for one shelf state and lets the user tick rows and move the ticked
 * ones to the other state. newInstance stores an orderStatus string, and initParams, onResume and
 * the click handler each read it back. A value of "1" labels the action 下架 (take off shelf); any
 * other value labels it 上架 (put on shelf). onResume asks the presenter for the list, and result
 * fills mProductBeanList and the adapter. Each row's checked flag lives in that shared list, and
 * it drives both the select-all box and the ids sent when the user confirms.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.mall.adapter.MallProductManageAdapter;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.app.ui.activity.mall.presenter.MallProductManagePresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class MallProductManageFragment extends BaseFragment<MallProductManagePresenter> {
    private final String TAG = getClass().getSimpleName();

    private MallProductManageAdapter mMallProductManageAdapter;
    /**
     * The adapter is handed this same list, so flipping a checked flag here and then calling
     * setNewData redraws the boxes. It stays null until the first flag-1 result arrives.
     */
    private List<ProductBean.RecordsBean> mProductBeanList;

    /**
     * Every other method reads "orderStatus" back through getArguments, so the fragment must be
     * created through this factory.
     */
    public static MallProductManageFragment newInstance(String orderStatus) {
        MallProductManageFragment newStoryFragment = new MallProductManageFragment();
        Bundle args = new Bundle();
        args.putString("orderStatus", orderStatus);
        newStoryFragment.setArguments(args);
        return newStoryFragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_product_manage;
    }

    @Override
    protected MallProductManagePresenter createPresenter() {
        return new MallProductManagePresenter(getActivity());
    }

    /**
     * 进行参数的初始化
     */
    @Override
    public void initParams() {
        super.initParams();

        // A missing status gives null, which fails the "1" check and so gets the 上架 label.
        mTvUpDown.setText("1".equals(getArguments().getString("orderStatus")) ? "下架" : "上架");

        rvGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMallProductManageAdapter = new MallProductManageAdapter();
        // Only the per-row checkbox is handled here. It flips that row's flag, redraws, and then
        // turns select-all on only if every row is checked. Example: with three rows and two
        // ticked, ticking the third gives checkedCount 3 against totalCount 3, so select-all turns
        // on. Unticking any row then gives 2 against 3 and turns it off.
        mMallProductManageAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.cb_select: {
                        mProductBeanList.get(position).checked = !mProductBeanList.get(position).checked;
                        mMallProductManageAdapter.setNewData(mProductBeanList);
                        if (null != mProductBeanList) {
                            int checkedCount = 0;
                            for (int i = 0; i < mProductBeanList.size(); i++) {
                                if (mProductBeanList.get(i).checked) {
                                    checkedCount++;
                                }
                            }

                            // This loop only counts rows, so totalCount ends up equal to the list
                            // size.
                            int totalCount = 0;
                            for (int i = 0; i < mProductBeanList.size(); i++) {
                                totalCount++;
                            }
                            cbSelectAll.setChecked(checkedCount == totalCount);
                        }
                    }
                    break;
                }
            }
        });
        mMallProductManageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        rvGoodsList.setAdapter(mMallProductManageAdapter);
    }

    /**
     * 进行数据的初始化
     */
    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads each time the page resumes, and select-all is cleared at the same
        // moment because the row list is about to be replaced.
        mPresenter.productUserQuery("1".equals(getArguments().getString("orderStatus")));
        cbSelectAll.setChecked(false);
    }

    @Override
    public void result(int flag, Object o) {
        // Flag 1 carries the product list as JSON text. Flag 2 repeats the same query that
        // onResume sends.
        switch (flag) {
            case 1:
                mProductBeanList = JsonUtil.fromJson(o.toString(), ProductBean.RecordsBean.class);
                // A null or empty parse hides the list container and shows the empty view. The
                // adapter is not updated, so it keeps its earlier rows hidden.
                if (null == mProductBeanList || mProductBeanList.isEmpty()) {
                    flCart.setVisibility(View.GONE);
                    llEmpty.setVisibility(View.VISIBLE);
                } else {
                    flCart.setVisibility(View.VISIBLE);
                    llEmpty.setVisibility(View.GONE);
                    mMallProductManageAdapter.setNewData(mProductBeanList);
                }
                break;
            case 2:
                mPresenter.productUserQuery("1".equals(getArguments().getString("orderStatus")));
                break;
        }
    }

    @OnClick({R.id.cb_select_all, R.id.tv_up_or_down})
    void onClickEvent(View view) {
        switch (view.getId()) {
            case R.id.cb_select_all:
                // A CheckBox toggles itself before its click listener runs, so isChecked already
                // holds the new state, and that state is copied onto every row.
                if (cbSelectAll.isChecked()) {
                    if (null != mProductBeanList && !mProductBeanList.isEmpty()) {
                        for (int i = 0; i < mProductBeanList.size(); i++) {
                            mProductBeanList.get(i).checked = true;
                        }
                    }
                    mMallProductManageAdapter.setNewData(mProductBeanList);
                } else {
                    if (!cbSelectAll.isChecked()) {
                        if (null != mProductBeanList && !mProductBeanList.isEmpty()) {
                            for (int i = 0; i < mProductBeanList.size(); i++) {
                                mProductBeanList.get(i).checked = false;
                            }
                        }
                        mMallProductManageAdapter.setNewData(mProductBeanList);
                    }
                }
                break;
            case R.id.tv_up_or_down:
                // For status "1" the action takes items off sale and the presenter receives false;
                // for any other status it receives true.
                boolean isOffShelf = "1".equals(getArguments().getString("orderStatus"));
                // Collects the ids of ticked rows in list order. If none are ticked, a toast asks
                // the user to choose items and nothing is sent.
                List ids = new ArrayList<>();
                if (null != mProductBeanList && !mProductBeanList.isEmpty()) {
                    for (int i = 0; i < mProductBeanList.size(); i++) {
                        ProductBean.RecordsBean recordsBean = mProductBeanList.get(i);
                        if (recordsBean.checked) {
                            ids.add(recordsBean.id);
                        }
                    }
                }

                if (ids.isEmpty()) {
                    ToastUtils.showToastCenter(getActivity(), "请选择需要" + (isOffShelf ? "下架" : "上架") + "的宝贝");
                    return;
                }

                // The ids are collected before the dialog opens and captured by the listener.
                // Changing ticks while the dialog is showing therefore does not change what
                // confirm sends, and cancel sends nothing.
                try {
                    CommonDialog commonDialog = new CommonDialog(getActivity());
                    commonDialog.setShowEdit(false);
                    commonDialog.setTitle(isOffShelf ? "商品下架以后，患者将无法购买，\n确定下架吗？" : "商品上架以后，患者就可以购买啦，\n确定上架么？");
                    commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            mPresenter.changeUserProductStatus(ids, !isOffShelf);
                        }

                        @Override
                        public void onNegtiveClick() {

                        }
                    });
                    commonDialog.show();
                } catch (Exception e) {

                }
                break;
        }
    }

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.tv_up_or_down)
    TextView mTvUpDown;
}
