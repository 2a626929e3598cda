/*
 * Product management screen with two tabs, each holding a fragment made by
 * MallProductManageFragment.newInstance with a different argument. initParams builds the fragment
 * list and the title list in matching order and hands both to a TabAdapter on the pager. It then
 * links the tab strip to the pager, so the tab titles come from the adapter.
 */
package com.sytarix.app.ui.activity.mall.view;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.presenter.MallShoppingCarPresenter;
import com.sytarix.app.ui.adapter.TabAdapter;
import com.sytarix.app.view.CustomViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @Descriptio:商品管理界面
 */
public class MallProductManageActivity extends BaseActivity<MallShoppingCarPresenter> {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.customViewPager)
    CustomViewPager mViewPager;

    private final String TAG = this.getClass().getSimpleName();
    private boolean mIsRemind = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_product_manage;
    }

    @Override
    protected MallShoppingCarPresenter createPresenter() {
        return new MallShoppingCarPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("商品管理");
        // Titles are matched to fragments by index, so the two lists must keep the same order and
        // length.
        String[] titles = new String[]{"已上架", "已下架"};

        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(MallProductManageFragment.newInstance("1"));
        fragmentList.add(MallProductManageFragment.newInstance("2"));

        // With fewer than five tabs, the tabs share the full width. Here there are two, so
        // MODE_FIXED is used.
        if (titles.length < 5) {

            mTabLayout.setTabMode(TabLayout.MODE_FIXED);
        } else {
            mTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);

        }
        TabAdapter tabAdapter = new TabAdapter(
                getSupportFragmentManager(),
                fragmentList,
                Arrays.asList(titles));
        mViewPager.setAdapter(tabAdapter);
        // Linking after setAdapter lets the tab strip create one tab per adapter page, each with
        // its title.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }

    @Override
    protected void onRightClick() {

    }
}
