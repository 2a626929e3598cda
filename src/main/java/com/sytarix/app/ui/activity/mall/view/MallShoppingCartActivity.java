/*
 * Shows the shopping cart and keeps the server's cart rows in mallShoppingCartBeanList. That one
 * list drives the adapter, the select-all box and the total. initParams registers with EventBus,
 * installs the row click handler and asks the presenter for the cart. Replies come back through
 * result: type 1 carries the cart JSON, while types 6 and 7 make the screen broadcast refresh
 * events and query again. Selection and quantity changes are made locally, and new quantities are
 * also sent to the presenter. Delete and clear-all wait for a confirm dialog, and buying passes
 * the selected rows to MallConfirmActivity as JSON.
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
import com.sytarix.app.mvp.base.BaseActivity;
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

/**
 * description:  宝贝购物车
 */

public class MallShoppingCartActivity extends BaseActivity<MallShoppingCarPresenter> {

    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.cb_select_all)
    CheckBox cbSelectAll;
    @BindView(R.id.tv_total_cost)
    TextView tvTotalCost;
    @BindView(R.id.fl_cart)
    FrameLayout flCart;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    private MallShoppingCartAdapter mMallShoppingCartAdapter;
    /**
     * Null until the first type-1 result. The row handlers index it by adapter position, so they
     * assume the adapter shows this list in the same order.
     */
    List<MallShoppingCartBean> mallShoppingCartBeanList;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_shopping_cart;
    }

    @Override
    protected MallShoppingCarPresenter createPresenter() {
        return new MallShoppingCarPresenter(this);
    }

    @Override
    public void initParams() {
        setTitle("购物车");
        setRightText("清空");

        // Paired with unregister in onDestroy. This subscription lets a "cart_fragment" event from
        // any screen, this one included, start a fresh query.
        EventBus.getDefault().register(this);

        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mMallShoppingCartAdapter = new MallShoppingCartAdapter();
        mMallShoppingCartAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.cb_select) {
                    // Flips only the tapped row, then redraws the whole list with setNewData.
                    mallShoppingCartBeanList.get(position).checked = !mallShoppingCartBeanList.get(position).checked;
                    mMallShoppingCartAdapter.setNewData(mallShoppingCartBeanList);
                    if (mallShoppingCartBeanList != null) {
                        // Select-all stays on only when the checked count equals the number of
                        // rows whose product and SKU still exist. For example, three rows with one
                        // deleted and the other two checked give 2 and 2, so it turns on;
                        // unchecking one gives 1 and 2, and it turns off.
                        int checkedIndex = 0;
                        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                            if (mallShoppingCartBeanList.get(i).checked) {
                                checkedIndex++;
                            }
                        }
                        int count = 0;
                        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                            if(!mallShoppingCartBeanList.get(i).productDeleted&&!mallShoppingCartBeanList.get(i).skuDeleted){
                                count++;
                            }
                        }
                        cbSelectAll.setChecked(checkedIndex != count ? false : true);
                    }
                    getTotalCost();
                } else if (view.getId() == R.id.tv_reduce) {
                    // The quantity never drops below 1 from this side. At 1 the tap returns before
                    // any local change or presenter call.
                    if (mallShoppingCartBeanList.get(position).skuNum <= 1) {
                        return;
                    }
                    // The count is changed and redrawn before the presenter call, so the row and
                    // the total update right away.
                    mallShoppingCartBeanList.get(position).skuNum -= 1;
                    mMallShoppingCartAdapter.notifyItemChanged(position);
                    //修改商品数量
                    mPresenter.productCartChangeNum(mallShoppingCartBeanList.get(position).id, mallShoppingCartBeanList.get(position).skuNum);
                    getTotalCost();
                } else if (view.getId() == R.id.tv_add) {
                    // There is no upper limit here; each tap adds 1 and sends the new quantity.
                    mallShoppingCartBeanList.get(position).skuNum += 1;
                    mMallShoppingCartAdapter.notifyItemChanged(position);

                    //修改商品数量
                    mPresenter.productCartChangeNum(mallShoppingCartBeanList.get(position).id, mallShoppingCartBeanList.get(position).skuNum);
                    getTotalCost();
                } else if (view.getId() == R.id.iv_delete) {
                    try {
                        CommonDialog commonDialog = new CommonDialog(MallShoppingCartActivity.this);
                        commonDialog.setShowEdit(false);
                        commonDialog.setTitle("确认删除该商品吗？");
                        commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                            @Override
                            public void onPositiveClick() {
                                // Uses the position captured when the delete icon was tapped.
                                // Nothing is removed locally; the list changes only when a later
                                // type-1 result replaces it.
                                mPresenter.productCartRemove(mallShoppingCartBeanList.get(position).id);
                            }

                            @Override
                            public void onNegtiveClick() {

                            }
                        });
                        commonDialog.show();

                    } catch (Exception e) {

                    }

                }
            }
        });
        rvGoodsList.setAdapter(mMallShoppingCartAdapter);

        //购物车列表查询
        mPresenter.productCartQuery();
    }

    @Override
    protected void onRightClick() {
        try {
            // Clearing runs only from the dialog's positive button; the negative button just
            // closes it.
            CommonDialog commonDialog = new CommonDialog(MallShoppingCartActivity.this);
            commonDialog.setShowEdit(false);
            commonDialog.setTitle("确定清空购物车吗？");
            commonDialog.setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
                @Override
                public void onPositiveClick() {
                    mPresenter.productCartClear();
                }

                @Override
                public void onNegtiveClick() {

                }
            });
            commonDialog.show();

        } catch (Exception e) {

        }
    }

    /**
     * 计算选中总价
     */
    private void getTotalCost() {
        // Written first, so a null or empty list returns showing "合计：¥0", without the decimal that
        // the non-empty path prints.
        tvTotalCost.setText("合计：¥" + 0);
        if (mallShoppingCartBeanList == null || mallShoppingCartBeanList.isEmpty()) return;
        // Scale 1, so nothing checked still shows "0.0" as before.
        BigDecimal cost = new BigDecimal("0.0");
        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
            if (mallShoppingCartBeanList.get(i).checked &&
                    !mallShoppingCartBeanList.get(i).skuDeleted &&
                    !mallShoppingCartBeanList.get(i).productDeleted) {
                // Counts only rows that are checked and whose product and SKU both exist. Each row
                // adds price × quantity via BigDecimalUtils.mul into a BigDecimal. For example, 12.5×2
                // plus 3.0×1 shows 28.0.
                cost = cost.add(new BigDecimal(String.valueOf(BigDecimalUtils.mul(mallShoppingCartBeanList.get(i).salesPrice, mallShoppingCartBeanList.get(i).skuNum))));
            }
        }
        // toPlainString prints the sum as plain digits, never in exponent form.
        tvTotalCost.setText("合计：¥" + cost.toPlainString());
    }

    @Override
    public void result(int dataType, Object result) {
        switch (dataType) {
            case 1: {
                // The result here is the raw JSON string, parsed into the row list, which replaces
                // the previous one.
                mallShoppingCartBeanList = JsonUtil.fromJson((String) result, MallShoppingCartBean.class);
                if (mallShoppingCartBeanList == null || mallShoppingCartBeanList.isEmpty()) {
                    llEmpty.setVisibility(View.VISIBLE);
                    flCart.setVisibility(View.GONE);
                    // Hides the "清空" title action while there is nothing to clear.
                    setRightShow(false);
                } else {
                    llEmpty.setVisibility(View.GONE);
                    flCart.setVisibility(View.VISIBLE);
                    setRightShow(true);

                    if (mallShoppingCartBeanList != null) {
                        int checkedIndex = 0;
                        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                            // Each load re-selects every row whose product and SKU exist and
                            // unselects the rest, so choices the user made before a reload are
                            // lost.
                            mallShoppingCartBeanList.get(i).checked = mallShoppingCartBeanList.get(i).productDeleted || mallShoppingCartBeanList.get(i).skuDeleted ? false : true;
                            if (mallShoppingCartBeanList.get(i).checked &&
                                    !mallShoppingCartBeanList.get(i).productDeleted &&
                                    !mallShoppingCartBeanList.get(i).skuDeleted) {
                                checkedIndex++;
                            }
                        }
                        // Because every live row was just checked, checkedIndex always equals
                        // count here. Select-all therefore ends up on after every non-empty load,
                        // even when all rows are deleted (0 equals 0).
                        int count = 0;
                        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                            if(!mallShoppingCartBeanList.get(i).productDeleted&&!mallShoppingCartBeanList.get(i).skuDeleted){
                                count++;
                            }
                        }
                        cbSelectAll.setChecked(checkedIndex != count ? false : true);
                    }

                    mMallShoppingCartAdapter.setNewData(mallShoppingCartBeanList);
                    getTotalCost();
                }
            }
            break;

            case 6:
                // Because this activity is registered, it receives its own "cart_fragment" event
                // in onMessageEvent, which calls productCartQuery in addition to the call below.
                EventBus.getDefault().post("cart");//刷新商品详情购物车数量
                EventBus.getDefault().post(new MessageEvent("cart"));//刷新其他页面购物车数量
                EventBus.getDefault().post(new MessageEvent("cart_fragment"));//刷新购物车列表
                mPresenter.productCartQuery();
                break;

            case 7:
                // Handled exactly like type 6.
                EventBus.getDefault().post("cart");//刷新商品详情购物车数量
                EventBus.getDefault().post(new MessageEvent("cart"));//刷新其他页面购物车数量
                EventBus.getDefault().post(new MessageEvent("cart_fragment"));//刷新购物车列表
                mPresenter.productCartQuery();
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent event) {
        // Only "cart_fragment" reloads this screen; the "cart" message is ignored here.
        if ("cart_fragment".equals(event.message)) {
            mPresenter.productCartQuery();
        }
    }

    @OnClick({R.id.cb_select_all, R.id.tv_buy, R.id.tv_go_main})
    void onClickEvent(View v) {
        switch (v.getId()) {
            case R.id.cb_select_all://全选
                // A CheckBox flips its own state before the click reaches this code, so isChecked
                // already holds the new state.
                if (cbSelectAll.isChecked()) {
                    if (mallShoppingCartBeanList != null && !mallShoppingCartBeanList.isEmpty()) {
                        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                            // Turning select-all on checks only rows whose product and SKU exist.
                            // Turning it off below clears every row, deleted ones included.
                            if(!mallShoppingCartBeanList.get(i).productDeleted&&!mallShoppingCartBeanList.get(i).skuDeleted){
                                mallShoppingCartBeanList.get(i).checked = true;
                            }
                        }
                    }
                    mMallShoppingCartAdapter.setNewData(mallShoppingCartBeanList);
                    getTotalCost();
                } else if (!cbSelectAll.isChecked()) {
                    if (mallShoppingCartBeanList != null && !mallShoppingCartBeanList.isEmpty()) {
                        for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                            mallShoppingCartBeanList.get(i).checked = false;
                        }
                    }

                    mMallShoppingCartAdapter.setNewData(mallShoppingCartBeanList);
                    getTotalCost();
                }

                break;

            case R.id.tv_buy://立即购买
                List<MallShoppingCartBean> mallShoppingCartBeans = new ArrayList<>();

                if (!mallShoppingCartBeanList.isEmpty()) {
                    for (int i = 0; i < mallShoppingCartBeanList.size(); i++) {
                        MallShoppingCartBean mallShoppingCartBean = mallShoppingCartBeanList.get(i);
                        // Uses the same filter as getTotalCost, so what is bought matches the
                        // total shown.
                        if (mallShoppingCartBean.checked && !mallShoppingCartBean.productDeleted && !mallShoppingCartBean.skuDeleted) {
                            mallShoppingCartBeans.add(mallShoppingCartBean);
                        }
                    }
                }

                if (mallShoppingCartBeans.isEmpty()) {
                    ToastUtils.showToastCenter(this, "请选择需要购买的宝贝");
                    return;
                }

                Intent intent = new Intent(this, MallConfirmActivity.class);
                intent.putExtra("page_from", "shoppingCart");
                // The selection is passed as a JSON string, not as objects.
                intent.putExtra("beans", JsonUtil.toJson(mallShoppingCartBeans));
                startActivity(intent);

                break;

            case R.id.tv_go_main:
                startActivity(new Intent(this, MallMainActivity.class));
                // Finishes so the cart does not stay in the back stack under MallMainActivity.
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this call the bus would keep this activity registered and deliver events to it
        // after it is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
