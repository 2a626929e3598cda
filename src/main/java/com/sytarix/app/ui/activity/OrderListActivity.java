/*
 * Shows the order list as eight swipeable tabs, each backed by an OrderListFragment built with its
 * own code string. The fragments and the tab titles go into one TabAdapter, which drives the
 * CustomViewPager, and the TabLayout is linked to the pager. Selecting the tab at index 3 shows a
 * right-hand title button, and that button leads to a batch payment reminder sent through
 * OrderPresenter. Tapping the search row or the search field opens OrderSearchActivity.
 */
package com.sytarix.app.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.TabAdapter;
import com.sytarix.app.ui.fragment.OrderListFragment;
import com.sytarix.app.ui.presenter.OrderPresenter;
import com.sytarix.app.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OrderListActivity extends BaseActivity<OrderPresenter> {
    private final String TAG = getClass().getSimpleName();
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.customViewPager)
    CustomViewPager mViewPager;
    /**
     * True only while the tab at index 3 is selected. It is set by the tab listener together with
     * the right-hand button text.
     */
    private boolean mIsRemind = false;

    @Override
    protected OrderPresenter createPresenter() {
        return new OrderPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("订单管理");

        // Titles pair with the fragments below by index, so the two lists must stay the same
        // length and in the same order.
        String[] arr = {"草稿", "全部", "待划价", "待确认", "待付款", "已接单", "已配送", "已取消"};
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(OrderListFragment.newInstance("-1"));
        // The tab at index 1 passes an empty code, unlike every other tab.
        fragmentList.add(OrderListFragment.newInstance(""));
        fragmentList.add(OrderListFragment.newInstance("00"));
        fragmentList.add(OrderListFragment.newInstance("10"));
        fragmentList.add(OrderListFragment.newInstance("20"));
        fragmentList.add(OrderListFragment.newInstance("30"));
        fragmentList.add(OrderListFragment.newInstance("40"));
        fragmentList.add(OrderListFragment.newInstance("50"));

        // With eight titles this check always takes the scrollable branch; fixed mode would need
        // fewer than five tabs.
        if (arr.length < 5) {
            mTabLayout.setTabMode(TabLayout.MODE_FIXED); //设置tab模式
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE); //设置tab模式
        }
        TabAdapter adapter = new TabAdapter(getSupportFragmentManager(), fragmentList, Arrays.asList(arr));
        mViewPager.setAdapter(adapter);
        // Linking has to come after setAdapter, because the tabs are built from the pager's
        // adapter.
        mTabLayout.setupWithViewPager(mViewPager);
        // The screen opens on index 1. The tab listener is added after this call, so this first
        // selection does not change the right-hand button text.
        mViewPager.setCurrentItem(1);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                mIsRemind = tab.getPosition() == 3;//判断是否是待确认标签
                // Leaving index 3 clears the button text, so the batch action can only be reached
                // from that tab.
                setRightText(mIsRemind ?"批量提醒支付":"");
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

    }

    /**
     * Both the search row and the field itself open the search screen, rather than accepting typed
     * input here.
     */
    @OnClick({R.id.rl_search, R.id.et_search})
    void onSearchClick(View v) {
        startActivity(new Intent(OrderListActivity.this, OrderSearchActivity.class));
    }

    @Override
    protected void onRightClick() {
        show();
    }

    /**
     * Asks for confirmation first. The positive button sends remindPayment with an empty id and
     * type 1, while OrderSearchActivity sends one record's id and send type.
     */
    private void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(OrderListActivity.this);
        builder.setTitle("确认是否批量提醒支付");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mPresenter.remindPayment("",1);
                dialog.dismiss();
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_list;
    }

}
