/*
 * Hosts the shop's four pages in a ViewPager2 that changes page only through the bottom tabs, and
 * keeps the cart badge up to date through MainPresenter. The order of mTabs must match the order
 * of the fragments, because a tab's position in mTabs is its page index. The cart count is fetched
 * on create, on every new intent and whenever a "cart" or "cart_fragment" MessageEvent arrives,
 * and a String event "main" jumps back to the home tab.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import com.sytarix.app.R;
import com.sytarix.app.im.main.FragmentAdapter;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.presenter.MainPresenter;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商城主界面：首页、分类、购物车、我的 四个标签切换 ViewPager2 中的页（不可滑动切换）
 */
public class MallMainActivity extends BaseLightActivity implements MainPresenter.MainListener {

    public static final int TAB_HOME = 0;
    public static final int TAB_TYPE = 1;
    /**
     * Index 2 is the cart page, which has no constant.
     */
    public static final int TAB_SETTING = 3;

    private ViewPager2 mainViewPager;
    private final List<TextView> mTabs = new ArrayList<>();
    private TextView tvCartNum;
    private MainPresenter mMainPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall_main);
        mTabs.add(findViewById(R.id.tab_home));
        mTabs.add(findViewById(R.id.tab_type));
        mTabs.add(findViewById(R.id.tab_cart));
        mTabs.add(findViewById(R.id.tab_setting));
        tvCartNum = findViewById(R.id.tv_cart_num);
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new MallHomeFragment());
        fragments.add(new MallTypeFragment());
        fragments.add(new MallShoppingCartFragment());
        fragments.add(new MallSettingFragment());
        mainViewPager = findViewById(R.id.view_pager);
        FragmentAdapter adapter = new FragmentAdapter(this);
        adapter.setFragmentList(fragments);
        // Swiping is turned off, so pages change only through showTab.
        mainViewPager.setUserInputEnabled(false);
        // A limit equal to the page count keeps all four fragments alive, so switching tabs does
        // not recreate them.
        mainViewPager.setOffscreenPageLimit(fragments.size());
        mainViewPager.setAdapter(adapter);
        showTab(TAB_HOME);
        mMainPresenter = new MainPresenter(this);
        mMainPresenter.setMainListener(this);
        mMainPresenter.productCartQuery();
        // Registration happens after the presenter is created, because onMessageEvent calls
        // mMainPresenter.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes later getIntent calls return this intent instead of the one that started
        // the activity.
        setIntent(intent);
        mMainPresenter.productCartQuery();
    }

    /**
     * 底部标签（布局中 android:onClick）
     */
    public void tabClick(View view) {
        // indexOf returns -1 for a view outside mTabs, and showTab then colours every tab as
        // unselected.
        showTab(mTabs.indexOf(view));
    }

    /**
     * 切换到第 index 个标签（MallHomeFragment 的分类、我的入口也调用）
     */
    public void showTab(int index) {
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setTextColor(getResources().getColor(i == index ? R.color.red_e3 : R.color.tab_text_normal_color));
        }
        mainViewPager.setCurrentItem(index, false);
    }

    /**
     * 购物车数量（MainPresenter.productCartQuery 的回调）
     */
    @Override
    public void productCartQuery(int count) {
        tvCartNum.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        // The text is set even when the badge is hidden: a count of 3 shows a visible "3", and a
        // count of 0 hides the badge.
        tvCartNum.setText("" + count);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("cart".equals(event.message) || "cart_fragment".equals(event.message)) {
            mMainPresenter.productCartQuery();
        }
    }

    /**
     * 购物车页“去逛逛”发出 "main"：回到首页
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String event) {
        if ("main".equals(event)) {
            showTab(TAB_HOME);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
