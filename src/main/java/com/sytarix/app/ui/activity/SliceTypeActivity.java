/*
 * Shows a list of types that the presenter's getData call loads, rendered by SliceTypeAdapter. A
 * result with code 1 replaces the whole adapter content. Tapping any row opens EnteringActivity.
 * rvType is filled by SliceTypeActivity_ViewBinding before initParams uses it.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.SliceTypeAdapter;
import com.sytarix.app.ui.presenter.SliceTypePresenter;

import java.util.List;

public class SliceTypeActivity extends BaseActivity<SliceTypePresenter> implements BaseQuickAdapter.OnItemClickListener{

    private final String TAG = getClass().getSimpleName();


    @BindView(R.id.rv_type)
    RecyclerView rvType;
    private SliceTypeAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_slice_type;
    }

    @Override
    protected SliceTypePresenter createPresenter() {
        return new SliceTypePresenter(this);
    }


    @Override
    public void initParams() {
        super.initParams();

        setTitle("选择丸剂种类");

        rvType.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SliceTypeAdapter();
        rvType.setAdapter(mAdapter);

        // The activity itself handles row clicks, and the listener is in place before any data
        // arrives.
        mAdapter.setOnItemClickListener(this);

        mPresenter.getData();
    }

    @Override
    public void result(int code, Object result) {
        // Only code 1 is handled, and its payload is cast to List without a check, so it must be a
        // List. Other codes are ignored.
        if (code == 1) {
            mAdapter.setNewData((List) result);

        }

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

        // The tapped position and item are not passed on, so every row opens the same screen with
        // no extras.
        startActivity(new Intent(this, EnteringActivity.class));

    }
}
