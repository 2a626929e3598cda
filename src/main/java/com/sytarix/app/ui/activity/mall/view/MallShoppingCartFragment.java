/*
 * Runs the mall shopping cart screen. mallShoppingCartBeanList holds the cart rows. A code-1
 * result fills it, and the item clicks, select-all, the total and checkout all read or change it.
 * Quantity changes, removal and clearing are sent through the presenter. Result codes 6 and 7
 * reload the cart and broadcast "cart". EventBus is registered in initParams and released in
 * onDestroy. initParams must run before any result arrives, because it creates the adapter that
 * result fills.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseFragment;
import com.sytarix.app.ui.activity.mall.adapter.MallShoppingCartAdapter;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.mall.presenter.MallShoppingCarPresenter;
import com.sytarix.app.utils.BigDecimalUtils;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MallShoppingCartFragment extends BaseFragment<MallShoppingCarPresenter> {

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;

    private MallShoppingCartAdapter mMallShoppingCartAdapter;
    /**
     * Null until the first code-1 result. Rows flagged productDeleted or skuDeleted can't be
     * bought: select-all skips them, and they count toward neither the total nor checkout.
     */
    List<MallShoppingCartBean> mallShoppingCartBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mall_shopping_cart;
    }

    @Override
    protected MallShoppingCarPresenter createPresenter() {
        return new MallShoppingCarPresenter(getActivity());
    }

    @Override
    public void initParams() {
        //注册EventBus
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getActivity()));
        mMallShoppingCartAdapter = new MallShoppingCartAdapter();

        // The handler branches on the clicked child's id. position indexes
        // mallShoppingCartBeanList directly, which works because that same list was handed to the
        // adapter with setNewData.
        mMallShoppingCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cb_select) {
                    mallShoppingCartBeanList.get(position).checked = !mallShoppingCartBeanList.get(position).checked;
                    // The whole list is handed back to the adapter, so the toggled checkbox
                    // redraws along with every other row.
                    mMallShoppingCartAdapter.setNewData(mallShoppingCartBeanList);

                    if (mallShoppingCartBeanList != null) {
                        // systemPosition counts checked rows and totalNum counts rows not deleted.
                        // Select-all is ticked only when the two counts are equal. For example,
                        // with three rows where one is deleted and two are checked, 2 == 2 ticks
                        // it.
                        int systemPosition = 0;
                        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                            if (mallShoppingCartBeanList.get(i).checked) {
                                systemPosition++;
                            }
                        }
                        int totalNum = 0;
                        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                            if (mallShoppingCartBeanList.get(i).productDeleted || mallShoppingCartBeanList.get(i).skuDeleted) {
                            } else {
                                totalNum++;
                            }
                        }

                        if (systemPosition == totalNum) {
                            cbSelectAll.setChecked(true);
                        } else {
                            cbSelectAll.setChecked(false);
                        }
                    }
                    getTotalCost();
                } else if (view.getId() == R.id.tv_reduce) {
                    // A quantity of 1 is the floor, so tapping reduce at 1 does nothing. Removing
                    // the row goes through iv_delete instead.
                    if (mallShoppingCartBeanList.get(position).skuNum <= 1) {
                        return;
                    }
                    // The local count is changed first and the new absolute count is sent to the
                    // server. The total is then recomputed from the local values, without waiting
                    // for a reply.
                    mallShoppingCartBeanList.get(position).skuNum = mallShoppingCartBeanList.get(position).skuNum - 1;
                    mMallShoppingCartAdapter.notifyItemChanged(position);
                    mPresenter.productCartChangeNum(mallShoppingCartBeanList.get(position).id, mallShoppingCartBeanList.get(position).skuNum);
                    getTotalCost();
                } else if (view.getId() == R.id.tv_add) {
                    // This handler sets no upper limit on the count.
                    mallShoppingCartBeanList.get(position).skuNum = mallShoppingCartBeanList.get(position).skuNum + 1;
                    mMallShoppingCartAdapter.notifyItemChanged(position);
                    mPresenter.productCartChangeNum(mallShoppingCartBeanList.get(position).id, mallShoppingCartBeanList.get(position).skuNum);
                    getTotalCost();
                } else if (view.getId() == R.id.iv_delete) {
                    // The removal request is sent only once the dialog is confirmed. The local
                    // list is not touched here.
                    try {
                        CommonDialog dialog = new CommonDialog(getActivity());
                        dialog.setShowEdit(false);
                        dialog.setTitle("确认删除该商品吗？");
                        dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                mPresenter.productCartRemove(mallShoppingCartBeanList.get(position).id);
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
        });
        rvGoodsList.setAdapter(mMallShoppingCartAdapter);
        // Loads the cart. The JSON reply comes back through result with code 1.
        mPresenter.productCartQuery();

        // Clearing the whole cart also asks for confirmation before calling the presenter.
        tvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    CommonDialog dialog = new CommonDialog(getActivity());
                    dialog.setShowEdit(false);
                    dialog.setTitle("确定清空购物车吗？");
                    dialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                        @Override
                        public void onPositiveClick() {
                            mPresenter.productCartClear();
                        }

                        @Override
                        public void onNegtiveClick() {
                        }
                    });
                    dialog.show();
                } catch (Exception e) {
                }
            }
        });


    }

    /**
     * The label is reset to ¥0 first, so a null or empty list still shows a total. Each counted
     * row adds salesPrice × skuNum, accumulated as a decimal. For example, 2 × 12.5 + 1 × 3 shows
     * "合计：¥28.0".
     */
    private void getTotalCost() {


        tvTotalCost.setText("合计：¥0");

        if (mallShoppingCartBeanList == null) {
            return;
        }

        if (mallShoppingCartBeanList.isEmpty()) {
            return;
        }

        // Scale 1, so nothing checked still shows "0.0" as before.
        BigDecimal totalCost = new BigDecimal("0.0");
        // Only rows that are checked and not deleted add to the sum.
        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
            if (mallShoppingCartBeanList.get(i).checked && !mallShoppingCartBeanList.get(i).skuDeleted && !mallShoppingCartBeanList.get(i).productDeleted) {
                totalCost = totalCost.add(new BigDecimal(String.valueOf(BigDecimalUtils.mul(mallShoppingCartBeanList.get(i).salesPrice, mallShoppingCartBeanList.get(i).skuNum))));
            }
        }
        tvTotalCost.setText("合计：¥" + totalCost.toPlainString());


    }

    @Override
    public void result(int code, Object data) {
        // Code 1 carries the cart JSON. Codes 6 and 7 lead to a reload.
        switch (code) {
            case 1:
                mallShoppingCartBeanList = JsonUtil.fromJson((String) data, MallShoppingCartBean.class);
                // A null or empty parse shows the empty layout and hides both the cart area and
                // the clear button.
                if (mallShoppingCartBeanList == null || mallShoppingCartBeanList.isEmpty()) {
                    llEmpty.setVisibility(View.VISIBLE);
                    flCart.setVisibility(View.GONE);
                    tvClear.setVisibility(View.GONE);
                    return;
                }
                llEmpty.setVisibility(View.GONE);
                flCart.setVisibility(View.VISIBLE);
                tvClear.setVisibility(View.VISIBLE);

                if (mallShoppingCartBeanList != null) {
                    int systemPosition = 0;
                    for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                        // Each load starts every live row as checked and every deleted row as
                        // unchecked, so earlier selections are lost. As a result systemPosition
                        // always equals totalNum here, and select-all ends up ticked, even when
                        // every row is deleted (0 == 0).
                        mallShoppingCartBeanList.get(i).checked = !mallShoppingCartBeanList.get(i).productDeleted && !mallShoppingCartBeanList.get(i).skuDeleted;
                        if (mallShoppingCartBeanList.get(i).checked && !mallShoppingCartBeanList.get(i).productDeleted && !mallShoppingCartBeanList.get(i).skuDeleted) {
                            systemPosition++;
                        }
                    }
                    int totalNum = 0;
                    for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                        if (mallShoppingCartBeanList.get(i).productDeleted || mallShoppingCartBeanList.get(i).skuDeleted) {
                        } else {
                            totalNum++;
                        }
                    }

                    if (systemPosition == totalNum) {
                        cbSelectAll.setChecked(true);
                    } else {
                        cbSelectAll.setChecked(false);
                    }

                }
                // The adapter gets the list only after the checked flags are set, so the first
                // draw shows the right checkboxes.
                mMallShoppingCartAdapter.setNewData(mallShoppingCartBeanList);
                getTotalCost();

                break;
            case 6:
            case 7:
                // The cart is reloaded, then two events are posted: a MessageEvent and a plain
                // String, both "cart". Subscribers of either type are reached.
                mPresenter.productCartQuery();
                //发送EventMessage
                EventBus.getDefault().post(new MessageEvent("cart"));
                EventBus.getDefault().post("cart");

                break;
        }
    }

    /**
     * Delivered on the main thread because it starts a presenter request that ends in UI updates.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only "cart_fragment" triggers a reload. The "cart" events this class posts itself do not
        // match it.
        if ("cart_fragment".equals(event.message)) {
            mPresenter.productCartQuery();
        }
    }

    @OnClick({R.id.cb_select_all, R.id.tv_buy, R.id.tv_go_main})
    void onClickEvent(View view) {
        switch (view.getId()) {

            case R.id.cb_select_all:
                // By the time onClick runs, the CheckBox has already toggled, so isChecked() gives
                // the new state.
                if (cbSelectAll.isChecked()) {
                    if (mallShoppingCartBeanList != null) {
                        if (!mallShoppingCartBeanList.isEmpty()) {
                            for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                                // Selecting all skips deleted rows, while clearing the selection
                                // unchecks every row. This keeps deleted rows out of the total and
                                // out of checkout.
                                if (!mallShoppingCartBeanList.get(i).productDeleted && !mallShoppingCartBeanList.get(i).skuDeleted) {
                                    mallShoppingCartBeanList.get(i).checked = true;
                                }
                            }
                        }
                    }
                    mMallShoppingCartAdapter.setNewData(mallShoppingCartBeanList);
                    getTotalCost();
                } else if (!cbSelectAll.isChecked()) {
                    if (mallShoppingCartBeanList != null) {
                        if (!mallShoppingCartBeanList.isEmpty()) {
                            for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                                mallShoppingCartBeanList.get(i).checked = false;
                            }
                        }
                    }
                    mMallShoppingCartAdapter.setNewData(mallShoppingCartBeanList);
                    getTotalCost();
                }
                break;
            case R.id.tv_buy:
                // Checkout collects only rows that are checked and not deleted. If none qualify, a
                // toast is shown and nothing opens.
                List<MallShoppingCartBean> beans = new ArrayList<>();
                if (mallShoppingCartBeanList != null && !mallShoppingCartBeanList.isEmpty()) {
                    for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                        MallShoppingCartBean bean = mallShoppingCartBeanList.get(i);
                        if (bean.checked && !(bean.productDeleted || bean.skuDeleted)) {
                            beans.add(bean);
                        }
                    }
                }
                if (beans.isEmpty()) {
                    ToastUtils.showToastCenter(getActivity(), "请选择需要购买的宝贝");
                    return;

                }
                // The confirm screen gets page_from "shoppingCart" and the selected rows as one
                // JSON array string.
                Intent intent = new Intent(getActivity(), MallConfirmActivity.class);
                intent.putExtra("page_from", "shoppingCart");
                intent.putExtra("beans", JsonUtil.toJson(beans));
                startActivity(intent);
                break;
            case R.id.tv_go_main:
                // Posts the plain String "main" for whichever subscriber switches to the main
                // page.
                EventBus.getDefault().post("main");
                break;
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering here pairs with the registration in initParams, so no events reach a
        // destroyed fragment.
        super.onDestroy();
        //注销EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }


}
