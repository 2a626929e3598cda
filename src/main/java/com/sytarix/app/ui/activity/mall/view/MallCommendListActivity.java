/*
 * Shows the comment list for one product. It reuses the product detail presenter to fetch the
 * entries and the detail screen's evaluation adapter to draw them. The product is identified by
 * the "id" intent extra. The presenter hands the loaded list back through result with code 1,
 * which replaces the adapter's data. Row clicks and child clicks are registered but do nothing.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.adapter.MallDetailEvaluateAdapter;
import com.sytarix.app.ui.activity.mall.bean.ProductCommendBean;
import com.sytarix.app.ui.activity.mall.presenter.MallDetailPresenter;

import java.util.List;

public class MallCommendListActivity extends BaseActivity<MallDetailPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemLongClickListener {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    MallDetailEvaluateAdapter mMallDetailEvaluateAdapter;
    private List<ProductCommendBean> mProductCommendBeans;

    @Override
    protected MallDetailPresenter createPresenter() {
        return new MallDetailPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("评价列表");
        initRv();
        // If the "id" extra is missing, null is passed to the query.
        mPresenter.goodsCommentQuery(getIntent().getStringExtra("id"), true);
    }

    private void initRv() {
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        mMallDetailEvaluateAdapter = new MallDetailEvaluateAdapter(this);
        rvAddress.setAdapter(mMallDetailEvaluateAdapter);
        mMallDetailEvaluateAdapter.setOnItemChildClickListener(this);
        mMallDetailEvaluateAdapter.setOnItemClickListener(this);
    }

    @Override
    public void result(int requestCode, Object objectDate) {
        switch (requestCode) {
            case 1:
                // Any other request code from the shared presenter falls through the switch and is
                // ignored.
                mProductCommendBeans = (List<ProductCommendBean>) objectDate;
                mMallDetailEvaluateAdapter.setNewData(mProductCommendBeans);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_commend_list;
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Returning true consumes the long press, so no other handler reacts to it.
     */
    @Override
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        return true;
    }
}
