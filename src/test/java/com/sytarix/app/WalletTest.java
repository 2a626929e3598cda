/*
 * Follows a certified doctor from the main screen's 我的 tab into the wallet, the monthly bill, the
 * bank cards and the points exchange, checking the screens against
 * server.area(WalletRoutes.class). walletFromStart logs in, keeps the doctor's pk_subscriber in pk
 * and opens the wallet; bankList and withdrawScreen go on from there by tapping, so every test
 * reaches its screen as a user would. open drains earlier started intents, clicks, checks the one
 * activity the click started and launches it.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.contrarywind.view.WheelView;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.AccountListActivity;
import com.sytarix.app.ui.activity.AddBankActivity;
import com.sytarix.app.ui.activity.BankListActivity;
import com.sytarix.app.ui.activity.WalletActivity;
import com.sytarix.app.ui.activity.WithdrawActivity;
import com.sytarix.app.ui.fragment.PersonalCenterFragment;
import com.wuhenzhizao.titlebar.widget.CommonTitleBar;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.List;

import stubserver.WalletRoutes;

public class WalletTest extends AppTest {

    /**
     * Set by walletFromStart; the records and cards read through wallet() are looked up by it, so
     * a test must reach the wallet first.
     */
    private String pk;

    private WalletRoutes wallet() {
        return server.area(WalletRoutes.class);
    }

    private static void click(View view) {
        view.performClick();
        settle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Nothing is measured here first, so the row must already be laid out; otherwise there is no
     * holder and the call throws.
     */
    private static View row(Activity activity, int listId, int position) {
        return ((RecyclerView) activity.findViewById(listId)).findViewHolderForAdapterPosition(position).itemView;
    }

    private static int rows(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * The title bar's right text is each screen's extra action: the bill from the wallet, the
     * detail list in the bill, adding a card, editing the card on the exchange screen.
     */
    private static View right(Activity activity) {
        return ((CommonTitleBar) activity.findViewById(R.id.titlebar)).getRightTextView();
    }

    /** Clicks the view and follows the activity it starts. */
    private static <T extends Activity> T open(View view, Class<T> expected) {
        // Polls nextStarted until it returns null, so the intent read after the click is the one
        // this click started.
        while (nextStarted() != null) {
            // drop what earlier screens started
        }
        click(view);
        Intent intent = nextStarted();
        // A click that opens a different screen, or none, stops the test here.
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return start(expected, intent);
    }

    /** The wallet as a certified doctor reaches it: the main screen's 我的 tab, then 钱包. */
    private WalletActivity walletFromStart() {
        pk = loginSeedDoctor().getString("pk_subscriber");
        IMMainActivity main = start(IMMainActivity.class);
        // tabClick switches to the 我的 tab, after which the PersonalCenterFragment holding
        // rl_wallet is looked up among the activity's fragments.
        main.tabClick(main.findViewById(R.id.tab_mine));
        settle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PersonalCenterFragment) {
                return open(fragment.getView().findViewById(R.id.rl_wallet), WalletActivity.class);
            }
        }
        throw new AssertionError("no 我的 tab");
    }

    private BankListActivity bankList() {
        // tv_tx on the wallet opens the card list, which receives the available points as its
        // withdraw extra.
        return open(walletFromStart().findViewById(R.id.tv_tx), BankListActivity.class);
    }

    private WithdrawActivity withdrawScreen() {
        // Tapping card row 0 opens the exchange screen for that card.
        return open(row(bankList(), R.id.recyclerView, 0), WithdrawActivity.class);
    }

    @Test
    public void walletShowsPointsOnceTheEyeIsTapped() {
        WalletActivity wallet = walletFromStart();
        // Amounts show as *** until iv_eye is tapped, in the totals and in each record row.
        assertEquals("***", text(wallet, R.id.tv_all_profit));
        assertEquals("可用积分:***", text(wallet, R.id.tv_withdraw));
        assertEquals(5, rows(wallet, R.id.rv_accounts));
        assertEquals("***", text(row(wallet, R.id.rv_accounts, 0), R.id.tv_money));

        click(wallet.findViewById(R.id.iv_eye));
        // Worked: 80.00 consultation + 446.90 medicinals + 88.00 share = 614.90, both the total
        // and the available points before any exchange.
        assertEquals("614.90", text(wallet, R.id.tv_all_profit));
        assertEquals("可用积分:614.90", text(wallet, R.id.tv_withdraw));
        assertEquals("80.00", text(wallet, R.id.tv_consultation));
        assertEquals("446.90", text(wallet, R.id.tv_medicinals));
        assertEquals("88.00", text(wallet, R.id.tv_participator));
        View newest = row(wallet, R.id.rv_accounts, 0);
        assertEquals("药费收入", text(newest, R.id.tv_type));
        assertEquals("126.40", text(newest, R.id.tv_money));
        // Row 0 shows the trade number of the server's first record for pk, so screen and server
        // agree on which record is newest.
        assertEquals("交易号：" + wallet().records(pk).get(0).getString("vbillcode"), text(newest, R.id.tv_code));

        // A second tap masks the amounts again.
        click(wallet.findViewById(R.id.iv_eye));
        assertEquals("***", text(wallet, R.id.tv_all_profit));
    }

    /** The chart page the screen loaded, and the income groups it then handed to the page's setData. */
    private static JSONArray chartGroups(AccountListActivity bill) {
        WebView wv = bill.findViewById(R.id.wv);
        assertEquals(View.VISIBLE, wv.getVisibility());
        assertEquals("file:///android_asset/echarts/pie.html", shadowOf(wv).getLastLoadedUrl());
        // onPageFinished is called by hand for the pie page; the screen answers by loading a
        // javascript: URL, read back as the last loaded one.
        shadowOf(wv).getWebViewClient().onPageFinished(wv, "file:///android_asset/echarts/pie.html");
        String script = shadowOf(wv).getLastLoadedUrl();
        assertTrue(script, script.startsWith("javascript:setData(") && script.endsWith(")"));
        // Worked: with "javascript:setData(", 19 characters, cut from the front and ")" from the
        // end, what is left is a JSON object whose data array holds the income groups.
        return JSON.parseObject(script.substring("javascript:setData(".length(), script.length() - 1)).getJSONArray("data");
    }

    private static String group(JSONArray groups, int i) {
        JSONObject g = groups.getJSONObject(i);
        // Formats a group as type=value, such as 药费收入=126.40.
        return g.getString("group_type") + "=" + g.getString("group_value");
    }

    @Test
    public void monthlyBillShowsTheMonthsChartAndDetail() {
        WalletActivity wallet = walletFromStart();
        AccountListActivity bill = open(right(wallet), AccountListActivity.class);
        JSONArray groups = chartGroups(bill);
        assertEquals(2, groups.size());
        assertEquals("药费收入=126.40", group(groups, 0));
        assertEquals("问诊收入=30.00", group(groups, 1));
        // The right button switches the bill from the chart to the detail list.
        click(right(bill));
        assertEquals(View.VISIBLE, bill.findViewById(R.id.rv_accounts).getVisibility());
        assertEquals(2, rows(bill, R.id.rv_accounts));
        assertEquals("126.40", text(row(bill, R.id.rv_accounts, 0), R.id.tv_money));

        // last month, picked on the month wheel
        LocalDate now = LocalDate.now();
        LocalDate last = now.minusMonths(1);
        click(bill.findViewById(R.id.tv_select_time));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView year = picker.findViewById(R.id.wv_year);
        // yearIndex is 0 unless last month falls in the year before, when it is 1.
        int yearIndex = now.getYear() - last.getYear();
        year.setCurrentItem(yearIndex);
        // The listener is called by hand after setCurrentItem so the month wheel follows the
        // chosen year.
        shadowOf(year).getOnValueChangeListener().onValueChange(year, 0, yearIndex);
        ((WheelView) picker.findViewById(R.id.wv_month)).setCurrentItem(yearIndex == 0 ? now.getMonthValue() - last.getMonthValue() : 12 - last.getMonthValue());
        // The month index assumes newest first: within a year it is now minus last, e.g. 5 − 4 =
        // 1; across a year it is 12 − 12 = 0, December opening the year before.
        click(picker.findViewById(R.id.bt_dq_select_ok));
        // The chosen month shows as year-month with a two-digit month, and the last detail row's
        // time starts with it.
        String month = String.format("%d-%02d", last.getYear(), last.getMonthValue());
        assertEquals(month, text(bill, R.id.tv_select_time));
        assertFalse(picker.isShowing());
        groups = chartGroups(bill);
        assertEquals(3, groups.size());
        assertEquals("分成收入=88.00", group(groups, 0));
        assertEquals("药费收入=320.50", group(groups, 1));
        click(right(bill));
        assertEquals(3, rows(bill, R.id.rv_accounts));
        assertEquals("分成收入", text(row(bill, R.id.rv_accounts, 0), R.id.tv_type));
        assertTrue(text(row(bill, R.id.rv_accounts, 2), R.id.tv_time).startsWith(month));
    }

    @Test
    public void addingABankCardShowsItInTheList() {
        BankListActivity banks = bankList();
        // The card list carries the wallet's available points in its withdraw extra.
        assertEquals("614.90", banks.getIntent().getStringExtra("withdraw"));
        assertEquals(1, rows(banks, R.id.recyclerView));
        assertEquals("中国工商银行", text(row(banks, R.id.recyclerView, 0), R.id.tv_bankName));
        // Only the last four digits are shown, after three masked groups of four.
        assertEquals("**** **** **** 3445", text(row(banks, R.id.recyclerView, 0), R.id.tv_bankNo));

        AddBankActivity add = open(right(banks), AddBankActivity.class);
        type(add, R.id.et_name, "李明");
        type(add, R.id.et_idcard, "110101198001010011");
        type(add, R.id.et_bankName, "中国建设银行");
        // every field is needed: the first empty one is named, nothing is sent
        click(add.findViewById(R.id.btn_confirm));
        assertEquals("请输入开户支行", lastToast());
        assertFalse(add.isFinishing());
        assertEquals(1, wallet().cards(pk).size());
        type(add, R.id.et_branchName, "北京海淀支行");
        type(add, R.id.et_bankNo, "6217 0000 1000 2000 333");
        type(add, R.id.et_phoneNo, "13800000000");
        click(add.findViewById(R.id.btn_confirm));
        assertEquals("保存成功", lastToast());
        assertTrue(add.isFinishing());
        List<JSONObject> cards = wallet().cards(pk);
        assertEquals(2, cards.size());
        // The number typed with spaces is stored without them.
        assertEquals("6217000010002000333", cards.get(1).getString("bankcard"));

        // back on the list, it reloads
        ActivityController<BankListActivity> again = Robolectric.buildActivity(BankListActivity.class, banks.getIntent()).setup();
        // A second card list is built from the same intent and taken through stop and restart, as
        // on coming back from the add screen; its reload shows the new card second, masked to
        // 0333.
        settle();
        again.pause().stop().restart().start().resume();
        settle();
        assertEquals(2, rows(again.get(), R.id.recyclerView));
        assertEquals("**** **** **** 0333", text(row(again.get(), R.id.recyclerView, 1), R.id.tv_bankNo));
    }

    @Test
    public void aCardIsCorrectedFromTheExchangeScreen() {
        WithdrawActivity withdraw = withdrawScreen();
        // The exchange screen's right button opens AddBankActivity filled with its card.
        AddBankActivity edit = open(right(withdraw), AddBankActivity.class);
        assertEquals("北京朝阳支行", text(edit, R.id.et_branchName));
        type(edit, R.id.et_branchName, "北京东城支行");
        click(edit.findViewById(R.id.btn_confirm));
        assertEquals("保存成功", lastToast());
        List<JSONObject> cards = wallet().cards(pk);
        // Saving changes that card in place: still one card, the new branch, the same number.
        assertEquals(1, cards.size());
        assertEquals("北京东城支行", cards.get(0).getString("bankbranch"));
        assertEquals("6222020200112233445", cards.get(0).getString("bankcard"));
    }

    @Test
    public void exchangingPointsLowersThemAndListsTheExchange() {
        BankListActivity banks = bankList();
        WithdrawActivity withdraw = open(row(banks, R.id.recyclerView, 0), WithdrawActivity.class);
        // The exchange screen shows the card's holder, its number grouped in fours, and its
        // branch.
        assertEquals("李明", text(withdraw, R.id.tv_name));
        assertEquals("6222 0202 0011 2233 445", text(withdraw, R.id.tv_bankNo));
        assertEquals("北京朝阳支行", text(withdraw, R.id.tv_branchName));
        type(withdraw, R.id.et_withdraw_amount, "100");
        click(withdraw.findViewById(R.id.bt_withdraw));
        assertEquals("提现申请已提交，请等到审核！", lastToast());
        // A successful request closes both the exchange screen and the card list under it.
        assertTrue(withdraw.isFinishing());
        assertTrue(banks.isFinishing());
        // Worked: 614.90 − 100 = 514.90 available, and the exchange is the newest record with
        // revenue −100.00.
        assertEquals("514.90", wallet().available(pk).toPlainString());
        JSONObject exchange = wallet().records(pk).get(0);
        assertEquals("积分兑换", exchange.getString("revenuetype"));
        assertEquals("-100.00", exchange.getString("revenue"));

        // A fresh wallet shows the lower available points but the same 614.90 total, so exchanges
        // do not lower the total.
        WalletActivity wallet = start(WalletActivity.class);
        click(wallet.findViewById(R.id.iv_eye));
        assertEquals("可用积分:514.90", text(wallet, R.id.tv_withdraw));
        assertEquals("614.90", text(wallet, R.id.tv_all_profit));
        assertEquals("积分兑换", text(row(wallet, R.id.rv_accounts, 0), R.id.tv_type));
        assertEquals("-100.00", text(row(wallet, R.id.rv_accounts, 0), R.id.tv_money));
    }

    @Test
    public void anExchangeMustBeCoveredByThePoints() {
        WithdrawActivity withdraw = withdrawScreen();
        // An empty amount is refused first, with a prompt.
        click(withdraw.findViewById(R.id.bt_withdraw));
        assertEquals("请输入兑换积分", lastToast());

        // more than the points the wallet showed: refused on the screen, nothing sent
        type(withdraw, R.id.et_withdraw_amount, "614.91");
        // 614.91 is one hundredth over the 614.90 the screen holds, so it is refused before any
        // request and the five records stay five.
        click(withdraw.findViewById(R.id.bt_withdraw));
        assertEquals("积分不足", lastToast());
        assertEquals(5, wallet().records(pk).size());

        // the points fell since the wallet loaded: the stand-in refuses, the screen stays
        wallet().records(pk).get(0).put("revenue", "0.00");
        // The newest record's revenue is set to 0.00 after the screen loaded; 600 passes the
        // screen's check against 614.90, so this 积分不足 is the reply to the request, and again no
        // record is added.
        type(withdraw, R.id.et_withdraw_amount, "600");
        click(withdraw.findViewById(R.id.bt_withdraw));
        assertEquals("积分不足", lastToast());
        assertFalse(withdraw.isFinishing());
        assertEquals(5, wallet().records(pk).size());
    }
}
