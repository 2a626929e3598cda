/*
 * Base fragment for the MVP screens: onCreateView inflates getLayoutId, binds ButterKnife, creates
 * and attaches a new presenter and then calls initParams, so subclasses can use both the views and
 * the presenter there. onDestroyView releases the bindings and onDestroy detaches the presenter.
 */
package com.sytarix.app.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sytarix.app.mvp.view.ComView;

public abstract class WRFFragment<V, T extends WRFPresenter<V>> extends Fragment implements ComView {
    public T mPresenter;
    public Context mContext;
    Unbinder mUnbinder;
    public View mView;
    protected abstract T createPresenter();

    protected abstract int getLayoutId();

    public void initParams() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // mContext is the host activity and is set before onCreateView, so initParams can use it.
        mContext = activity;
    }

    @Override
    public void result(int id, Object obj) {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mView);


        // A presenter is created on each view creation, after binding; onDestroy detaches only the
        // one held last.
        mPresenter = createPresenter();
        mPresenter.attachView((V) this);

        initParams();
        return mView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.datachView();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }
}
