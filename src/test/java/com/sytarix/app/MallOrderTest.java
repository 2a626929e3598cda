/*
 * Exercises the mall screens against the stub server. It covers the order tabs and search, then
 * deleting, cancelling, paying, confirming receipt, refunds and returns from the order detail. It
 * also covers reviews appearing on the product page, adding, editing, deleting and validating
 * shipping addresses, the store open and close switch, and moving products between the shelf tabs.
 * @Before logs in the seed doctor and keeps the record and its pk_subscriber, and pk keys the
 * server.state lists that the tests both seed and assert on. Some tests edit those seeded
 * JSONObjects directly to put an order into a needed status before a screen loads it. The click()
 * helper settles after each tap, and screens that the app opens are read with nextStarted() and
 * built with start() so their extras carry over.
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
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.google.android.material.tabs.TabLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.WebActivity;
import com.sytarix.app.ui.activity.mall.view.MallAddressEditActivity;
import com.sytarix.app.ui.activity.mall.view.MallAddressListActivity;
import com.sytarix.app.ui.activity.mall.view.MallCommendListActivity;
import com.sytarix.app.ui.activity.mall.view.MallCommendProductActivity;
import com.sytarix.app.ui.activity.mall.view.MallDetailActivity;
import com.sytarix.app.ui.activity.mall.view.MallMainActivity;
import com.sytarix.app.ui.activity.mall.view.MallOrderDetailActivity;
import com.sytarix.app.ui.activity.mall.view.MallOrderListFragment;
import com.sytarix.app.ui.activity.mall.view.MallOrderManageActivity;
import com.sytarix.app.ui.activity.mall.view.MallOrderSearchActivity;
import com.sytarix.app.ui.activity.mall.view.MallProductManageActivity;
import com.sytarix.app.ui.activity.mall.view.MallProductManageFragment;
import com.sytarix.app.ui.activity.mall.view.MallStoreActivity;
import com.sytarix.httpcore.utils.SPUtil;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.List;

import stubserver.MallRoutes;

/** Mall orders, acting on an order, reviews, shipping addresses, the doctor's store and shelf. */
public class MallOrderTest extends AppTest {
    /**
     * After the server handles the open-store and close-store requests,
     * storeCountersAndOpeningTheStore reads hyaopustore from this object, treating it as the
     * server's live record.
     */
    private JSONObject doctor;
    /**
     * Key for the per-doctor lists in server.state (orders and addresses) and for
     * MallRoutes.onShelf.
     */
    private String pk;

    /**
     * Runs before every test, so each test starts logged in with doctor and pk filled.
     */
    @Before
    public void logIn() {
        doctor = loginSeedDoctor();
        pk = doctor.getString("pk_subscriber");
    }

    @Test
    public void ordersAreListedByTabAndFoundBySearch() {
        MallMainActivity mall = start(MallMainActivity.class);
        click(mall.findViewById(R.id.tab_setting));
        View setting = mall.findViewById(R.id.tv_more).getRootView();
        // The label joins the tab text and the order count, which gives 订单5 for the five seeded
        // orders.
        assertEquals("订单5", text(setting, R.id.tv_ding_dan));
        click(setting.findViewById(R.id.tv_more));
        // Building from the started intent keeps whatever extras the setting tab put on it.
        MallOrderManageActivity manage = start(MallOrderManageActivity.class, nextStarted());
        // The "" filter is the 全部 tab, so it lists all five seeded orders: row 0 is the unpaid one
        // and row 4 is the return that is still to be sent back.
        RecyclerView all = list(manage, "");
        assertEquals(5, all.getAdapter().getItemCount());
        assertEquals("待付款", text(row(all, 0), R.id.tv_status));
        assertEquals("待寄回商品", text(row(all, 4), R.id.tv_status));

        // Selecting tab 2 lets the fragment with filter "2" load, which list() then finds by that
        // filter.
        tab(manage, 2);   // 待发货
        RecyclerView toShip = list(manage, "2");
        assertEquals(1, toShip.getAdapter().getItemCount());
        assertEquals("退款", text(row(toShip, 0), R.id.tv_do_left));
        assertEquals("¥49.8", text(row(toShip, 0), R.id.tv_payment));

        click(manage.findViewById(R.id.rl_search));
        MallOrderSearchActivity search = start(MallOrderSearchActivity.class, nextStarted());
        ((EditText) search.findViewById(R.id.et_search)).setText("枸杞");
        click(search.findViewById(R.id.tv_search_now));
        RecyclerView found = search.findViewById(R.id.recyclerView);
        assertEquals(2, found.getAdapter().getItemCount());
        String id = order(3).getString("id");
        ((EditText) search.findViewById(R.id.et_search)).setText(id);
        click(search.findViewById(R.id.tv_search_now));
        assertEquals(1, found.getAdapter().getItemCount());
        click(row(found, 0));
        // Tapping a search result must open the order with that id in the order_id extra.
        assertEquals(id, nextStarted().getStringExtra("order_id"));
    }

    @Test
    public void onlyAFinishedOrderIsDeletedFromTheList() {
        order(1).put("status", 6);   // cancelled, the newest
        MallOrderManageActivity manage = start(MallOrderManageActivity.class);
        RecyclerView all = list(manage, "");
        // The row indexes follow list order: after the edit above, row 0 is the cancelled order
        // and row 1 the one waiting to ship.
        row(all, 1).performLongClick();   // waiting to be shipped
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Deleting an unfinished order is refused with a toast, and the server still holds all 5.
        assertEquals("订单未完成，不能删除", lastToast());
        assertEquals(5, orders().size());

        row(all, 0).performLongClick();
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // The cancelled order is removed on the server and in the adapter, going from 5 to 4.
        assertEquals(4, orders().size());
        assertEquals(4, all.getAdapter().getItemCount());
    }

    @Test
    public void unpaidOrderIsCancelledAndLeavesItsTab() {
        // The state extra 1 opens the screen on the tab whose fragment filter is "1".
        MallOrderManageActivity manage = start(MallOrderManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallOrderManageActivity.class).putExtra("state", 1));
        RecyclerView unpaid = list(manage, "1");
        click(row(unpaid, 0));
        MallOrderDetailActivity detail = start(MallOrderDetailActivity.class, nextStarted());
        assertEquals("待付款", detail.mTitleBar.getCenterTextView().getText().toString());
        assertEquals("取消订单", text(detail, R.id.tv_do_left));
        click(detail.findViewById(R.id.tv_do_left));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("订单取消成功", lastToast());
        // The first seeded order is the unpaid one, and after cancelling its status is 6, which
        // the 全部 tab later shows as 已取消.
        JSONObject order = orders().get(0);
        assertEquals(6, order.getIntValue("status"));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_do_left).getVisibility());

        // Each tab is reloaded with refresh() before its contents are asserted: the unpaid tab
        // becomes empty with ll_empty shown, and the 全部 tab shows the new status.
        refresh(manage, "1");
        assertEquals(0, unpaid.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, fragment(manage, "1").getView().findViewById(R.id.ll_empty).getVisibility());
        refresh(manage, "");
        assertEquals("已取消", text(row(list(manage, ""), 0), R.id.tv_status));
    }

    @Test
    public void payingAsksWeChatAndOnlyTheBackendsPaidStatusCounts() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        JSONObject order = order(1);
        MallOrderDetailActivity detail = detail(order);
        click(detail.findViewById(R.id.tv_do_right));
        // Without WeChat installed the tap ends in this toast, yet the server has already stored a
        // prepay id of "wx" plus the order id; for example, order id X gives wxX.
        assertEquals("未安装微信，无法微信支付", lastToast());
        assertEquals("wx" + order.getString("id"), order.getString("prepayId"));

        // A success result (errCode 0) alone does not change the title, because the server's
        // status for the order is still unpaid.
        payResult(0);
        assertEquals("待付款", detail.mTitleBar.getCenterTextView().getText().toString());
        // paying again listens once for the result
        click(detail.findViewById(R.id.tv_do_right));
        Intent result = new Intent("com.sytarix.app.action_wx_pay_result");
        // After the earlier result was handled, paying again leaves exactly one receiver for the
        // action, not two.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(result).size());
        // Status 2 is set on the server's record, so the same errCode 0 result now gives 待发货, a 退款
        // left button and a hidden right button.
        order.put("status", 2);   // as if WeChat had paid it
        payResult(0);
        assertEquals("待发货", detail.mTitleBar.getCenterTextView().getText().toString());
        assertEquals("退款", text(detail, R.id.tv_do_left));
        assertEquals(View.GONE, detail.findViewById(R.id.tv_do_right).getVisibility());
        // onDestroy is called by reflection, and afterwards no receiver for the pay-result action
        // may remain registered.
        ReflectionHelpers.callInstanceMethod(detail, "onDestroy");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(result).isEmpty());
    }

    @Test
    public void shippedOrderIsTrackedAndConfirmedThenWaitsForReview() {
        // This is the first order in status 3, not the return that shares that status.
        JSONObject order = order(3);
        MallOrderDetailActivity detail = detail(order);
        // The label is the tracking number followed by the carrier name in parentheses.
        assertEquals("SF1234567890(顺丰速运)", text(detail, R.id.tv_ship_number_name));
        click(detail.findViewById(R.id.tv_wu_liu));
        Intent web = nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The tracking page opens in WebActivity with a URL that ends in the tracking number.
        assertTrue(web.getStringExtra("web_url").endsWith("SF1234567890"));

        click(detail.findViewById(R.id.tv_do_right));   // 确认收货
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("收货成功", lastToast());
        // Confirming receipt moves the order from status 3 to 4 and turns the right button into
        // 立即评价.
        assertEquals(4, order.getIntValue("status"));
        assertEquals("立即评价", text(detail, R.id.tv_do_right));

        MallOrderManageActivity manage = start(MallOrderManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallOrderManageActivity.class).putExtra("state", 4));
        // Tab 4 now lists 2 orders: this one and the order seeded in status 4.
        assertEquals(2, list(manage, "4").getAdapter().getItemCount());
    }

    @Test
    public void refundIsAppliedForAndWithdrawn() {
        // The order waiting to ship, whose left button is 退款.
        JSONObject order = order(2);
        MallOrderDetailActivity detail = detail(order);
        click(detail.findViewById(R.id.tv_do_left));   // 退款
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("提交成功", lastToast());
        // Applying for a refund sets afterSaleStatus to 1 on the order, switches the title to the
        // after-sale text, hides the main buttons and raises the after-sale tab count to 2.
        assertEquals(1, order.getIntValue("afterSaleStatus"));
        assertEquals("售后待审核", detail.mTitleBar.getCenterTextView().getText().toString());
        assertEquals("仅退款", text(detail, R.id.tv_after_type));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_button).getVisibility());
        assertEquals(2, afterSaleTab());

        assertEquals("取消退款", text(detail, R.id.tv_cancel_after_sale));
        click(detail.findViewById(R.id.tv_cancel_after_sale));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        // Withdrawing the refund resets the order to 0 but sets the first child item to 7,
        // restores the main buttons and drops the after-sale tab count back to 1.
        assertEquals(0, order.getIntValue("afterSaleStatus"));
        assertEquals(7, order.getJSONArray("children").getJSONObject(0).getIntValue("afterSaleStatus"));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_after_wrap).getVisibility());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_button).getVisibility());
        assertEquals(1, afterSaleTab());
    }

    @Test
    public void returnIsSentBackWithItsTrackingNumber() {
        // The return is the last order in the list and shares status 3 with the shipped order, so
        // it is taken by index rather than through order().
        JSONObject order = orders().get(4);
        MallOrderDetailActivity detail = detail(order);
        assertEquals("待寄回商品", detail.mTitleBar.getCenterTextView().getText().toString());
        assertEquals("广东省广州市天河区天河路100号", text(detail, R.id.tv_address_detail));
        assertEquals("填写物流单号", text(detail, R.id.tv_cancel_after_sale));
        click(detail.findViewById(R.id.tv_cancel_after_sale));
        // The dialog is kept, because an empty tracking number leaves it open with a toast and the
        // second attempt uses the same dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        click(dialog.findViewById(R.id.positive));
        assertEquals("请输入退货的物流单号", lastToast());
        assertTrue(dialog.isShowing());

        ((EditText) dialog.findViewById(R.id.et_name)).setText("75312345678");
        click(dialog.findViewById(R.id.positive));
        // Sending the tracking number sets afterSaleStatus to 4, shows 待商家收货 and the number, and
        // hides the after-sale buttons.
        assertEquals(4, order.getIntValue("afterSaleStatus"));
        assertEquals("待商家收货", text(detail, R.id.tv_after_status));
        assertEquals("75312345678", text(detail, R.id.tv_ship));
        assertEquals(View.GONE, detail.findViewById(R.id.ll_after_sale_button).getVisibility());
    }

    @Test
    public void reviewWithStarsTextAndPhotoShowsOnTheProductPage() throws IOException {
        // The order waiting for review has two items, P1 and P2, which get one review row each.
        JSONObject order = order(4);
        MallOrderDetailActivity detail = detail(order);
        click(detail.findViewById(R.id.tv_do_right));   // 立即评价
        MallCommendProductActivity review = start(MallCommendProductActivity.class, nextStarted());
        RecyclerView items = review.findViewById(R.id.rv_commend_list);
        assertEquals(2, items.getAdapter().getItemCount());
        View first = row(items, 0);
        RatingBar stars = first.findViewById(R.id.rb_Stars);
        stars.setRating(4);
        ((EditText) first.findViewById(R.id.et_comment_content)).setText("茶味很正");
        // Tapping the first image slot of row 0 opens the picker; after pickFromAlbum() the row's
        // image list has 2 entries, while the published review later shows 1 image.
        click(row(first.findViewById(R.id.rv_imgs), 0).findViewById(R.id.iv_commend_image));
        pickFromAlbum(review);
        assertEquals(2, ((RecyclerView) row(items, 0).findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
        EditText second = row(items, 1).findViewById(R.id.et_comment_content);
        second.setText("一般");
        second.setText("");   // cleared: no text is sent for P2

        click(review.findViewById(R.id.tv_submit));
        assertEquals("评价成功", lastToast());
        assertTrue(review.isFinishing());
        // Submitting finishes the review screen and moves the order from status 4 to 5.
        assertEquals(5, order.getIntValue("status"));

        MallDetailActivity product = start(MallDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("goodsId", "P1"));
        // P1 then counts 3 evaluations, and the all-reviews list has 3 rows with this review
        // first, carrying its text, reviewer name, 4 stars and one image.
        assertEquals("3", text(product, R.id.tv_evaluate_count));
        click(product.findViewById(R.id.tv_all_recommend));
        MallCommendListActivity comments = start(MallCommendListActivity.class, nextStarted());
        RecyclerView list = comments.findViewById(R.id.rv_address);
        assertEquals(3, list.getAdapter().getItemCount());
        View mine = row(list, 0);
        assertEquals("茶味很正", text(mine, R.id.tv_commend_content));
        assertEquals("李明", text(mine, R.id.txt_xing));
        assertEquals(4, ((RatingBar) mine.findViewById(R.id.bar_xing)).getRating(), 0);
        assertEquals(1, ((RecyclerView) mine.findViewById(R.id.rv_imgs)).getAdapter().getItemCount());
        MallDetailActivity other = start(MallDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("goodsId", "P2"));
        // P2's first evaluation has empty content.
        assertEquals("", text(row(other.findViewById(R.id.rv_evaluate), 0), R.id.tv_commend_content));
    }

    @Test
    public void addressIsAddedAsTheNewDefault() {
        MallAddressListActivity addresses = addressList();
        RecyclerView list = addresses.findViewById(R.id.rv_address);
        // The doctor starts with one seeded address, which is the default.
        assertEquals(1, list.getAdapter().getItemCount());
        click(addresses.findViewById(R.id.tv_add_address));
        // The request is kept so the editor's result can be delivered back for that same request.
        IntentForResult request = shadowOf(addresses).getNextStartedActivityForResult();
        MallAddressEditActivity edit = start(MallAddressEditActivity.class, request.intent);
        fill(edit, "王芳", "13900000001", "文三路1号");
        click(edit.findViewById(R.id.et_select_address));
        // The region picker is confirmed without changing its selection, which gives the 浙江省杭州市西湖区
        // prefix seen in the list.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_add_ok));
        click(edit.findViewById(R.id.switch_isdefault));
        click(edit.findViewById(R.id.tv_save));
        assertEquals("添加成功", lastToast());
        // The list only shows the new address once the editor's result has been delivered.
        returnResult(addresses, request, edit);

        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("浙江省杭州市西湖区文三路1号", text(row(list, 1), R.id.tv_address));
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.tv_tag).getVisibility());
        // Making the new address the default clears defaultAddr on the old one, which now shows
        // its delete icon.
        assertFalse(server.state.mallAddressesOf(pk).get(0).getBooleanValue("defaultAddr"));
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_del).getVisibility());
    }

    @Test
    public void addressIsEditedAndAnotherDeleted() {
        // A second, non-default address A2 is seeded so that there is a row to delete besides the
        // default.
        server.state.mallAddressesOf(pk).add(new JSONObject().fluentPut("id", "A2").fluentPut("name", "张伟")
                .fluentPut("phone", "13900000002").fluentPut("defaultAddr", false).fluentPut("province", "江苏省")
                .fluentPut("provinceCode", "P32").fluentPut("city", "南京市").fluentPut("area", "玄武区").fluentPut("detail", "中山路2号"));
        MallAddressListActivity addresses = addressList();
        RecyclerView list = addresses.findViewById(R.id.rv_address);
        click(row(list, 0).findViewById(R.id.iv_edit));
        IntentForResult request = shadowOf(addresses).getNextStartedActivityForResult();
        MallAddressEditActivity edit = start(MallAddressEditActivity.class, request.intent);
        // The region label joins province, city and area: 北京市 + 北京市 + 朝阳区.
        assertEquals("北京市北京市朝阳区", text(edit, R.id.et_select_address));
        ((EditText) edit.findViewById(R.id.et_input_address)).setText("建国路99号");
        click(edit.findViewById(R.id.tv_save));
        assertEquals("更新成功", lastToast());
        returnResult(addresses, request, edit);
        assertEquals("建国路99号", server.state.mallAddressesOf(pk).get(0).getString("detail"));
        // A list row shows the region label followed by the detail, so the edit appears there once
        // the result is returned.
        assertEquals("北京市北京市朝阳区建国路99号", text(row(list, 0), R.id.tv_address));

        // Deleting row 1 (A2) leaves 1 address on the server and 1 row in the list.
        click(row(list, 1).findViewById(R.id.iv_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals(1, server.state.mallAddressesOf(pk).size());
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void addressNeedsAMobileNumberAndARegion() {
        MallAddressEditActivity edit = start(MallAddressEditActivity.class,
                MallAddressEditActivity.newAddressIntent(RuntimeEnvironment.getApplication()));
        // "1390000" has only 7 digits and fails the phone check before the region is looked at.
        fill(edit, "王芳", "1390000", "文三路1号");
        click(edit.findViewById(R.id.tv_save));
        assertEquals("请填写正确的收货人手机号", lastToast());
        // Once the phone number is valid, the missing region is the next thing rejected; nothing
        // is saved and the editor stays open.
        fill(edit, "王芳", "13900000001", "文三路1号");
        click(edit.findViewById(R.id.tv_save));
        assertEquals("请选择所在地区", lastToast());
        assertFalse(edit.isFinishing());
        assertEquals(1, server.state.mallAddressesOf(pk).size());
    }

    @Test
    public void storeCountersAndOpeningTheStore() {
        start(IMMainActivity.class);   // the home page caches the doctor's record, as after log-in
        MallMainActivity mall = start(MallMainActivity.class);
        click(mall.findViewById(R.id.tab_setting));
        View setting = mall.findViewById(R.id.tv_more).getRootView();
        // The setting tab shows 关注3 and 商品4, and the closed-store icon weikaidian, before anything
        // is changed.
        assertEquals("关注3", text(setting, R.id.tv_guan_zhu));
        assertEquals("商品4", text(setting, R.id.tv_shang_pin));
        assertEquals(R.mipmap.weikaidian, shadowOf(((ImageView) setting.findViewById(R.id.iv_store_state)).getDrawable()).getCreatedFromResId());

        click(setting.findViewById(R.id.my_pers_store));
        MallStoreActivity store = start(MallStoreActivity.class, nextStarted());
        assertEquals("一键开店", text(store, R.id.tv_store));
        // Opening the store sets hyaopustore to 1 on the server record, flips the button label,
        // stores hyaopustore_switch = 1, and swaps the icon on the MallMainActivity view that is
        // already open.
        click(store.findViewById(R.id.tv_store));
        assertEquals("开店成功", lastToast());
        assertEquals(1, doctor.getIntValue("hyaopustore"));
        assertEquals("一键关店", text(store, R.id.tv_store));
        assertEquals(1, SPUtil.getInt(store, "hyaopustore_switch", 0));
        assertEquals(R.mipmap.yikaidian, shadowOf(((ImageView) setting.findViewById(R.id.iv_store_state)).getDrawable()).getCreatedFromResId());

        // A second tap closes the store again, setting hyaopustore back to 0.
        click(store.findViewById(R.id.tv_store));
        assertEquals("关店成功", lastToast());
        assertEquals(0, doctor.getIntValue("hyaopustore"));
    }

    @Test
    public void productsGoOffTheShelfAndBackOn() {
        MallProductManageActivity manage = start(MallProductManageActivity.class);
        View on = shelf(manage, "1");
        RecyclerView onList = on.findViewById(R.id.rv_goods_list);
        // The on-shelf tab ("1") lists 4 products; the action with nothing selected only shows a
        // toast.
        assertEquals(4, onList.getAdapter().getItemCount());
        assertEquals("下架", text(on, R.id.tv_up_or_down));
        click(on.findViewById(R.id.tv_up_or_down));
        assertEquals("请选择需要下架的宝贝", lastToast());

        // Selecting row 0 (P1) and confirming takes it off the shelf on the server, and the list
        // drops from 4 to 3.
        click(row(onList, 0).findViewById(R.id.cb_select));
        click(on.findViewById(R.id.tv_up_or_down));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertEquals("下架成功", lastToast());
        assertFalse(mall().onShelf(pk, "P1"));
        assertEquals(3, onList.getAdapter().getItemCount());

        // A fresh activity is started so that the off-shelf tab ("2") loads P1, which select-all
        // and confirm then put back on the shelf, leaving that tab empty.
        manage = start(MallProductManageActivity.class);
        View off = shelf(manage, "2");
        RecyclerView offList = off.findViewById(R.id.rv_goods_list);
        assertEquals("菊花枸杞茶", text(row(offList, 0), R.id.tv_product_title));
        click(off.findViewById(R.id.cb_select_all));
        click(off.findViewById(R.id.tv_up_or_down));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.positive));
        assertTrue(mall().onShelf(pk, "P1"));
        assertEquals(View.VISIBLE, off.findViewById(R.id.ll_empty).getVisibility());
    }

    private MallRoutes mall() {
        return server.area(MallRoutes.class);
    }

    /**
     * The server's live order list for this doctor, so edits to its objects change what the
     * screens load.
     */
    private List<JSONObject> orders() {
        return server.state.mallOrdersOf(pk);
    }

    /** The seeded order in this status (the return being sent back is in status 3 too, but comes last). */
    private JSONObject order(int status) {
        // Scans in list order and returns the first match, so of two orders in the same status the
        // earlier one is returned; an unknown status fails the test.
        for (JSONObject o : orders()) {
            if (o.getIntValue("status") == status) {
                return o;
            }
        }
        throw new AssertionError("no order in status " + status);
    }

    /**
     * Opens the detail screen with only the order id as an extra.
     */
    private static MallOrderDetailActivity detail(JSONObject order) {
        return start(MallOrderDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), MallOrderDetailActivity.class)
                .putExtra("order_id", order.getString("id")));
    }

    /** Orders in the 退款退货 tab, as the stand-in answers it. */
    private int afterSaleTab() {
        // A new activity is started on each call, so the count reflects the server's current
        // after-sale list.
        MallOrderManageActivity manage = start(MallOrderManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MallOrderManageActivity.class).putExtra("state", 5));
        return list(manage, "5").getAdapter().getItemCount();
    }

    /**
     * Reaches the address list the way a user does, through the setting tab's my_pers_address
     * entry.
     */
    private static MallAddressListActivity addressList() {
        MallMainActivity mall = start(MallMainActivity.class);
        click(mall.findViewById(R.id.tab_setting));
        click(mall.findViewById(R.id.my_pers_address));
        return start(MallAddressListActivity.class, nextStarted());
    }

    /**
     * Fills the three text fields only; the region has to be chosen through the picker dialog.
     */
    private static void fill(Activity edit, String name, String phone, String detail) {
        ((EditText) edit.findViewById(R.id.et_name)).setText(name);
        ((EditText) edit.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) edit.findViewById(R.id.et_input_address)).setText(detail);
    }

    /**
     * The editor must already be finishing; its result code and intent are handed to the caller
     * for the original request, then settled.
     */
    private static void returnResult(Activity caller, IntentForResult request, Activity callee) {
        assertTrue(callee.isFinishing());
        shadowOf(caller).receiveResult(request.intent, shadowOf(callee).getResultCode(), shadowOf(callee).getResultIntent());
        settle();
    }

    /** What the app's WeChat pay callback broadcasts, and the "是否完成支付" dialog confirmed. */
    private static void payResult(int errCode) {
        // The broadcast is limited to the app's own package and carries errCode; the dialog that
        // follows must be an AlertDialog, whose positive button is then tapped.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.sytarix.app.action_wx_pay_result")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("errCode", errCode));
        settle();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE));
    }

    /**
     * Selects the tab by position and settles so that the tab's fragment can load.
     */
    private static void tab(MallOrderManageActivity manage, int index) {
        ((TabLayout) manage.findViewById(R.id.tablayout)).getTabAt(index).select();
        settle();
    }

    /**
     * Finds the order list fragment whose orderStatus argument equals the filter; a tab whose
     * fragment is not attached fails with an AssertionError.
     */
    private static MallOrderListFragment fragment(MallOrderManageActivity manage, String status) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallOrderListFragment && status.equals(f.getArguments().getString("orderStatus"))) {
                return (MallOrderListFragment) f;
            }
        }
        throw new AssertionError("no tab " + status);
    }

    /** The order list of the tab with this status filter ("" = 全部). */
    private static RecyclerView list(MallOrderManageActivity manage, String status) {
        return fragment(manage, status).getView().findViewById(R.id.recyclerView);
    }

    /** Pulls the tab's list down to reload it. */
    private static void refresh(MallOrderManageActivity manage, String status) {
        ((SmartRefreshLayout) fragment(manage, status).getView().findViewById(R.id.refreshLayout)).autoRefresh();
        settle();
    }

    /**
     * The shelf fragments use the same orderStatus argument key: "1" is the on-shelf tab and "2"
     * the off-shelf tab in these tests.
     */
    private static View shelf(MallProductManageActivity manage, String status) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallProductManageFragment && status.equals(f.getArguments().getString("orderStatus"))) {
                return f.getView();
            }
        }
        throw new AssertionError("no shelf tab " + status);
    }

    /**
     * Every tap made through this helper is settled, so later assertions see the work the tap
     * caused.
     */
    private static void click(View view) {
        view.performClick();
        settle();
    }

    /**
     * Casts to RecyclerView so that results of findViewById can be passed straight to the
     * RecyclerView overload.
     */
    private static View row(View list, int position) {
        return row((RecyclerView) list, position);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
