/*
 * Binds prescription order records into cards that show the bill code, the reformatted creation
 * time, status name, patient, dialectics, and drug type with total cost. The effective flag,
 * status code and payer decide which action buttons appear. Clicks on the payment, cancel and
 * express buttons go to the owner through the adapter's child-click listener, while the copy
 * button copies the bill code itself. Rows are recycled, so each bind first restores the status
 * colour and the cancel button text to their layout defaults and then applies the per-status
 * changes.
 */
package com.sytarix.app.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.sytarix.app.R;
import com.sytarix.app.bean.PatientPrescribeRecord;
import com.sytarix.httpcore.utils.AndroidUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * <Pre>
 *     描述：订单
 * </Pre>
 */
public class OrderListAdapter extends BaseQuickAdapter<PatientPrescribeRecord, BaseViewHolder> {

    public OrderListAdapter() {
        super(R.layout.item_recycler_order_list);
    }

    @Override
    protected void convert(BaseViewHolder helper, PatientPrescribeRecord item) {
        helper.setText(R.id.tv_pk, "药方编号：" + item.getVbillcode());
        helper.setText(R.id.tv_create_time, formatTime(item.getCreationtime()));
        helper.setText(R.id.tv_order_status, item.getFsflag_name());
        TextView tvStatus = helper.getView(R.id.tv_order_status);
        // On the first bind, the view's layout-defined text colours are cached in a tag keyed by
        // its own id. Later binds restore them, so the red set for status "10" does not carry over
        // to a reused row.
        if (tvStatus.getTag(R.id.tv_order_status) == null) {
            tvStatus.setTag(R.id.tv_order_status, tvStatus.getTextColors());
        }
        tvStatus.setTextColor((ColorStateList) tvStatus.getTag(R.id.tv_order_status));
        TextView tvCancel = helper.getView(R.id.tv_cancel_order);
        // The cancel button's original text is cached the same way, so labels such as "退款", "查看物流"
        // or "恢复订单" set for one record go back to the layout default when the view is reused.
        if (tvCancel.getTag(R.id.tv_cancel_order) == null) {
            tvCancel.setTag(R.id.tv_cancel_order, tvCancel.getText());
        }
        tvCancel.setText((CharSequence) tvCancel.getTag(R.id.tv_cancel_order));

        helper.setText(R.id.tv_patient, item.getPatient());
        helper.setText(R.id.tv_dialectics, TextUtils.isEmpty(item.getDialectical()) ? "辨证：暂无。" : "辨证：" + item.getDialectical());
        helper.setText(R.id.tv_order_prescription_type_total_amount, item.getDrugtype() + "：¥" + item.getCost_total());
        // The express button starts hidden on every bind and is shown again only for status "40"
        // or "49".
        helper.setGone(R.id.tv_express, false);

        // 按状态码切换操作按钮
        if (item.getIseffective() == 1 && !TextUtils.isEmpty(item.getFsflag_code())) {
            switch (item.getFsflag_code()) {
                case "00":
                    helper.setGone(R.id.tv_payment, false);
                    helper.setGone(R.id.tv_cancel_order, false);
                    break;
                case "31":
                case "32":
                    helper.setGone(R.id.tv_payment, false);
                    helper.setGone(R.id.tv_cancel_order, false);
                    break;
                case "30":
                    helper.setGone(R.id.tv_payment, false);
                    // A payer value of 1 shows the cancel button relabelled as a refund; any other
                    // value hides it.
                    if (item.getIntpayer() == 1) {
                        helper.setGone(R.id.tv_cancel_order, true);
                        helper.setText(R.id.tv_cancel_order, "退款");
                    } else {
                        helper.setGone(R.id.tv_cancel_order, false);
                    }
                    break;
                case "49":
                case "40":
                    helper.setGone(R.id.tv_payment, false);
                    helper.setGone(R.id.tv_cancel_order, false);
                    helper.setText(R.id.tv_cancel_order, "查看物流");
                    helper.setGone(R.id.tv_express, true);
                    break;
                case "20":
                    // Status "20" shows the payment button. A payer value of 0 labels it as a
                    // payment reminder, and any other value labels it as pay now.
                    helper.setGone(R.id.tv_payment, true);
                    if (item.getIntpayer() == 0) {
                        helper.setText(R.id.tv_payment, "提醒支付");
                    } else {
                        helper.setText(R.id.tv_payment, "立即支付");
                    }

                    // 仅线上和图片开方的药方显示取消按钮
                    if ("Online".equals(item.getBilltype())
                            || "Photo".equals(item.getBilltype())) {
                        helper.setGone(R.id.tv_cancel_order, true);
                    } else {
                        helper.setGone(R.id.tv_cancel_order, false);
                    }

                    break;
                case "10":
                    // Status "10" shows the status text in red and offers only the cancel button.
                    helper.setTextColor(R.id.tv_order_status, Color.parseColor("#e34e4e"));
                    helper.setGone(R.id.tv_payment, false);
                    helper.setGone(R.id.tv_cancel_order, true);
                    break;
                case "99":
                // Code "99", and any code not listed above, hides both action buttons.
                default:
                    helper.setGone(R.id.tv_payment, false);
                    helper.setGone(R.id.tv_cancel_order, false);
                    break;
            }
        }

        // 0未生效, 1 生效中。

        // 未生效，显示恢复订单的样式
        if (item.getIseffective() == 0) {
            helper.setGone(R.id.tv_payment, false);
            helper.setGone(R.id.tv_cancel_order, true);
            helper.setText(R.id.tv_cancel_order,"恢复订单");
            helper.setGone(R.id.tv_express, false);
        }

        // These ids go to the adapter's child-click listener, and the owner tells the actions
        // apart by view id and by the current label.
        helper.addOnClickListener(R.id.tv_payment);
        helper.addOnClickListener(R.id.tv_cancel_order);
        helper.addOnClickListener(R.id.tv_express);
        helper.setOnClickListener(R.id.tv_copy, v -> AndroidUtil.copy(mContext, item.getVbillcode()));
    }


    /**
     * Rewrites a time in yyyy/MM/dd HH:mm:ss form as 年, 月 and 日 between year, month and day,
     * keeping the time part. If parsing fails, the stack trace is printed and the input string is
     * returned unchanged.
     */
    private String formatTime(String time) {
        SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy年MM月dd日 HH:mm:ss");

        try {
            Date date = sdf1.parse(time);
            return sdf2.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
