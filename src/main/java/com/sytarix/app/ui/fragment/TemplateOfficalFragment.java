/*
 * Holds a single child fragment: a TemplateOfficalRightFragment created with the same type
 * argument that this fragment received from newInstance. initParams places it in rl_right_layout
 * through the child fragment manager. The child is placed with addToBack set to false, so it is
 * not added to the back stack.
 */
package com.sytarix.app.ui.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.mvp.base.BasePresenter;

/**
 * 标准方
 */
public class TemplateOfficalFragment extends BaseFragment<BasePresenter> {
    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter(mContext);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_tamplate_offical;
    }

    public static TemplateOfficalFragment newInstance(int type) {
        TemplateOfficalFragment fragment = new TemplateOfficalFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TemplateManageFragment.TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initParams() {
        // The type is read from the arguments set by newInstance and handed on unchanged to the
        // child.
        changeFragment(TemplateOfficalRightFragment.newInstance(getArguments().getInt(TemplateManageFragment.TYPE)), false);
    }

    private void changeFragment(Fragment fragment, boolean addToBack) {
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // replace removes any fragment already in the container before it adds the new one.
        ft.replace(R.id.rl_right_layout, fragment);
        if (addToBack) {
            // Only when addToBack is true can the back button undo the swap.
            ft.addToBackStack(null);
        }
        // This commit still goes ahead after the state has been saved, at the cost that the change
        // may be lost if the state is later restored.
        ft.commitAllowingStateLoss();
    }
}
