/*
 * ButterKnife binding for EditCommonWordsActivity. It stores both lists in the activity's fields
 * and wires clicks on the background view to onTClick(). It keeps that view so that unbind() can
 * remove the listener.
 */
package com.sytarix.app.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.sytarix.app.R;

public class EditCommonWordsActivity_ViewBinding implements Unbinder {
    private EditCommonWordsActivity target;

    private View llBgView;

    @UiThread
    public EditCommonWordsActivity_ViewBinding(EditCommonWordsActivity target) {
        // With no source given, lookups run against the window's decor view, so the activity's
        // layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public EditCommonWordsActivity_ViewBinding(final EditCommonWordsActivity target,
            View source) {
        this.target = target;

        View view;
        target.rvLeft = Utils.findRequiredViewAsType(source, R.id.rv_left, "field 'rvLeft'", RecyclerView.class);
        target.rvRight = Utils.findRequiredViewAsType(source, R.id.rv_right, "field 'rvRight'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_bg, "method 'onTClick'");
        llBgView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to onTClick().
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onTClick(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EditCommonWordsActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvLeft = null;
        target.rvRight = null;

        // Removing the listener releases the anonymous listener's reference to the activity.
        llBgView.setOnClickListener(null);
        llBgView = null;
    }
}
