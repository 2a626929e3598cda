/*
 * Wires NewQuestionsBankActivity's views by id: it fills six view fields and routes clicks on four
 * views (clear, select-all, confirm and search) to onClickEvent. unbind nulls those fields and
 * removes the four listeners. It can run only once, after which the binding cannot be used.
 */
package com.sytarix.app.ui.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

/**
 * 问题库
 */
public class NewQuestionsBankActivity_ViewBinding implements Unbinder {
    private NewQuestionsBankActivity target;

    /**
     * Each of these four holds a view that got a click listener, so that unbind can remove it.
     */
    private View view2131296990;
    private View view2131298166;
    private View view2131297902;
    private View view2131298163;

    @UiThread
    public NewQuestionsBankActivity_ViewBinding(NewQuestionsBankActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewQuestionsBankActivity_ViewBinding(final NewQuestionsBankActivity target, View source) {
        this.target = target;

        target.mRvHorizontal = Utils.findRequiredViewAsType(source, R.id.rv_horizontal, "field 'mRvHorizontal'", RecyclerView.class);
        target.mrvVertical = Utils.findRequiredViewAsType(source, R.id.rv_vertical, "field 'mrvVertical'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // The clear icon is both a field and a click target, so it is found as a plain View, cast
        // for the field, and the same view gets the listener.
        View view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'mIvClearSearch' and method 'onClickEvent'");
        target.mIvClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'mIvClearSearch'", ImageView.class);
        view2131296990 = view;
        // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
        // double tap runs onClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_select_all, "field 'tvSelectAll' and method 'onClickEvent'");
        target.tvSelectAll = Utils.castView(view, R.id.tv_select_all, "field 'tvSelectAll'", TextView.class);
        view2131298166 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // Confirm and search-now have no field, so only their listeners are bound.
        view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickEvent'");
        view2131297902 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_search_now, "method 'onClickEvent'");
        view2131298163 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewQuestionsBankActivity target = this.target;
        // Calling unbind a second time throws, since target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRvHorizontal = null;
        target.mrvVertical = null;
        target.mEtSearch = null;
        target.mIvClearSearch = null;
        target.tvNum = null;
        target.tvSelectAll = null;

        // Removing the listeners releases the anonymous click handlers, each of which holds the
        // activity.
        view2131296990.setOnClickListener(null);
        view2131296990 = null;
        view2131298166.setOnClickListener(null);
        view2131298166 = null;
        view2131297902.setOnClickListener(null);
        view2131297902 = null;
        view2131298163.setOnClickListener(null);
        view2131298163 = null;
    }
}
