/*
 * Lists the user's bank cards and passes the chosen one on to WithdrawActivity. WithdrawPresenter
 * loads the list on every resume and delivers it through result with tag 0. Because the title
 * bar's right action opens AddBankActivity, coming back from that screen resumes this one and
 * reloads the list.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.bean.BankInfo;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.BankListAdapter;
import com.sytarix.app.ui.presenter.WithdrawPresenter;

import java.util.List;

public class BankListActivity extends BaseActivity<WithdrawPresenter> {
    private final String TAG = getClass().getSimpleName();

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created together with the activity but attached to the RecyclerView only in initParams.
     */
    private BankListAdapter mBankAdapter = new BankListAdapter();

    @Override
    protected WithdrawPresenter createPresenter() {
        return new WithdrawPresenter(this);
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();
        startActivity(new Intent(this, AddBankActivity.class));
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("选择银行卡");
        setRightText("添加银行卡");
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mBankAdapter);
        // Wraps the tapped BankInfo in a Bundle stored under "bankInfoBundle". The "withdraw"
        // string this activity was started with is passed on unchanged.
        mBankAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BankInfo bankInfo = mBankAdapter.getData().get(position);
                Bundle bundle = new Bundle();
                bundle.putParcelable("bankInfo", bankInfo);
                Intent intent = new Intent(BankListActivity.this, WithdrawActivity.class);
                intent.putExtra("bankInfoBundle", bundle);
                intent.putExtra("withdraw", getIntent().getStringExtra("withdraw"));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, not only once, so the list reflects changes made on other
        // screens.
        mPresenter.loadBankList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bank_list;
    }

    @Override
    public void result(int tag, Object data) {
        super.result(tag, data);
        if (tag == 0) {
            // Unchecked cast: the presenter must deliver a List<BankInfo> for tag 0.
            List<BankInfo> list = (List<BankInfo>) data;
            // A null or empty result keeps the cards already shown instead of clearing the list.
            if (list != null && list.size() > 0) {
                mBankAdapter.setNewData(list);
            }
        }
    }
}
