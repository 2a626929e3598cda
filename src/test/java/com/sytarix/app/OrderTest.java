/*
 * Robolectric tests drive the prescription-order screens against a stub server whose stored
 * records the tests read and edit directly. Each test logs in the seed doctor, starts an activity,
 * taps views and calls settle() before asserting on shown text or on the stub's records. order(pk)
 * returns the stub's own record, so a field put on it before a screen loads changes what that
 * screen receives. The helpers below fold tab selection, dialogs, date wheels, address picking and
 * activity results into single calls. After every test the main looper is idled.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.AddBingLiActivity;
import com.sytarix.app.ui.activity.AddEditJiuzhenRecordActivity;
import com.sytarix.app.ui.activity.AddressActivity;
import com.sytarix.app.ui.activity.AddressEditActivity;
import com.sytarix.app.ui.activity.OrderDetailActivity;
import com.sytarix.app.ui.activity.OrderListActivity;
import com.sytarix.app.ui.activity.OrderSearchActivity;
import com.sytarix.app.ui.activity.PaymentActivity;
import com.sytarix.app.ui.activity.WebActivity;
import com.sytarix.app.ui.fragment.HomeFragment;
import com.sytarix.app.ui.fragment.OrderListFragment;
import com.sytarix.app.view.CommonDialog;
import com.sytarix.app.view.ShareInfoDialog;
import com.sytarix.app.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import stubserver.OrderRoutes;
import stubserver.WalletRoutes;

/**
 * Prescription orders from the home tile: the lists by status, search, one order, cancel / refund /
 * restore, payment reminders, paying with points or WeChat, the delivery address and the logistics page.
 * Seed: RX0001 王芳 已接单 (the doctor paid), RX0002 张伟 待付款 (the patient pays), RX0003 刘洋 已配送,
 * RX0004 陈晨 待确认 cancelled, RX0005 陈晨 待付款 (the doctor pays, no address yet); 刘洋 and 陈晨 were
 * prescribed for their phone numbers and have no patient record.
 */
public class OrderTest extends AppTest {
    /**
     * Positions in the order list's TabLayout, handed to rows(); positions 0 and 2 get no constant
     * because no test selects them.
     */
    private static final int ALL = 1, WAITING_TO_CONFIRM = 3, WAITING_TO_PAY = 4, ACCEPTED = 5, DELIVERED = 6, CANCELLED = 7;

    /** Lets ButterKnife's click debouncer re-enable itself, whatever a test left queued. */
    @After
    public void idle() {
        // Runs every task already posted to the main looper, so the next test does not inherit
        // pending work.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void browseOrdersByStatusFromTheHomeTile() {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        // Takes the intent queued when the main screen starts, so the nextStarted() two lines down
        // returns the intent the order tile launched.
        nextStarted();
        home(main).getView().findViewById(R.id.ll_main_order_manager).performClick();
        OrderListActivity list = start(OrderListActivity.class, nextStarted());
        RecyclerView rows = rows(list, ALL);
        // The ALL tab shows every seed order except the cancelled RX0004, newest seed first.
        assertEquals(List.of("RX0005", "RX0003", "RX0002", "RX0001"), orders(rows));
        View first = row(rows, 0);
        assertEquals("陈晨", text(first, R.id.tv_patient));
        assertEquals("待付款", text(first, R.id.tv_order_status));
        assertEquals("2024年03月10日 08:45:00", text(first, R.id.tv_create_time));
        // The price is read from the stub record rather than written out, so the check holds for
        // any seeded cost.
        assertEquals("代煎汤剂：¥" + order("RX0005").getString("cost_total"), text(first, R.id.tv_order_prescription_type_total_amount));
        assertEquals("立即支付", text(first, R.id.tv_payment));

        assertEquals(List.of("RX0005", "RX0002"), orders(rows(list, WAITING_TO_PAY)));
        assertEquals(List.of("RX0004"), orders(rows(list, CANCELLED)));
        // On the cancelled tab the cancel button is relabelled to restore the order.
        assertEquals("恢复订单", text(row(rows(list, CANCELLED), 0), R.id.tv_cancel_order));
        // Position 1 is RX0002, because this tab lists RX0005 before it.
        row(rows(list, WAITING_TO_PAY), 1).performClick();
        Intent detail = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen receives the order under the extra key pk_prescribe.
        assertEquals("RX0002", detail.getStringExtra("pk_prescribe"));
    }

    @Test
    public void theHomeBadgeCountsPrescriptionsWaitingForReview() {
        loginSeedDoctor();
        IMMainActivity main = start(IMMainActivity.class);
        // No seed order is in the state the badge counts, so the badge starts hidden.
        assertEquals(View.GONE, home(main).getView().findViewById(R.id.tv_not_read_num).getVisibility());
        // a photo prescription waits for the pharmacy to price it; a cancelled one no longer counts
        order("RX0002").fluentPut("fsflag_code", "00").put("billtype", "Photo");
        // RX0004 gets the same code but is cancelled, which is why the expected count below is 1
        // and not 2.
        order("RX0004").put("fsflag_code", "00");
        // A fresh main screen is started so the home fragment loads its count from the edited
        // records.
        main = start(IMMainActivity.class);
        TextView badge = home(main).getView().findViewById(R.id.tv_not_read_num);
        assertEquals(View.VISIBLE, badge.getVisibility());
        assertEquals("1", badge.getText().toString());
    }

    @Test
    public void searchByKeywordOrDateRange() {
        OrderListActivity list = orderList();
        list.findViewById(R.id.et_search).performClick();
        OrderSearchActivity search = start(OrderSearchActivity.class, nextStarted());
        ((EditText) search.findViewById(R.id.et_search)).setText("张伟");
        // A keyword search by patient name matches only RX0002.
        search.findViewById(R.id.tv_search_now).performClick();
        settle();
        RecyclerView rows = search.findViewById(R.id.recyclerView);
        assertEquals(List.of("RX0002"), orders(rows));

        // The title bar's right text opens the date-range dialog.
        search.mTitleBar.getRightTextView().performClick();
        settle();
        Dialog range = ShadowDialog.getLatestDialog();
        pickDate(range.findViewById(R.id.tv_start), 2024, 3, 6);
        pickDate(range.findViewById(R.id.tv_end), 2024, 3, 8);
        // Once a range has been picked, the keyword box is empty.
        assertEquals("", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        // tv_used submits the range, and the results replace those in the same RecyclerView read
        // earlier.
        range.findViewById(R.id.tv_used).performClick();
        settle();
        // 03-06 刘洋's order; 张伟's of 03-08 is cancelled, of 03-05 before the range
        assertEquals(List.of("RX0003"), orders(rows));
    }

    @Test
    public void viewOneOrder() {
        loginSeedDoctor();
        // newIntent carries the pk, while the detail screen shows the order's bill code, not its
        // pk.
        OrderDetailActivity detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "RX0003"));
        JSONObject order = order("RX0003");
        assertEquals("订单详情-代煎汤剂", detail.mTitleBar.getCenterTextView().getText().toString());
        assertEquals("药方编号：202403060003", text(detail, R.id.tv_pk));
        assertEquals("已配送", text(detail, R.id.tv_order_status));
        assertEquals("刘洋", text(detail, R.id.tv_name));
        assertEquals("手机号：13900000004", text(detail, R.id.tv_phone));
        assertEquals("浙江省杭州市西湖区文三路100号", text(detail, R.id.tv_express_address));
        assertEquals("¥" + order.getString("cost_total"), text(detail, R.id.tv_total_cost));
        assertEquals("¥" + order.getString("cost_medicinals"), text(detail, R.id.tv_material_costs));
        // The prescription list holds one row per medicinal, which is three for RX0003.
        assertEquals(3, ((RecyclerView) detail.findViewById(R.id.rv_prescription)).getAdapter().getItemCount());
        assertEquals("7", text(detail, R.id.et_tally1_value));
        // A delivered order offers no bottom actions.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    // 5.3 生成病例: with no case of the order's patient a new case is made for the order; else a case is picked for a visit
    @Test
    public void aCaseIsMadeOrChosenFromTheOrder() {
        loginSeedDoctor();
        OrderDetailActivity detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "RX0002"));
        // The title bar's right text is the make-case action.
        detail.mTitleBar.getRightTextView().performClick();
        settle();
        Intent add = nextStarted();
        assertEquals(AddBingLiActivity.class.getName(), add.getComponent().getClassName());
        // RX0002's patient has no case yet, so the app goes straight to the new-case screen and
        // passes the order's pk as pkPrescribe.
        assertEquals("RX0002", add.getStringExtra("pkPrescribe"));

        // RX0001's patient already has a case, so a confirm dialog comes first and then a bottom
        // sheet listing cases.
        detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "RX0001"));
        detail.mTitleBar.getRightTextView().performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_used).performClick();
        // The first case in the sheet is picked, which starts a visit record for that patient.
        row(ShadowDialog.getLatestDialog().findViewById(R.id.rv_bottom_list), 0).performClick();
        Intent visit = nextStarted();
        assertEquals(AddEditJiuzhenRecordActivity.class.getName(), visit.getComponent().getClassName());
        assertEquals("PAT0001", visit.getStringExtra("pk_patient"));
        // The chosen case travels as a JSON string that is parsed here.
        assertEquals("王芳", JSONObject.parseObject(visit.getStringExtra("bing_li_bean")).getString("patient"));
    }

    @Test
    public void cancelAnOrderAndRestoreIt() {
        OrderListActivity list = orderList();
        RecyclerView waiting = rows(list, WAITING_TO_PAY);
        // Row 1 is RX0002; its cancel button opens an AlertDialog that confirm() accepts.
        row(waiting, 1).findViewById(R.id.tv_cancel_order).performClick();
        settle();
        confirm();
        assertEquals("订单取消成功", lastToast());
        // Cancelling marks the stub record not effective and renames its status.
        assertEquals(0, order("RX0002").getIntValue("iseffective"));
        assertEquals("已取消", order("RX0002").getString("fsflag_name"));
        // The same RecyclerView object is reread, so the tab's list refreshed in place after the
        // cancel.
        assertEquals(List.of("RX0005"), orders(waiting));

        RecyclerView cancelled = rows(list, CANCELLED);
        // The newly cancelled RX0002 sits after RX0004 on the cancelled tab.
        assertEquals(List.of("RX0004", "RX0002"), orders(cancelled));
        // Restore goes through the same tv_cancel_order view, but it confirms with a CommonDialog,
        // so positive() is used instead of confirm().
        row(cancelled, 1).findViewById(R.id.tv_cancel_order).performClick();
        settle();
        positive((CommonDialog) ShadowDialog.getLatestDialog());
        assertEquals("订单已恢复", lastToast());
        assertEquals(1, order("RX0002").getIntValue("iseffective"));
        assertEquals("待付款", order("RX0002").getString("fsflag_name"));
        // Once restored, RX0002 leaves the cancelled list in place, leaving only RX0004.
        assertEquals(1, cancelled.getAdapter().getItemCount());

        // restored on the order a chat card opens (key id alone): the screen shows it restored
        OrderDetailActivity detail = start(OrderDetailActivity.class, new Intent(list, OrderDetailActivity.class).putExtra("keyid", "RX0004"));
        // rl_reset is the detail screen's restore action for a cancelled order opened by keyid
        // alone.
        detail.findViewById(R.id.rl_reset).performClick();
        settle();
        positive((CommonDialog) ShadowDialog.getLatestDialog());
        // After the restore the detail screen hides its restore action.
        assertEquals(View.GONE, detail.findViewById(R.id.rl_reset).getVisibility());
    }

    @Test
    public void refundWhatTheDoctorPaidFromTheOrder() {
        loginSeedDoctor();
        OrderDetailActivity detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(RuntimeEnvironment.getApplication(), "RX0001"));
        // RX0001 was paid by the doctor and accepted, so the detail screen offers a refund.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.rl_refund).getVisibility());
        detail.findViewById(R.id.rl_refund).performClick();
        settle();
        confirm();
        assertEquals("退款申请已提交，请等待审核！", lastToast());
        // The refund request moves the stub record to code 31.
        assertEquals("31", order("RX0001").getString("fsflag_code"));
        // A new list is started so it loads the changed record; RX0001 is the only seed order on
        // the accepted tab.
        View row = row(rows(start(OrderListActivity.class), ACCEPTED), 0);
        assertEquals("退款中", text(row, R.id.tv_order_status));
        // While a refund is pending, the row hides its refund/cancel button.
        assertEquals(View.GONE, row.findViewById(R.id.tv_cancel_order).getVisibility());
    }

    @Test
    public void onlyAnOrderTheDoctorPaidOffersARefund() {
        // RX0003 is made accepted but paid by the patient (intpayer 0), so it now shares the
        // accepted tab with RX0001.
        order("RX0003").fluentPut("fsflag_code", "30").put("intpayer", 0);
        OrderListActivity list = orderList();
        RecyclerView accepted = rows(list, ACCEPTED);
        assertEquals(List.of("RX0003", "RX0001"), orders(accepted));
        // The patient-paid order shows no refund button, while the doctor-paid one below shows it.
        assertEquals(View.GONE, row(accepted, 0).findViewById(R.id.tv_cancel_order).getVisibility());
        assertEquals("退款", text(row(accepted, 1), R.id.tv_cancel_order));
        OrderDetailActivity detail = start(OrderDetailActivity.class, OrderDetailActivity.newIntent(list, "RX0003"));
        // The detail screen of the patient-paid order hides its bottom actions as well.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_bottom).getVisibility());
    }

    @Test
    public void anOrderChangedSinceItWasListedIsLeftAlone() {
        OrderListActivity list = orderList();
        RecyclerView waiting = rows(list, WAITING_TO_PAY);
        JSONObject order = order("RX0002");
        // touch changes the record's unixtimestamp after the list loaded it, so the cancel request
        // carries an outdated stamp.
        server.state.touch(order);
        String stamp = order.getString("unixtimestamp");
        row(waiting, 1).findViewById(R.id.tv_cancel_order).performClick();
        settle();
        confirm();
        // The stub rejects a stale stamp, and the app shows the data-changed toast instead of
        // cancelling.
        assertEquals("数据已更新，请重新操作", lastToast());
        assertEquals(1, order.getIntValue("iseffective"));
        // The stamp is the same as after touch, so the rejected request changed nothing in the
        // record.
        assertEquals(stamp, order.getString("unixtimestamp"));
    }

    @Test
    public void remindThePatientToPayOneOrAll() {
        OrderListActivity list = orderList();
        // Row 1 is RX0002, which its patient pays, so its pay button reads as a payment reminder.
        View zhang = row(rows(list, WAITING_TO_PAY), 1);
        assertEquals("提醒支付", text(zhang, R.id.tv_payment));
        zhang.findViewById(R.id.tv_payment).performClick();
        settle();
        assertEquals("已通知患者！", lastToast());
        // reminded() lists the pk of each reminder the stub received, in arrival order.
        assertEquals(List.of("RX0002"), reminded());

        // all: offered on the 待确认 tab; every order waiting for its patient to pay is reminded
        order("RX0005").put("intpayer", 0);
        // On the waiting-to-pay tab the title bar shows no batch action.
        assertEquals("", list.mTitleBar.getRightTextView().getText().toString());
        // Selecting the waiting-to-confirm tab is enough to make the batch reminder appear.
        rows(list, WAITING_TO_CONFIRM);
        assertEquals("批量提醒支付", list.mTitleBar.getRightTextView().getText().toString());
        list.mTitleBar.getRightTextView().performClick();
        settle();
        confirm();
        // RX0002 appears twice because the single reminder sent earlier stays recorded; RX0005
        // joins because it was just made patient-paid.
        assertEquals(List.of("RX0002", "RX0002", "RX0005"), reminded());
    }

    @Test
    public void anOrderSentByWeChatIsRemindedWithItsLink() {
        // sendType 3 makes the reminder go through a share dialog instead of a direct request.
        order("RX0002").put("sendType", 3);
        OrderListActivity list = orderList();
        row(rows(list, WAITING_TO_PAY), 1).findViewById(R.id.tv_payment).performClick();
        settle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertTrue(share instanceof ShareInfoDialog && share.isShowing());
        share.findViewById(R.id.rl_share_wechat).performClick();
        settle();
        assertEquals("分享成功啦~", lastToast());
        // The stored reminder keeps the order's sendType.
        assertEquals(3, server.area(OrderRoutes.class).reminders.get(0).getIntValue("sendType"));
    }

    @Test
    public void payWithPoints() {
        // The total is read before any address is picked, so freight is added to it separately.
        BigDecimal total = order("RX0002").getBigDecimal("cost_total");
        PaymentActivity pay = doctorPaysZhangWei();
        // Address row 0 lies outside the pharmacy's province.
        pickAddress(pay, 0);
        // 江苏 is outside the pharmacy's province: freight 10
        assertEquals("张伟  13900000002", text(pay, R.id.tv_name_phone));
        assertEquals("江苏省南京市玄武区中山路20号", text(pay, R.id.tv_address));
        assertEquals("¥10.00", text(pay, R.id.tv_express));
        // Expected total is the order cost plus 10 freight, matching the freight line above.
        BigDecimal priced = total.add(BigDecimal.TEN);
        assertEquals("¥" + priced, text(pay, R.id.tv_total));
        // Picking an address writes it to the stub order at once, before any payment.
        assertEquals("江苏省南京市玄武区中山路20号", order("RX0002").getString("express_address"));

        WalletRoutes wallet = server.area(WalletRoutes.class);
        // The account's balance before paying, for working out the expected drop.
        BigDecimal points = wallet.available("SUBS0001");
        pay.findViewById(R.id.bt_yu_pay).performClick();
        settle();
        // The points payment asks for confirmation in a CommonDialog.
        positive((CommonDialog) ShadowDialog.getLatestDialog());
        assertEquals("当前处方单已付款成功！并已告知患者!", lastToast());
        // A successful payment closes the payment screen and starts the order list, read on the
        // next line.
        assertTrue(pay.isFinishing());
        OrderListActivity list = start(OrderListActivity.class, nextStarted());
        assertEquals(List.of("RX0002", "RX0001"), orders(rows(list, ACCEPTED)));
        assertEquals("已接单", text(row(rows(list, ACCEPTED), 0), R.id.tv_order_status));
        assertEquals("30", order("RX0002").getString("fsflag_code"));
        // The balance falls by the order cost plus freight, and the newest wallet record (index 0)
        // is the purchase.
        assertEquals(points.subtract(priced), wallet.available("SUBS0001"));
        assertEquals("购药支出", wallet.records("SUBS0001").get(0).getString("revenuetype"));
    }

    @Test
    public void pointsThatDoNotCoverThePriceAndNoAddressPayNothing() {
        PaymentActivity pay = doctorPaysZhangWei();
        // no address on the order: 张伟's default one is asked for and shown
        assertEquals("江苏省南京市玄武区中山路20号", text(pay, R.id.tv_address));
        assertEquals("¥10.00", text(pay, R.id.tv_express));
        // Address row 1 is in the pharmacy's province, so freight drops to zero.
        pickAddress(pay, 1);
        // 浙江 is the pharmacy's province: no freight
        assertEquals("¥0.00", text(pay, R.id.tv_express));
        // With the account's records cleared, the balance does not cover the price.
        server.area(WalletRoutes.class).records("SUBS0001").clear();
        pay.findViewById(R.id.bt_yu_pay).performClick();
        settle();
        positive((CommonDialog) ShadowDialog.getLatestDialog());
        assertEquals("可用积分不足", lastToast());
        // The order keeps code 20 and the screen stays open, so a failed points payment changes
        // nothing.
        assertEquals("20", order("RX0002").getString("fsflag_code"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void payWithWeChatCountsOnlyWhenTheBackendHoldsItPaid() {
        // Phone and storage permissions are granted so the WeChat button gets past its permission
        // checks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        PaymentActivity pay = doctorPaysZhangWei();
        pickAddress(pay, 0);
        pay.findViewById(R.id.bt_pay).performClick();
        settle();
        // WeChat is not installed under Robolectric, but the prepay request has already reached
        // the stub, as the prepayid below shows.
        assertEquals("未安装微信，无法微信支付", lastToast());
        JSONObject order = order("RX0002");
        assertTrue(order.getString("prepayid").startsWith("wxRX0002"));

        // errCode -2 is the SDK's user-cancelled answer.
        weChatAnswers(-2);
        assertEquals("支付已取消", lastToast());
        // Success from WeChat alone is not trusted: after confirm() the app asks the backend,
        // which still holds the order unpaid.
        weChatAnswers(0);
        confirm();
        assertEquals("未查询到支付结果，请稍后再试", lastToast());
        assertFalse(pay.isFinishing());

        order.fluentPut("fsflag_code", "30").put("fsflag_name", "已接单");   // as if WeChat had paid it
        // With the stub record now paid, the same answer ends in success and closes the screen.
        weChatAnswers(0);
        confirm();
        assertEquals("当前处方单已付款成功！并已告知患者!", lastToast());
        assertTrue(pay.isFinishing());
    }

    @Test
    public void enterANewDeliveryAddress() {
        // 陈晨 was prescribed for his phone number: no saved addresses
        PaymentActivity pay = paymentFromTheList(0);
        // Paying without an address only shows a toast.
        pay.findViewById(R.id.bt_yu_pay).performClick();
        settle();
        assertEquals("请选择地址", lastToast());
        pay.findViewById(R.id.rl_address).performClick();
        settle();
        // The for-result intent is captured so its result can be handed back with receiveResult,
        // since Robolectric does not return results between activities on its own.
        ShadowActivity.IntentForResult toList = shadowOf(pay).getNextStartedActivityForResult();
        AddressActivity list = start(AddressActivity.class, toList.intent);
        // This patient has no saved addresses.
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv_address)).getAdapter().getItemCount());
        list.findViewById(R.id.tv_add_address).performClick();
        ShadowActivity.IntentForResult toEdit = shadowOf(list).getNextStartedActivityForResult();
        AddressEditActivity edit = start(AddressEditActivity.class, toEdit.intent);
        assertEquals("新增地址", edit.mTitleBar.getCenterTextView().getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("李娟");
        ((EditText) edit.findViewById(R.id.et_phone)).setText("13900000009");
        // The region picker opens as a dialog, and tv_add_ok accepts the region it shows by
        // default.
        edit.findViewById(R.id.et_select_address).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_ok).performClick();
        ((EditText) edit.findViewById(R.id.et_input_address)).setText("文二路1号");
        edit.findViewById(R.id.tv_save).performClick();
        settle();
        // Results are passed back in stack order, edit screen to list and then list to payment
        // screen, each matched to the intent that started it.
        shadowOf(list).receiveResult(toEdit.intent, Activity.RESULT_OK, shadowOf(edit).getResultIntent());
        shadowOf(pay).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        settle();
        assertEquals("李娟  13900000009", text(pay, R.id.tv_name_phone));
        assertEquals("浙江省杭州市西湖区文二路1号", text(pay, R.id.tv_address));
        // The new address falls in the pharmacy's province, so no freight.
        assertEquals("¥0.00", text(pay, R.id.tv_express));
        JSONObject order = order("RX0005");
        assertEquals("李娟", order.getString("consignee"));
        // The province is stored on the order as a code, not as its name.
        assertEquals("P33", order.getString("express_province"));
    }

    @Test
    public void followTheDeliveryOfASentOrder() {
        OrderListActivity list = orderList();
        // RX0003 is the only delivered seed order, and its row shows the logistics link.
        View row = row(rows(list, DELIVERED), 0);
        assertEquals(View.VISIBLE, row.findViewById(R.id.tv_express).getVisibility());
        row.findViewById(R.id.tv_express).performClick();
        WebActivity web = start(WebActivity.class, nextStarted());
        assertEquals("物流信息", web.mTitleBar.getCenterTextView().getText().toString());
        // The check is on the URL the web view was told to load, not on any page content.
        assertEquals("https://api.shop.example/Kuaidi/Route-none-SF1300000003",
                shadowOf((WebView) web.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    // ---- helpers ----

    private static OrderListActivity orderList() {
        // Every list test starts as the seed doctor.
        loginSeedDoctor();
        return start(OrderListActivity.class);
    }

    /** 立即支付 on a 待付款 row (an order the doctor pays) opens the payment screen. */
    private static PaymentActivity paymentFromTheList(int position) {
        OrderListActivity list = orderList();
        // The stub must already hold the row's order as doctor-paid, or the pay button only sends
        // a reminder.
        row(rows(list, WAITING_TO_PAY), position).findViewById(R.id.tv_payment).performClick();
        return start(PaymentActivity.class, nextStarted());
    }

    /** 张伟's order, which he has an address book for, as if the doctor pays it. */
    private static PaymentActivity doctorPaysZhangWei() {
        // intpayer 1 marks RX0002 doctor-paid, so its row offers to pay now.
        order("RX0002").put("intpayer", 1);
        // RX0002 is row 1 on the waiting-to-pay tab, after RX0005.
        return paymentFromTheList(1);
    }

    /** rl_address → the patient's address list → the row tapped, handed back to the payment screen. */
    private static void pickAddress(PaymentActivity pay, int position) {
        pay.findViewById(R.id.rl_address).performClick();
        settle();
        // The started-for-result intent identifies the request when the result is delivered below.
        ShadowActivity.IntentForResult toList = shadowOf(pay).getNextStartedActivityForResult();
        AddressActivity list = start(AddressActivity.class, toList.intent);
        // Tapping a row sets the address list's result intent that is read on the next line.
        row(list.findViewById(R.id.rv_address), position).performClick();
        shadowOf(pay).receiveResult(toList.intent, Activity.RESULT_OK, shadowOf(list).getResultIntent());
        settle();
    }

    /** WeChat's answer to a payment, as WeChat hands it to the app's entry screen. */
    private static void weChatAnswers(int errCode) {
        // setup() runs the entry screen through create, start and resume before onResp is called
        // directly with the built response.
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        entry.onResp(resp);
        settle();
    }

    /** The tab's list, selected the way the user does and loaded. */
    private static RecyclerView rows(OrderListActivity list, int tab) {
        ((TabLayout) list.findViewById(R.id.tablayout)).getTabAt(tab).select();
        // Selecting the tab can create or load its fragment, so settle() runs before any fragment
        // is looked up.
        settle();
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            // Several list fragments can be attached at once; the one with the visible-hint flag
            // belongs to the selected tab.
            if (f instanceof OrderListFragment && f.getUserVisibleHint()) {
                return f.getView().findViewById(R.id.recyclerView);
            }
        }
        // No visible list fragment means the tab never loaded, and the test fails here.
        throw new AssertionError("no list on tab " + tab);
    }

    /** The orders the rows show, by the prescription number on each. */
    private static List<String> orders(RecyclerView list) {
        List<String> pks = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // The row shows the bill code after a label prefix; stripping the prefix leaves the
            // bill code that the stub records hold.
            String code = text(row(list, i), R.id.tv_pk).replace("药方编号：", "");
            // Each bill code maps back to its pk through the stub; a code with no record adds
            // nothing, so the result can be shorter than the row count.
            server.state.prescriptions.stream().filter(p -> p.getString("vbillcode").equals(code)).forEach(p -> pks.add(p.getString("pk_prescribe")));
        }
        return pks;
    }

    private static List<String> reminded() {
        List<String> pks = new ArrayList<>();
        // Reminders are kept in arrival order, so repeats show up as duplicates.
        server.area(OrderRoutes.class).reminders.forEach(r -> pks.add(r.getString("pk_prescribe")));
        return pks;
    }

    /** Turns the date picker that a tap on the field opens to the day and submits it. */
    private static void pickDate(View field, int year, int month, int day) {
        // The tap opens the picker dialog, which is then fetched as the latest dialog.
        field.performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        List<NumberPicker> wheels = new ArrayList<>();
        // Wheels are gathered depth-first in layout order, which is taken to be year, month and
        // day.
        collect(picker.getWindow().getDecorView(), wheels);
        int[] values = {year, month, day};
        for (int i = 0; i < 3; i++) {
            NumberPicker wheel = wheels.get(i);
            // Each wheel is searched for the value plus its unit suffix among its displayed
            // labels, so the index is a label position and is -1 when the label is missing.
            int index = List.of(wheel.getDisplayedValues()).indexOf(values[i] + new String[]{"年", "月", "日"}[i]);
            // The label index is used as the value, which matches only while the wheel's minimum
            // is 0.
            wheel.setValue(index);
            if (shadowOf(wheel).getOnValueChangeListener() != null) {
                // NumberPicker.setValue does not notify listeners, so the change listener is
                // called by hand with an old value of 0.
                shadowOf(wheel).getOnValueChangeListener().onValueChange(wheel, 0, index);
            }
        }
        // The picker is submitted by the button whose text matches, wherever it sits in the
        // dialog's view tree.
        clickText(picker.getWindow().getDecorView(), "搜索");
    }

    private static void collect(View view, List<NumberPicker> wheels) {
        // Only NumberPickers are collected; their own children are not searched.
        if (view instanceof NumberPicker) {
            wheels.add((NumberPicker) view);
        } else if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), wheels);
            }
        }
    }

    /**
     * Depth-first search that stops at the first matching TextView whose click reports a listener
     * ran; if that click returns false, the search goes on.
     */
    private static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view.performClick();
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (clickText(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** 确定 on the AlertDialog the app shows last, then the app's request comes back. */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // settle() lets the request started by the confirm button come back before the caller
        // asserts.
        settle();
    }

    private static void positive(CommonDialog dialog) {
        // CommonDialog has its own positive view, not an AlertDialog button, so confirm() cannot
        // be used for it.
        dialog.findViewById(R.id.positive).performClick();
        settle();
    }

    private static JSONObject order(String pk) {
        // Returns the stub's stored record itself, so a put on it changes what later requests see.
        return server.state.prescription(pk);
    }

    private static HomeFragment home(IMMainActivity main) {
        // Returns the first HomeFragment attached to the main screen's fragment manager.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        throw new AssertionError("no HomeFragment");
    }

    /**
     * Assumes the id names a TextView; any other view type throws a ClassCastException.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches from the given root, such as a list row, so ids repeated in other rows are not
     * matched.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
