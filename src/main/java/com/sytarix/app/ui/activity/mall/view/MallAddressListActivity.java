/*
 * Shows the user's shipping addresses in a list and lets them add, edit or delete one, or pick one
 * when the screen was opened for order confirmation. The presenter loads and deletes addresses and
 * reports back through result: code 1 carries a fresh list and code 2 the id of a deleted entry.
 * The activity keeps that list in mProductAddressInfo and pushes it into the adapter each time.
 * Adding and editing both open the edit screen with request code 100, and a successful return
 * reloads the whole list from the presenter.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.adapter.MallAddressListAdapter;
import com.sytarix.app.ui.activity.mall.bean.ProductAddressInfo;
import com.sytarix.app.ui.activity.mall.presenter.MallAddressListPresenter;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.utils.AndroidUtil;

import java.io.Serializable;
import java.util.List;

public class MallAddressListActivity extends BaseActivity<MallAddressListPresenter> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    private MallAddressListAdapter mAdapter;
    /**
     * This is the same list instance the adapter was given, so deletions applied here are what the
     * adapter shows after setNewData.
     */
    private List<ProductAddressInfo> mProductAddressInfo;

    @Override
    protected MallAddressListPresenter createPresenter() {
        return new MallAddressListPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("地址列表");
        initRv();
        mPresenter.getAddressList("");
    }

    private void initRv() {
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new MallAddressListAdapter();
        rvAddress.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void result(int requestCode, Object objectDate) {
        switch (requestCode) {
            case 1:
                mProductAddressInfo = (List<ProductAddressInfo>) objectDate;
                mAdapter.setNewData(mProductAddressInfo);
                break;
            case 2:
                // Removes every entry whose id matches. The i-- keeps the index on the element
                // that slid into the removed slot, so matches at positions 2 and 3 are both
                // removed.
                if (mProductAddressInfo != null) {
                    for (int i = 0; i < mProductAddressInfo.size(); i++) {
                        if (mProductAddressInfo.get(i).id.equals((String) objectDate)) {
                            mProductAddressInfo.remove(i);
                            i--;
                        }
                    }
                }
                // Runs even when no list has been loaded yet, in which case the adapter is given
                // null.
                mAdapter.setNewData(mProductAddressInfo);
                break;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_address_list;
    }

    @OnClick(R.id.tv_add_address)
    public void onTClick(View view) {
        Intent intent = MallAddressEditActivity.newAddressIntent(MallAddressListActivity.this);
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit leaves the list as it is; only RESULT_OK triggers a reload.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 100:
                AndroidUtil.setHideSoftKeyboard(this);
                mPresenter.getAddressList("");
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tapped address is only returned when the caller set the "from" extra to "confirm";
        // otherwise tapping a row does nothing and the screen stays open.
        if ("confirm".equals(getIntent().getStringExtra("from"))) {
            Intent intent = new Intent();
            // The chosen entry is passed back as a Serializable under "address_info", so
            // ProductAddressInfo must be serializable for this cast to succeed at runtime.
            intent.putExtra("address_info", (Serializable) mAdapter.getData().get(position));
            setResult(RESULT_OK, intent);
            finish();
        }

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getId() == R.id.iv_edit) {
            Intent intent = MallAddressEditActivity.updateAddressIntent(MallAddressListActivity.this, mAdapter.getData().get(position));
            startActivityForResult(intent, 100);
        } else if (view.getId() == R.id.iv_del) {
            doDelete(mProductAddressInfo.get(position));
        }
    }

    /**
     * Asks for confirmation first, and only the positive button sends the delete. The list changes
     * later, when the presenter reports the deleted id through result code 2.
     */
    private void doDelete(final ProductAddressInfo addressInfo) {
        try {
            final CommonDialog dialog = new CommonDialog(this);
            dialog.setShowEdit(false);
            dialog.setTitle("确认该条地址信息删除吗？");
            dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    mPresenter.deleteAddressInfo(addressInfo.id + "");
                }

                @Override
                public void onNegtiveClick() {
                }
            });
            dialog.show();
        } catch (Exception e) {

        }
    }
}
