/*
 * Switches the user's store between open and closed. The stored int "hyaopustore_switch" (1 means
 * open) sets the starting flag and button label. A tap asks the presenter for the opposite state.
 * Result 13 returns the new state, which is saved, shown on the label and announced as a
 * "store_state" MessageEvent.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.presenter.SetPresenter;
import com.sytarix.httpcore.utils.SPUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class MallStoreActivity extends BaseActivity<SetPresenter> {
    @BindView(R.id.tv_store)
    TextView tvStore;
    /**
     * Changes only when result 13 arrives, so taps made before the reply all request the same
     * target state.
     */
    private boolean mOpenStore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_store;
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(this);
    }

    @Override
    public void initParams() {
        super.initParams();
        setTitle("我的店铺");

        mOpenStore = SPUtil.getInt(this, "hyaopustore_switch", 0) == 1;
        tvStore.setText(mOpenStore ? "一键关店" : "一键开店");
    }

    @OnClick({R.id.tv_store})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.tv_store:
                // Sends 0 to close a store that is open and 1 to open one that is closed.
                mPresenter.hyaopuStore(mOpenStore ? 0 : 1);
                break;
        }
    }


    @Override
    public void result(int i, Object o) {
        switch (i) {
            case 13:
                // The toast tests for 0 but the label and flag test for 1. So any other value
                // shows the "opened" toast while the label still offers opening and mOpenStore
                // stays false.
                Integer state = (Integer) o;
                ToastUtils.showToast(this, state == 0 ? "关店成功" : "开店成功");
                SPUtil.putInt(this, "hyaopustore_switch", state);
                tvStore.setText(state == 1 ? "一键关店" : "一键开店");
                mOpenStore = state == 1;
                //发送EventMessage
                EventBus.getDefault().post(new MessageEvent("store_state"));
                break;
        }
    }

}
