/*
 * Shows the shop owner's avatar, name, shop open state and three counters, and opens the order,
 * address, store and shelf pages. The open state is read from shared preferences under
 * "hyaopustore_switch", where 1 means open. It is read at setup and again whenever an EventBus
 * message with the text "store_state" arrives. onResume fires three presenter requests, and result
 * writes counts into the product, follow and order labels according to flag. The EventBus
 * registration made in initParams is released in onDestroy.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.makeramen.roundedimageview.RoundedImageView;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;
import com.sytarix.app.ui.presenter.SetPresenter;
import com.sytarix.app.utils.ImageLoader;
import com.sytarix.app.utils.NumberUtil;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.SPUtil;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallSettingFragment extends BaseFragment<SetPresenter> {

    @Override
    public void initParams() {
        super.initParams();
        // EventBus rejects registering the same subscriber twice, so this guard lets initParams
        // run again without failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        String headImgUrl = SPUtil.getString(mContext, "headImgUrl", "");
        ImageLoader.display(getActivity(), rivHeadImg, headImgUrl, R.mipmap.icon_default, R.mipmap.icon_default);

        // 店铺开关状态
        int status = SPUtil.getInt(getActivity(), "hyaopustore_switch", 0);
        boolean isOpen = false;
        if (1 == status) {
            isOpen = true;
        }
        ivStoreState.setImageResource(isOpen ? R.mipmap.yikaidian : R.mipmap.weikaidian);
        tvName.setText(SPUtil.getString(getActivity(), "username", ""));
    }

    /**
     * This is delivered on the main thread, so it can set the image view directly. Messages with
     * any other text are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        if ("store_state".equals(event.message)) {
            int status = SPUtil.getInt(getActivity(), "hyaopustore_switch", 0);
            boolean isOpen = false;
            if (1 == status) {
                isOpen = true;
            }
            ivStoreState.setImageResource(isOpen ? R.mipmap.yikaidian : R.mipmap.weikaidian);
        }
    }


    @Override
    public void result(int flag, Object o) {
        switch (flag) {
            // Flag 15 passes a ready-made list, flag 14 passes a number as text, and flag 16
            // passes JSON text. Each label shows its prefix followed by the count; for example,
            // three parsed orders give "订单3".
            case 15:
                List products = (List) o;
                tvShangPin.setText("商品" + products.size());
                break;
            case 14:
                int count = NumberUtil.parseInt(o.toString());
                tvGuanZhu.setText("关注" + count);
                break;
            case 16:
                List<ProductOrderItemBean> orderItemBeans = JsonUtil.fromJson(o.toString(), ProductOrderItemBean.class);
                tvDingDan.setText("订单" + orderItemBeans.size());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three requests run each time the page comes back to the front, so the counters
        // refresh after the user returns from a sub-page.
        mPresenter.getPatients();
        mPresenter.productQuery();
        mPresenter.searchOrderList();
    }

    @Override
    protected SetPresenter createPresenter() {
        return new SetPresenter(getActivity());
    }

    @OnClick({R.id.my_pers_pending, R.id.my_pers_delivery, R.id.my_pers_carriage, R.id.my_pers_evaluate
            , R.id.my_pers_refund, R.id.my_pers_address, R.id.my_pers_store, R.id.tv_more, R.id.my_pers_shelves})
    public void onTClick(View view) {
        switch (view.getId()) {
            case R.id.my_pers_pending:
                // The "state" extra picks the order view: 1 through 5 for the five status
                // shortcuts, and 0 for the "more" link.
                startActivity(new Intent(getActivity(), MallOrderManageActivity.class).putExtra("state", 1));
                break;
            case R.id.my_pers_delivery:
                startActivity(new Intent(getActivity(), MallOrderManageActivity.class).putExtra("state", 2));
                break;
            case R.id.my_pers_carriage:
                startActivity(new Intent(getActivity(), MallOrderManageActivity.class).putExtra("state", 3));
                break;
            case R.id.my_pers_evaluate:
                startActivity(new Intent(getActivity(), MallOrderManageActivity.class).putExtra("state", 4));
                break;
            case R.id.my_pers_refund:
                startActivity(new Intent(getActivity(), MallOrderManageActivity.class).putExtra("state", 5));
                break;
            case R.id.my_pers_address:
                Intent it = new Intent(getActivity(), MallAddressListActivity.class);
                it.putExtra("from", "setting");
                startActivity(it);
                break;
            case R.id.my_pers_store:
                // This page starts with request code 1, which is the only outer code that
                // onActivityResult tests.
                startActivityForResult(new Intent(getActivity(), MallStoreActivity.class), 1);
                break;
            case R.id.tv_more:
                startActivity(new Intent(getActivity(), MallOrderManageActivity.class).putExtra("state", 0));
                break;
            case R.id.my_pers_shelves:
                startActivity(new Intent(getActivity(), MallProductManageActivity.class));
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1) {
            if (requestCode == 2) {
                int status = SPUtil.getInt(getActivity(), "hyaopustore_switch", 0);
                boolean isOpen = false;
                if (1 == status) {
                    isOpen = true;
                }
                ivStoreState.setImageResource(isOpen ? R.mipmap.yikaidian : R.mipmap.weikaidian);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in initParams, and the guard avoids an error if
        // registration never took place.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_setting;
    }

    @BindView(R.id.riv_headImg)
    RoundedImageView rivHeadImg;
    @BindView(R.id.iv_store_state)
    ImageView ivStoreState;
    @BindView(R.id.tv_guan_zhu)
    TextView tvGuanZhu;
    @BindView(R.id.tv_shang_pin)
    TextView tvShangPin;
    @BindView(R.id.tv_ding_dan)
    TextView tvDingDan;
    @BindView(R.id.tv_name)
    TextView tvName;

}
