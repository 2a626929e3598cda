/*
 * Shows the user's points totals and a list of account records, with an eye toggle that masks
 * every amount as "***". Each onResume asks WalletPresenter for the totals, which come back as
 * reply 1 and are drawn by setProfit, and for page 1 of 20 records, which come back as reply 2 and
 * replace the list. The right-hand title text opens AccountListActivity, and tv_tx opens
 * BankListActivity with the withdrawable amount.
 */
package com.sytarix.app.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.Profit;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.adapter.AccountsListAdapter;
import com.sytarix.app.ui.presenter.WalletPresenter;

import java.util.List;

public class WalletActivity extends BaseActivity<WalletPresenter> {

    @BindView(R.id.tv_all_profit)
    TextView tvAllProfit;
    @BindView(R.id.tv_withdraw)
    TextView tvWithdraw;
    @BindView(R.id.tv_tx)
    TextView tvTx;
    @BindView(R.id.tv_consultation)
    TextView tvConsultation;
    @BindView(R.id.tv_medicinals)
    TextView tvMedicinals;
    @BindView(R.id.tv_participator)
    TextView tvParticipator;
    @BindView(R.id.rv_accounts)
    RecyclerView rvAccounts;
    @BindView(R.id.iv_eye)
    ImageView ivEye;

    /**
     * Stays null until the first reply 1 arrives, and both setProfit and onWithdraw check for
     * that.
     */
    private Profit mProfit;
    /**
     * mRow and mPage are never changed here, so each request asks for the first 20 records.
     */
    private int mRow = 20;
    private int mPage = 1;
    private AccountsListAdapter mAdapter;
    /**
     * true means amounts are masked, and the screen starts masked.
     */
    private boolean mCloseEye = true;

    @Override
    protected WalletPresenter createPresenter() {
        return new WalletPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("我的积分");
        setRightText("月账单");
        rvAccounts.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AccountsListAdapter();
        rvAccounts.setAdapter(mAdapter);
        // The icon is picked from the state before the flip; the flag is then flipped, and both
        // the totals and the adapter rows are redrawn with it.
        ivEye.setOnClickListener(v -> {
            if (mCloseEye) {
                ((ImageView) v).setImageResource(R.mipmap.eye_close_open);
            } else {
                ((ImageView) v).setImageResource(R.mipmap.icon_eye_close);
            }
            mCloseEye = !mCloseEye;
            setProfit();
            mAdapter.setCloseEye(mCloseEye);
            mAdapter.notifyDataSetChanged();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getProfit();
        // Each return to this screen fetches page 1 again and replaces the list.
        mPresenter.getProfitDetail(mPage, mRow);
    }

    @Override
    protected void onRightClick() {
        Intent it = new Intent(this, AccountListActivity.class);
        startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_wallet;
    }

    @Override
    public void result(int what, Object obj) {
        switch (what) {
            case 1:
                mProfit = (Profit) obj;
                setProfit();
                break;
            case 2:
                List data = (List) obj;
                mAdapter.setNewData(data);
                break;
        }
    }

    private void setProfit() {
        // Before any totals have arrived, the labels are left as they are, so an early toggle
        // changes only the icon and the list rows.
        if (mProfit != null) {
            tvWithdraw .setText("可用积分:" + (mCloseEye?"***":mProfit.getWithdraw()));
            tvAllProfit.setText(mCloseEye?"***":mProfit.getAllProfit());
            tvMedicinals.setText(mCloseEye?"***":mProfit.getCost_medicinals());
            tvConsultation.setText(mCloseEye?"***":mProfit.getCost_consultation());
            tvParticipator.setText(mCloseEye?"***":mProfit.getCost_participator());
        }
    }

    @OnClick(R.id.tv_tx)
    void onWithdraw(View v) {
        Intent it = new Intent(this, BankListActivity.class);
        // An empty string is sent when the totals have not been loaded yet.
        it.putExtra("withdraw", mProfit != null ? mProfit.getWithdraw() : "");
        startActivity(it);
    }
}
