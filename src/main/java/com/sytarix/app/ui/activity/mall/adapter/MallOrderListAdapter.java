/*
 * Renders one order per row: the order id, a status text, an action button row chosen by the
 * numeric status, the item count, the paid amount, an optional shipping fee, and a nested vertical
 * list of the child items bound through MallOrderChildrenListAdapter. Both action buttons are
 * hidden first and then re-shown per status, so a recycled row keeps none of another order's
 * buttons. Clicks on the copy-id view go to the adapter's child-click listener. Touches on the
 * nested list are handed to the row root.
 */
package com.sytarix.app.ui.activity.mall.adapter;

import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class MallOrderListAdapter extends BaseQuickAdapter<ProductOrderItemBean, BaseViewHolder> {


    public MallOrderListAdapter() {
        super(R.layout.item_mall_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProductOrderItemBean item) {

        // The button row shows only when status is 1 to 4 and children is non-null with a non-null
        // first child whose afterSaleStatus is 0, 6 or 7. For example, status 3 with a first-child
        // afterSaleStatus of 2 hides it. Only the first child is ever checked.
        if ((item.status == 1 || item.status == 2 || item.status == 3 || item.status == 4) &&
                (item.children != null && item.children.get(0) != null &&
                        (item.children.get(0).afterSaleStatus == 0 || item.children.get(0).afterSaleStatus == 6
                                || item.children.get(0).afterSaleStatus == 7))) {
            ((LinearLayout) helper.getView(R.id.ll_button)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) helper.getView(R.id.ll_button)).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_order_id)).setText("单号:" + item.id);

        // Status text priority: the order's own afterSaleStatusValue when its afterSaleStatus is
        // above 0, then the first child's afterSaleStatusValue when that child's afterSaleStatus
        // is above 0, and otherwise statusValue.
        if (item.afterSaleStatus > 0) {
            ((TextView) helper.getView(R.id.tv_status)).setText(item.afterSaleStatusValue);
        } else if (item.children != null && item.children.get(0) != null &&
                item.children.get(0).afterSaleStatus > 0) {
            ((TextView) helper.getView(R.id.tv_status)).setText(item.children.get(0).afterSaleStatusValue);
        } else {
            ((TextView) helper.getView(R.id.tv_status)).setText(item.statusValue);
        }

        ((TextView) helper.getView(R.id.tv_do_left)).setVisibility(View.GONE);
        ((TextView) helper.getView(R.id.tv_do_right)).setVisibility(View.GONE);

        // Status 1 labels the left button as cancel order and the right one as pay now, and shows
        // both.
        if (item.status == 1) {
            ((TextView) helper.getView(R.id.tv_do_left)).setText("取消订单");
            ((TextView) helper.getView(R.id.tv_do_right)).setText("立即支付");
            ((TextView) helper.getView(R.id.tv_do_left)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_do_right)).setVisibility(View.VISIBLE);
        }

        // Status 2 shows only a left refund button. The right button stays hidden from the reset
        // above.
        if (item.status == 2) {
            ((TextView) helper.getView(R.id.tv_do_left)).setText("退款");
            ((TextView) helper.getView(R.id.tv_do_left)).setVisibility(View.VISIBLE);
        }

        // Status 3 pairs a refund-and-return button on the left with confirm receipt on the right.
        if (item.status == 3) {
            ((TextView) helper.getView(R.id.tv_do_left)).setText("退款退货");
            ((TextView) helper.getView(R.id.tv_do_left)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_do_right)).setText("确认收货");
            ((TextView) helper.getView(R.id.tv_do_right)).setVisibility(View.VISIBLE);
        }

        // Status 4 pairs refund-and-return with a review-now button. Any status outside 1 to 4
        // leaves both buttons hidden.
        if (item.status == 4) {
            ((TextView) helper.getView(R.id.tv_do_left)).setText("退款退货");
            ((TextView) helper.getView(R.id.tv_do_left)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_do_right)).setText("立即评价");
            ((TextView) helper.getView(R.id.tv_do_right)).setVisibility(View.VISIBLE);
        }
        ((TextView) helper.getView(R.id.tv_order_total_type)).setText("共" + item.productCount + "件商品");
        ((TextView) helper.getView(R.id.tv_payment)).setText("¥" + item.paymentAmount);
        // The fee line shows only for a postFee above zero. Zero or negative hides the view, so no
        // "(含运费¥…)" text remains from a recycled row.
        if (item.postFee > 0) {
            ((TextView) helper.getView(R.id.tv_express)).setVisibility(View.VISIBLE);
            ((TextView) helper.getView(R.id.tv_express)).setText("(含运费¥" + item.postFee + ")");
        } else {
            ((TextView) helper.getView(R.id.tv_express)).setVisibility(View.GONE);
        }

        // A tap on the copy-id view is reported to the adapter's child-click listener with this
        // row's position, and that listener must pick out the view by id.
        helper.addOnClickListener(R.id.tv_copy_order_id);

        // A new layout manager and child adapter are built on every bind, so the nested list
        // always reflects the current order's children.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        ((RecyclerView) helper.getView(R.id.rv_goods)).setLayoutManager(layoutManager);
        MallOrderChildrenListAdapter adapter = new MallOrderChildrenListAdapter();
        adapter.setNewData(item.children);
        ((RecyclerView) helper.getView(R.id.rv_goods)).setAdapter(adapter);
        // Forward touches on the nested list to the item root so the whole row stays clickable
        ((RecyclerView) helper.getView(R.id.rv_goods)).setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The result of the root's onTouchEvent is returned. When the root does not handle
                // the event, the result is false and the nested RecyclerView processes the event
                // itself.
                return ((RelativeLayout) helper.getView(R.id.rl_root)).onTouchEvent(event);
            }
        });
    }

    /**
     * Converts slash-formatted timestamps to the 年/月/日 pattern. A ParseException is printed and
     * the input is returned unchanged.
     */
    private String formatTime(String oldTime) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");
        try {
            Date date = format.parse(oldTime);
            return format1.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return oldTime;
    }
}
