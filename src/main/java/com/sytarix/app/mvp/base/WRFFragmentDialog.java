/*
 * Base class for full-screen dialog fragments backed by a presenter that holds its view weakly. In
 * onCreateView, the subclass supplies the layout, the window animation and the presenter. Views
 * are then bound with ButterKnife, the presenter is attached to this fragment, and initParams runs
 * last so subclasses can use bound views and the presenter there. The binding is released in
 * onDestroyView and the presenter is detached in onDestroy.
 */
package com.sytarix.app.mvp.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.sytarix.app.R;
import com.sytarix.app.mvp.view.ComView;

public abstract class WRFFragmentDialog<V, T extends WRFPresenter<V>> extends DialogFragment implements ComView {
    public T mPresenter;
    public Context mContext;
    Unbinder mUnbinder;
    public View mView;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.mContext = activity;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_FullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // A dim amount of 0 keeps FLAG_DIM_BEHIND set but makes the backdrop fully transparent, so
        // the screen behind stays visible.
        params.dimAmount = 0.0f;
        params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        window.setAttributes(params);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置动画
        getDialog().getWindow().setWindowAnimations(getAnimatId());
        mView = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, mView);
        mPresenter = createrPresnter();
        // The cast is unchecked, so a subclass must itself implement V for the presenter's view
        // reference to be usable as V.
        mPresenter.attachView((V) this);
        initParams();
        return mView;
    }

    protected int getAnimatId() {
        return R.style.Animate_dialog_common;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.datachView();
        }
    }

    public void initParams() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    @Override
    public void result(int code, Object data) {

    }

    protected abstract T createrPresnter();

    protected abstract int getLayoutId();
}
