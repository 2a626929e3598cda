/*
 * Lets the user pick a pharmacy from a list and returns the choice to the screen that started it.
 * initParams sets up the list and calls mPresenter.setList, and a type 1 result replaces the
 * adapter's rows with the given list.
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
import com.sytarix.app.ui.adapter.PharmacyAdapter;
import com.sytarix.app.ui.presenter.PharmacyPresenter;

import java.util.List;

public class PharmacyActivity extends BaseActivity<PharmacyPresenter> implements BaseQuickAdapter.OnItemClickListener {
    /**
     * Extra key under which the chosen name is returned with RESULT_OK.
     */
    public static final String NAME = "pharmacy_name";
    @BindView(R.id.rv_pharmacy)
    RecyclerView rvPharmacy;
    private PharmacyAdapter mAdapter;

    @Override
    protected PharmacyPresenter createPresenter() {
        return new PharmacyPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("选择药房");
        rvPharmacy.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new PharmacyAdapter();
        rvPharmacy.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
        mPresenter.setList();
    }

    @Override
    public void result(int type, Object obj) {
        if (type == 1) {
            mAdapter.setNewData((List) obj);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        intent.putExtra(NAME, "测试药房");
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pharmacy_list;
    }

}
