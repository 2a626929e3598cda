/*
 * Shows hospital departments in a three-column grid and returns the chosen one to the calling
 * screen. initParams wires the grid and requests the list. result tag 0 fills the adapter with the
 * children of the first top-level entry. Tapping a department's text child checks it and unchecks
 * the rest. The right-hand confirm action puts the checked department in a bundle, returns it with
 * RESULT_OK and closes the screen.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.DepartmentInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.DepartmentAdapter;
import com.sytarix.app.ui.presenter.CertificationInfoPresenter;

import java.util.List;

public class DepartmentInfoActivity extends BaseActivity<CertificationInfoPresenter> {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Holds the department list; its checked flags are the only record of the current choice.
     */
    private DepartmentAdapter mAdapter = new DepartmentAdapter();

    @Override
    protected CertificationInfoPresenter createPresenter() {
        return new CertificationInfoPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("选择科室");
        setRightText("确定");

        // Three columns per row.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_department:
                        List<DepartmentInfo.DataBean.ChildrenBean> lists = mAdapter.getData();
                        // Unchecks every department first, so at most one stays checked after the
                        // tap.
                        for (DepartmentInfo.DataBean.ChildrenBean menu : lists) {
                            menu.setChecked(false);
                        }
                        lists.get(position).setChecked(true);
                        mAdapter.setNewData(lists);
                        break;
                }
            }
        });

        mPresenter.getDepartments();
    }

    @Override
    public void result(int tag, Object obj) {
        super.result(tag, obj);
        switch (tag) {
            case 0://科室列表
                DepartmentInfo info = (DepartmentInfo) obj;
                // Only the children of the first top-level entry are shown; any other top-level
                // entries are ignored.
                List<DepartmentInfo.DataBean.ChildrenBean> list = info.getData().get(0).getChildren();
                mAdapter.setNewData(list);
                break;
        }
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        // Stays null if nothing is checked, and the result is still returned with RESULT_OK.
        DepartmentInfo.DataBean.ChildrenBean menu = null;
        List<DepartmentInfo.DataBean.ChildrenBean> mencus = mAdapter.getData();
        for (DepartmentInfo.DataBean.ChildrenBean m : mencus) {
            if (m.isChecked()) {
                menu = m;
                break;
            }
        }
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        // The caller reads the department from the bundle under "d_bundle", keyed "department".
        bundle.putParcelable("department", menu);
        data.putExtra("d_bundle", bundle);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_department_info;
    }
}
