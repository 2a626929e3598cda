/*
 * Binds the list activity's views by id, failing fast if any is missing, and routes clicks on the
 * clear icon and the search-now button to onClickEvent through debouncing listeners; unbind undoes
 * all of it.
 */
package com.sytarix.app.ui.activity.outpatient.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.R;

public class OutpatientListManageActivity_ViewBinding implements Unbinder {
    private OutpatientListManageActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view7f0902de;
    private View view7f090773;

    @UiThread
    public OutpatientListManageActivity_ViewBinding(OutpatientListManageActivity target) {
        // Searches the window's decor view, so the layout must already be set; findRequiredView
        // throws when an id is absent.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OutpatientListManageActivity_ViewBinding(final OutpatientListManageActivity target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mLlEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'mLlEmpty'", LinearLayout.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", EditText.class);
        // The clear icon is looked up once and serves both as the mIvClearSearch field and as a
        // click source.
        view = Utils.findRequiredView(source, R.id.iv_clear_search, "field 'mIvClearSearch' and method 'onClickEvent'");
        target.mIvClearSearch = Utils.castView(view, R.id.iv_clear_search, "field 'mIvClearSearch'", ImageView.class);
        view7f0902de = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickEvent(p0);
            }
        });
        // The search-now button gets no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_search_now, "method 'onClickEvent'");
        view7f090773 = view;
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
        OutpatientListManageActivity target = this.target;
        // A second unbind throws IllegalStateException; target is cleared before the fields so
        // that this check catches the repeat.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mLlEmpty = null;
        target.mEtSearch = null;
        target.mIvClearSearch = null;

        // Detaching the listeners drops their reference to the activity through target.
        view7f0902de.setOnClickListener(null);
        view7f0902de = null;
        view7f090773.setOnClickListener(null);
        view7f090773 = null;
    }
}
