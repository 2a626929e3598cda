/*
 * Lists a patient's addresses and returns the one the user picks to the caller. The patient key
 * arrives through newIntent, initParams asks the presenter for the list, and result fills the
 * adapter. Tapping a row returns that address at once. Adding or editing goes through
 * AddressEditActivity, and an address saved there is passed straight back to this activity's
 * caller.
 */
package com.sytarix.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.Address;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.AddressListAdapter;
import com.sytarix.app.ui.presenter.AddressPresenter;
import com.sytarix.httpcore.utils.AndroidUtil;

import java.util.List;

/**
 * Function: 地址列表
 */
public class AddressActivity extends BaseActivity<AddressPresenter>
        implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener {

    @BindView(R.id.rv_address)
    RecyclerView rvAddress;

    private AddressListAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_list;
    }

    /**
     * Callers launch with this intent so initParams can read the patient key under "pk_patient".
     */
    public static Intent newIntent(Context context, String docId) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("pk_patient", docId);
        return intent;
    }

    @Override
    protected AddressPresenter createPresenter() {
        return new AddressPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("地址列表");
        initRv();
        mPresenter.getAddress(getIntent().getStringExtra("pk_patient"));
    }

    private void initRv() {
        rvAddress.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AddressListAdapter();
        rvAddress.setAdapter(mAdapter);
        // A click on a view inside a row opens the editor; a click on the row itself selects the
        // address.
        mAdapter.setOnItemChildClickListener(this);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void result(int type, Object result) {
        // Every result type is taken as the address list and replaces the adapter's data.
        mAdapter.setNewData((List<Address>) result);
    }

    @OnClick({R.id.tv_add_address})
    public void onTClick(View view) {
        // Request code 100 is shared with editing, so onActivityResult handles a new and an edited
        // address the same way.
        startActivityForResult(AddressEditActivity.newAddressIntent(this), 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the editor leaves this list open and unchanged.
        if (resultCode != RESULT_OK) return;
        switch (requestCode) {
            case 100:
                // Hides the keyboard left open by the editor before finishing.
                AndroidUtil.setHideSoftKeyboard(this);
                Intent intent = new Intent();
                // The saved address is forwarded under the same key that AddressEditActivity uses,
                // so the caller gets it as if it had been picked here.
                intent.putExtra("address_info", data.<Address>getParcelableExtra("address_info"));
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent();
        // position indexes the adapter's current data, which result last set.
        intent.putExtra("address_info", mAdapter.getData().get(position));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        startActivityForResult(AddressEditActivity.
                updateAddressIntent(this, mAdapter.getData().get(position)), 100);
    }
}
