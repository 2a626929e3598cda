/*
 * Adds lazy data loading on top of WRFFragment: initParams, called from onCreateView, builds the
 * views and then either loads data at once or marks the fragment prepared and waits until it is
 * also visible. In lazy mode initData runs once per prepared view, and only when both flags are
 * true.
 */
package com.sytarix.app.mvp.base;

import com.sytarix.app.mvp.view.ComView;

public abstract class BaseFragment<T extends WRFPresenter<ComView>> extends WRFFragment<ComView, T> {

    protected boolean mIsVisible;
    protected boolean mIsPrepare;


    @Override
    public void initParams() {
        initView();
        if (isLazyLoad()) {
            mIsPrepare = true;
            onLazyLoad();
        } else {
            initData();
        }
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A page that becomes visible while it is already resumed gets onResume run again here.
        if (isVisibleToUser && isResumed()) {
            onResume();
        }

        if (getUserVisibleHint()) {
            mIsVisible = true;
            onVisible();
        } else {
            mIsVisible = false;
            onInvisible();
        }
    }

    /**
     * 如果是与ViewPager一起使用，调用的是setUserVisibleHint
     */

    protected void onVisible() {
        onLazyLoad();
    }
    protected void onInvisible() {

    }
    protected boolean isLazyLoad() {
        return true;
    }
    public void initView() {

    }
    public void initData() {

    }
    /**
     * Both flags must hold. If the visible hint arrives before the view exists, initParams
     * triggers the load; otherwise onVisible does. Clearing mIsPrepare stops repeat loads when the
     * page is shown again, and a lazy fragment that is never hinted visible never loads.
     */
    private void onLazyLoad() {
        //必须确保onCreateView加载完毕且为可见才能加载数据
        if (mIsPrepare & mIsVisible) {
            mIsPrepare = false;
            initData();
        }
    }

}
