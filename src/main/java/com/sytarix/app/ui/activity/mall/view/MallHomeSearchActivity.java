/*
 * Searches products by name. The search-now text or the keyboard's search action trims the input
 * and calls MallHomePresenter.productSearch, and result puts the returned records into the list.
 * Tapping a row opens MallDetailActivity with that product's id as a string extra.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.adapter.MallHomeSearchListAdapter;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.app.ui.activity.mall.presenter.MallHomePresenter;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.List;

/**
 * 商品搜索：按商品名称搜索，点击进入商品详情
 */
public class MallHomeSearchActivity extends BaseActivity<MallHomePresenter> {

    private EditText etSearch;
    /**
     * Created along with the activity so that the row-click listener and result share one adapter.
     */
    private MallHomeSearchListAdapter mAdapter = new MallHomeSearchListAdapter();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_home_search;
    }

    @Override
    protected MallHomePresenter createPresenter() {
        return new MallHomePresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("商品搜索");
        etSearch = findViewById(R.id.et_search);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(this, MallDetailActivity.class);
            // Concatenating with "" turns the id into a String, so "goodsId" is put as a string
            // extra.
            intent.putExtra("goodsId", mAdapter.getData().get(position).id + "");
            startActivity(intent);
        });
        findViewById(R.id.tv_search_now).setOnClickListener(v -> search());
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                search();
                // Returning true consumes the search action; any other action returns false and
                // keeps its default handling.
                return true;
            }
            return false;
        });
    }

    private void search() {
        String searchKey = etSearch.getText().toString().trim();
        // A blank or spaces-only entry shows a toast and sends no request.
        if (TextUtils.isEmpty(searchKey)) {
            ToastUtils.showToast(this, "请输入商品名称！");
            return;
        }
        mPresenter.productSearch(searchKey);
    }

    @Override
    public void result(int type, Object data) {
        super.result(type, data);
        if (type == MallHomePresenter.PRODUCT_QUERY) {
            List<ProductBean.RecordsBean> list = (List<ProductBean.RecordsBean>) data;
            // The adapter is updated before the emptiness check, so an empty result replaces the
            // previous rows and also shows a toast.
            mAdapter.setNewData(list);
            if (list == null || list.isEmpty()) {
                ToastUtils.showToast(this, "暂无数据！");
            }
        }
    }
}
