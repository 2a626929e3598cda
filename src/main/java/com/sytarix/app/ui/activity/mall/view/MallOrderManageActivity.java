/*
 * Hosts six MallOrderListFragment tabs in a pager, one for each status string from "" through "5",
 * and opens on the tab index given by the "state" extra. The right title action asks for
 * confirmation and then calls OrderPresenter's remindPayment. Both search views open
 * MallOrderSearchActivity.
 */
package com.sytarix.app.ui.activity.mall.view;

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
import com.sytarix.app.ui.presenter.OrderPresenter;
import com.sytarix.app.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class MallOrderManageActivity
        extends BaseActivity<OrderPresenter> {
  private final String TAG = getClass().getSimpleName();
  private boolean mIsRemind = false;

  /**
   * This pager index comes from the "state" extra, with 0 (the first tab) as the default. It is
   * passed to the pager without a range check.
   */
  private int mSelectIndex = 0;

  @BindView(R.id.customViewPager) CustomViewPager mViewPager;
  @BindView(R.id.tablayout) TabLayout mTabLayout;

  @Override protected int getLayoutId() {
    return R.layout.activity_mall_order_manage;
  }

  @Override protected OrderPresenter createPresenter() {
    return new OrderPresenter(this);
  }

  @Override public void initParams() {
    super.initParams();
    setTitle("订单管理");
    mSelectIndex = getIntent().getIntExtra("state", 0);
    // The titles and the fragments are listed in the same order, so title i labels fragment i in
    // TabAdapter.
    String[] titles = new String[]{"全部", "待付款", "待发货", "待收货", "待评价", "退款退货"};
    List<Fragment> fragments = new ArrayList<>();
    // The first tab passes an empty status string, which goes into every list request that tab
    // makes.
    fragments.add(MallOrderListFragment.newInstance(""));
    fragments.add(MallOrderListFragment.newInstance("1"));
    fragments.add(MallOrderListFragment.newInstance("2"));
    fragments.add(MallOrderListFragment.newInstance("3"));
    fragments.add(MallOrderListFragment.newInstance("4"));
    fragments.add(MallOrderListFragment.newInstance("5"));

    // With six titles this test is false, so the scrollable mode is the one applied.
    if (titles.length < 5) {
      mTabLayout.setTabMode(TabLayout.MODE_FIXED); //设置tab模式，当前为系统默认模式
    } else {
      mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
    }

    TabAdapter myAdapter =
            new TabAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titles));
    mViewPager.setAdapter(myAdapter);
    // The pager's current item is set before setupWithViewPager, so the tab layout starts with the
    // matching tab selected.
    mViewPager.setCurrentItem(mSelectIndex);
    mTabLayout.setupWithViewPager(mViewPager);
    mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
      @Override public void onTabSelected(TabLayout.Tab tab) {

      }

      @Override public void onTabUnselected(TabLayout.Tab tab) {

      }

      @Override public void onTabReselected(TabLayout.Tab tab) {

      }
    });
  }

  @Override protected void onRightClick() {
    show();
  }

  private void show() {
    AlertDialog.Builder builder = new AlertDialog.Builder(this);
    builder.setTitle("确认是否批量提醒支付");
    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        // The dialog is dismissed only after the reminder request has been issued.
        mPresenter.remindPayment("", 1);
        dialog.dismiss();
      }
    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
      @Override public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
      }
    });

    builder.show();
  }

  /**
   * Both search views are bound to this one handler, which ignores which of them was clicked.
   */
  @OnClick({ R.id.tv_search, R.id.linlay_search })
  void onSearchClick(View view) {
    startActivity(new Intent(this, MallOrderSearchActivity.class));
  }
}
