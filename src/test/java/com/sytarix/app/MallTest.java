/*
 * Drives the mall screens end to end under Robolectric against the stub server. Before every test
 * the seeded doctor is logged in. Each test then seeds or clears that user's cart, order and
 * address lists through server.state and the MallRoutes area, clicks real views, and checks both
 * the rendered text and the server-side state the clicks changed. Navigation is followed by
 * reading the intent an activity last started and starting the target activity from it, so screens
 * are built one at a time rather than through a live back stack. Dialogs are reached as
 * ShadowDialog's latest dialog. WeChat pay outcomes are produced by broadcasting the result action
 * the confirm screen listens for.
 */
package com.sytarix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.fastjson.JSONObject;
import com.sytarix.app.im.main.IMMainActivity;
import com.sytarix.app.ui.activity.mall.MallShareInfoDialog;
import com.sytarix.app.ui.activity.mall.MallSharePictureDialog;
import com.sytarix.app.ui.activity.mall.view.MallAddOrBuyActivity;
import com.sytarix.app.ui.activity.mall.view.MallCommendListActivity;
import com.sytarix.app.ui.activity.mall.view.MallConfirmActivity;
import com.sytarix.app.ui.activity.mall.view.MallDetailActivity;
import com.sytarix.app.ui.activity.mall.view.MallHomeFragment;
import com.sytarix.app.ui.activity.mall.view.MallHomeSearchActivity;
import com.sytarix.app.ui.activity.mall.view.MallMainActivity;
import com.sytarix.app.ui.activity.mall.view.MallOrderManageActivity;
import com.sytarix.app.ui.activity.mall.view.MallShoppingCartActivity;
import com.sytarix.app.ui.activity.mall.view.MallShoppingCartFragment;
import com.sytarix.app.ui.activity.mall.view.MallTypeFragment;
import com.sytarix.app.view.banner.Banner;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

import stubserver.MallRoutes;

/**
 * server, start, settle, row, lastToast and loginSeedDoctor come from the superclass. JUnit runs
 * logIn before every test, so each test starts with pk set and an empty order list.
 */
public class MallTest extends AppTest {
    /**
     * Key of the logged-in user. Cart, orders, addresses and shelf state on the stub server are
     * all looked up by it, and share links embed it.
     */
    private String pk;

    @Before
    public void logIn() {
        // Read before any cartRow call or state lookup, since every per-user list is found through
        // this key.
        pk = loginSeedDoctor().getString("pk_subscriber");
        server.state.mallOrdersOf(pk).clear();   // the orders area's seed; these tests make their own
    }

    @Test
    public void homeTileOpensTheMallWithBannerTabsProductsAndCartBadge() {
        // One cart row exists before any screen starts, so both the home badge and the cart count
        // below read 1.
        cartRow("P2", "S21", 1);
        IMMainActivity main = start(IMMainActivity.class);
        main.findViewById(R.id.ll_main_mall).performClick();
        // The tile click is checked only by the intent it started. The mall screen is then built
        // on its own, with no extras.
        assertEquals(MallMainActivity.class.getName(), started(main).getComponent().getClassName());

        MallMainActivity mall = start(MallMainActivity.class);
        View home = fragment(mall, MallHomeFragment.class).getView();
        RecyclerView tabs = home.findViewById(R.id.rv_horizontal);
        RecyclerView products = home.findViewById(R.id.rv_vertical);
        assertEquals("全部", text(row(tabs, 0), R.id.tv_category_name));
        // The seed has three tabs, with 全部 first. While it is selected, all four products show.
        assertEquals(3, tabs.getAdapter().getItemCount());
        assertEquals(4, products.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner_broadcast).getVisibility());
        assertEquals("1", text(home, R.id.tv_msg_not_read));
        assertEquals("1", text(mall.findViewById(android.R.id.content), R.id.tv_cart_num));

        row(tabs, 1).performClick();   // 热销
        settle();
        // Picking the 热销 tab narrows the list to two products. The second, 阿胶膏, shows its price
        // range 168.0 to 298.0.
        assertEquals(2, products.getAdapter().getItemCount());
        assertEquals("阿胶膏", text(row(products, 1), R.id.tv_goods_name));
        assertEquals("¥168.0~¥298.0", text(row(products, 1), R.id.tv_goods_price));
        row(products, 1).performClick();
        // The row click is checked through the goodsId extra; P3 is the id behind 阿胶膏.
        assertEquals("P3", started(mall).getStringExtra("goodsId"));
    }

    @Test
    public void categoriesListTheirProductsWithTheAgreedFormulasLast() {
        MallMainActivity mall = start(MallMainActivity.class);
        fragment(mall, MallHomeFragment.class).getView().findViewById(R.id.iv_shai_xuan).performClick();
        // The filter icon switches the pager to the type tab in place instead of opening a new
        // screen.
        assertEquals(MallMainActivity.TAB_TYPE, ((ViewPager2) mall.findViewById(R.id.view_pager)).getCurrentItem());

        View type = fragment(mall, MallTypeFragment.class).getView();
        RecyclerView categories = type.findViewById(R.id.rv_category);
        RecyclerView goods = type.findViewById(R.id.rv_category_good);
        // There are four top-level categories, with 全部产品 first and 协定方 last, as the test name
        // requires. With the first one selected, all four products list.
        assertEquals(4, categories.getAdapter().getItemCount());
        assertEquals("全部产品", text(row(categories, 0), R.id.tv_parent));
        assertEquals("协定方", text(row(categories, 3), R.id.tv_parent));
        assertEquals(4, goods.getAdapter().getItemCount());
        row(categories, 1).performClick();   // 养生茶饮: its two sub-categories' products
        settle();
        // Two products are gathered from both sub-categories of the parent; the second row is P2.
        assertEquals(2, goods.getAdapter().getItemCount());
        assertEquals("红枣桂圆茶", text(row(goods, 1), R.id.tv_goods_name));
        row(goods, 1).performClick();
        assertEquals("P2", started(mall).getStringExtra("goodsId"));
    }

    @Test
    public void searchFindsProductsByTitle() {
        MallMainActivity mall = start(MallMainActivity.class);
        fragment(mall, MallHomeFragment.class).getView().findViewById(R.id.ll_search).performClick();
        // Starting from the started intent carries the search screen's launch extras along.
        MallHomeSearchActivity search = start(MallHomeSearchActivity.class, started(mall));
        ((EditText) search.findViewById(R.id.et_search)).setText("茶");
        search.findViewById(R.id.tv_search_now).performClick();
        settle();
        RecyclerView list = search.findViewById(R.id.recyclerView);
        // The keyword 茶 matches two product titles, and P1 comes first.
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("菊花枸杞茶", text(row(list, 0), R.id.tv_goods_name));
        row(list, 0).performClick();
        assertEquals("P1", started(search).getStringExtra("goodsId"));
    }

    @Test
    public void productPageShowsDetailLatestReviewAndOtherProducts() {
        MallDetailActivity detail = detail("P1");
        assertEquals("菊花枸杞茶", text(detail, R.id.tv_product_name));
        assertEquals("¥19.9~¥36.0", text(detail, R.id.tv_new_price));
        assertEquals("已售128件", text(detail, R.id.tv_sale_number));
        // The count shows all 2 reviews, while the page list holds only one; the full list screen
        // below holds both.
        assertEquals("2", text(detail, R.id.tv_evaluate_count));
        RecyclerView reviews = detail.findViewById(R.id.rv_evaluate);
        assertEquals(1, reviews.getAdapter().getItemCount());
        assertEquals("张伟", text(row(reviews, 0), R.id.txt_xing));
        RecyclerView more = detail.findViewById(R.id.rv_more_recommend);
        assertEquals(3, more.getAdapter().getItemCount());   // every product but this one
        Banner pictures = detail.findViewById(R.id.banner_product_detail);
        // The banner's first child is its ViewPager, so a count of one means P1 has a single
        // picture in the seed.
        assertEquals(1, ((ViewPager) pictures.getChildAt(0)).getAdapter().getCount());

        detail.findViewById(R.id.tv_all_recommend).performClick();
        MallCommendListActivity all = start(MallCommendListActivity.class, started(detail));
        // The review list screen reuses the rv_address id for its RecyclerView.
        RecyclerView list = all.findViewById(R.id.rv_address);
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("味道清香，喝了眼睛舒服多了", text(row(list, 1), R.id.tv_commend_content));
    }

    @Test
    public void productGoesOffAndBackOnTheShelf() {
        MallDetailActivity detail = detail("P1");
        // The title bar's right text is the shelf toggle: 下架 while the product is on the shelf, 上架
        // while it is off. Each click asks in a dialog, and its positive button commits the
        // change.
        assertEquals("下架", detail.mTitleBar.getRightTextView().getText().toString());
        detail.mTitleBar.getRightTextView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        assertEquals("下架成功", lastToast());
        // Shelf state is checked on the server through MallRoutes, not only through the label.
        assertFalse(mall().onShelf(pk, "P1"));
        assertEquals("上架", detail.mTitleBar.getRightTextView().getText().toString());

        detail.mTitleBar.getRightTextView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        assertTrue(mall().onShelf(pk, "P1"));
        assertEquals("下架", detail.mTitleBar.getRightTextView().getText().toString());

        // off again, then a recommended product (on the shelf) is opened: its own status is offered
        detail.mTitleBar.getRightTextView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        row(detail.findViewById(R.id.rv_more_recommend), 0).performClick();   // P2
        settle();
        // The label follows P2's own state, which is on the shelf, not the off state left over
        // from P1.
        assertEquals("下架", detail.mTitleBar.getRightTextView().getText().toString());
        detail.mTitleBar.getRightTextView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        assertFalse(mall().onShelf(pk, "P2"));
    }

    @Test
    public void productIsSharedToWeChatAsLinkAndAsPosterWithQrCode() {
        MallDetailActivity detail = detail("P1");
        detail.findViewById(R.id.tv_share).performClick();
        settle();
        // One share tap both raises shareCount on the server and opens the info dialog. The label
        // shows the new count once settle has run.
        assertEquals(1, mall().product("P1").getIntValue("shareCount"));
        assertEquals(".已分享1次", text(detail, R.id.tv_share_number));
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof MallShareInfoDialog);
        info.findViewById(R.id.rl_share_link).performClick();
        // The copied link puts the product id and the sharer's pk under the stub server's base
        // URL.
        assertEquals(server.baseUrl + "/h5/product?id=P1&pk=" + pk, clipboard());

        // Each option is reached through a fresh share tap followed by settle.
        detail.findViewById(R.id.tv_share).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_wechat).performClick();
        settle();
        assertEquals("分享成功啦~", lastToast());

        detail.findViewById(R.id.tv_share).performClick();
        settle();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_pic).performClick();
        Dialog poster = ShadowDialog.getLatestDialog();
        assertTrue(poster instanceof MallSharePictureDialog);
        assertEquals("菊花枸杞茶", text(poster.findViewById(R.id.textView), R.id.tv_product_name));
        // The QR code is a generated bitmap, so a non-null bitmap shows it was drawn.
        assertNotNull(((BitmapDrawable) ((ImageView) poster.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap());
        poster.findViewById(R.id.tv_save_pic).performClick();
        settle();
        assertEquals("保存成功", lastToast());
        // Saving writes the poster to external storage as the product id plus .png; a non-empty
        // file shows the bitmap was written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "P1.png").length() > 0);
    }

    @Test
    public void shopLinkIsCopiedFromTheMallHome() {
        MallMainActivity mall = start(MallMainActivity.class);
        fragment(mall, MallHomeFragment.class).getView().findViewById(R.id.iv_share).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_share_link).performClick();
        assertEquals("复制成功", lastToast());
        // The shop link carries the pk only, with no product id.
        assertEquals(server.baseUrl + "/h5/shop?pk=" + pk, clipboard());
    }

    @Test
    public void chosenSkuAndNumberGoIntoTheCart() {
        MallDetailActivity detail = detail("P1");
        detail.findViewById(R.id.tv_add_shopping_cart).performClick();
        MallAddOrBuyActivity add = start(MallAddOrBuyActivity.class, started(detail));
        ((ViewGroup) add.findViewById(R.id.fl_season)).getChildAt(1).performClick();   // 100g
        // P1's second option, 100g, costs 36.0, which is the top of the page's ¥19.9~¥36.0 range.
        assertEquals("36.0元", text(add, R.id.tv_sku_price));
        // One tap on tv_add makes the count 2, which the cart row later records as skuNum.
        add.findViewById(R.id.tv_add).performClick();
        settle();
        add.findViewById(R.id.tv_bottom_confirm).performClick();
        settle();
        assertEquals("添加成功！", lastToast());
        // A successful add closes the picker, and the detail page's badge then counts the new row.
        assertTrue(add.isFinishing());
        List<JSONObject> cart = mall().cart(pk);
        assertEquals(1, cart.size());
        assertEquals("S12", cart.get(0).getString("skuId"));
        assertEquals(2, cart.get(0).getIntValue("skuNum"));
        assertEquals("1", text(detail, R.id.tv_msg_not_read));
    }

    @Test
    public void buyNowTakesTheChosenSkuToCheckout() {
        MallDetailActivity detail = detail("P3");
        detail.findViewById(R.id.tv_buy).performClick();
        MallAddOrBuyActivity buy = start(MallAddOrBuyActivity.class, started(detail));
        ((ViewGroup) buy.findViewById(R.id.fl_season)).getChildAt(1).performClick();   // 500g
        buy.findViewById(R.id.tv_bottom_confirm).performClick();
        // Buy now skips the cart: the picker's intent goes straight to checkout, holding a single
        // line for the chosen SKU.
        MallConfirmActivity confirm = start(MallConfirmActivity.class, started(buy));
        RecyclerView goods = confirm.findViewById(R.id.rv_goods_list);
        assertEquals("500g", text(row(goods, 0), R.id.tv_product_sku_name));
        // One 500g at 298.0, which is the top of P3's ¥168.0~¥298.0 range.
        assertEquals("合计：¥298.0", text(confirm, R.id.tv_total_cost));
    }

    @Test
    public void cartNumbersChangeRowsGoAndTheCartEmpties() {
        cartRow("P1", "S11", 2);
        cartRow("P2", "S21", 1);
        MallShoppingCartActivity cart = start(MallShoppingCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.rv_goods_list);
        assertEquals(2, list.getAdapter().getItemCount());
        // Worked total: 2 × 19.9 for S11 plus 1 × 25.0 for S21 gives 64.8. The S21 price of 25.0
        // follows from this total and the next.
        assertEquals("合计：¥64.8", text(cart, R.id.tv_total_cost));
        row(list, 0).findViewById(R.id.tv_add).performClick();
        settle();
        assertEquals(3, mall().cart(pk).get(0).getIntValue("skuNum"));
        // One more S11 gives 3 × 19.9 = 59.7, plus 25.0, for 84.7. The server row changes along
        // with the label.
        assertEquals("合计：¥84.7", text(cart, R.id.tv_total_cost));

        // Deleting a single row asks first, then removes it from both the server and the list.
        row(list, 1).findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        assertEquals(1, mall().cart(pk).size());
        assertEquals(1, list.getAdapter().getItemCount());

        // The title bar's right text clears the whole cart after a confirmation.
        cart.mTitleBar.getRightTextView().performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        assertTrue(mall().cart(pk).isEmpty());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
    }

    @Test
    public void cartTabEmptiesAndGoesBackShopping() {
        cartRow("P1", "S11", 1);
        MallMainActivity mall = start(MallMainActivity.class);
        // tab_cart switches the pager to the cart fragment inside the main activity; no new screen
        // starts.
        mall.findViewById(R.id.tab_cart).performClick();
        settle();
        View cart = fragment(mall, MallShoppingCartFragment.class).getView();
        assertEquals("合计：¥19.9", text(cart, R.id.tv_total_cost));
        cart.findViewById(R.id.tv_clear).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positive).performClick();
        settle();
        assertTrue(mall().cart(pk).isEmpty());
        assertEquals(View.VISIBLE, cart.findViewById(R.id.ll_empty).getVisibility());
        // Emptying the cart also hides the badge in the hosting activity, not only inside the
        // fragment's own view.
        assertEquals(View.GONE, mall.findViewById(R.id.tv_cart_num).getVisibility());
        cart.findViewById(R.id.tv_go_main).performClick();
        // tv_go_main returns the pager to the home tab.
        assertEquals(MallMainActivity.TAB_HOME, ((ViewPager2) mall.findViewById(R.id.view_pager)).getCurrentItem());
    }

    @Test
    public void soldOutRowsAreNeitherCountedNorBought() {
        cartRow("P1", "S11", 1);
        cartRow("P2", "S21", 1);
        // Marking P2 deleted on the server makes its cart row sold out. It gets no checkbox and is
        // left out of the total, which is S11's 19.9 alone.
        mall().product("P2").put("deleted", true);
        MallShoppingCartActivity cart = start(MallShoppingCartActivity.class);
        RecyclerView list = cart.findViewById(R.id.rv_goods_list);
        assertEquals("合计：¥19.9", text(cart, R.id.tv_total_cost));
        assertEquals(View.INVISIBLE, row(list, 1).findViewById(R.id.cb_select).getVisibility());
        row(list, 0).findViewById(R.id.tv_reduce).performClick();   // already 1: nothing changes
        settle();
        assertEquals(1, mall().cart(pk).get(0).getIntValue("skuNum"));

        cart.findViewById(R.id.cb_select_all).performClick();   // none checked now
        settle();
        assertEquals("合计：¥0.0", text(cart, R.id.tv_total_cost));
        cart.findViewById(R.id.tv_buy).performClick();
        settle();
        // With nothing checked, buying stops at this toast and no screen starts.
        assertEquals("请选择需要购买的宝贝", lastToast());
        // Checking all again leaves P2 out, so P2 is absent from the beans extra handed to
        // checkout.
        cart.findViewById(R.id.cb_select_all).performClick();
        settle();
        cart.findViewById(R.id.tv_buy).performClick();
        Intent next = started(cart);
        assertEquals(MallConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(next.getStringExtra("beans").contains("P2"));
    }

    @Test
    public void checkoutFromTheCartMakesAnUnpaidOrderAndAsksWeChatToPay() {
        cartRow("P1", "S11", 2);
        MallConfirmActivity confirm = checkoutFromCart();
        // Name and phone come from the first seeded address.
        assertEquals("李明  13800000000", text(confirm, R.id.tv_name_tel));
        assertEquals(View.VISIBLE, confirm.findViewById(R.id.ll_express).getVisibility());
        assertEquals("¥10", text(confirm, R.id.tv_express_cost));
        // 2 × 19.9 = 39.8, plus ¥10 freight, gives 49.8.
        assertEquals("合计：¥49.8", text(confirm, R.id.tv_total_final_cost));
        ((EditText) confirm.findViewById(R.id.et_message)).setText("请尽快发货");
        confirm.findViewById(R.id.tv_buy).performClick();
        settle();

        List<JSONObject> orders = server.state.mallOrdersOf(pk);
        assertEquals(1, orders.size());
        JSONObject order = orders.get(0);
        // Status 1 marks the unpaid order. The message typed above is stored with it, and the
        // ordered rows leave the cart.
        assertEquals(1, order.getIntValue("status"));
        assertEquals("49.8", order.getBigDecimal("paymentAmount").toPlainString());
        assertEquals("请尽快发货", order.getString("buyerMessage"));
        // The stored prepayId is the order id prefixed with wx.
        assertEquals("wx" + order.getString("id"), order.getString("prepayId"));
        assertTrue(mall().cart(pk).isEmpty());
        // No WeChat app exists under Robolectric, so after the order is made the flow ends at this
        // toast.
        assertEquals("未安装微信，无法微信支付", lastToast());
    }

    @Test
    public void onlyAnOrderTheBackendHoldsAsPaidCountsAsPaid() {
        cartRow("P1", "S11", 1);
        MallConfirmActivity confirm = checkoutFromCart();
        confirm.findViewById(R.id.tv_buy).performClick();
        settle();
        JSONObject order = server.state.mallOrdersOf(pk).get(0);

        // Result codes -2 and -1 map to the cancel and failure toasts.
        payResult(-2);
        assertEquals("支付已取消", lastToast());
        payResult(-1);
        assertEquals("支付失败", lastToast());
        // A 0 result opens a dialog. Confirming it checks the backend, which still holds status 1,
        // so the screen stays open.
        payResult(0);
        confirmPaidDialog();
        assertEquals("请稍等，正在核实是否付款成功...", lastToast());
        assertFalse(confirm.isFinishing());

        order.put("status", 2);   // as if WeChat had paid it
        payResult(0);
        confirmPaidDialog();
        assertEquals("已付款成功", lastToast());
        // Once the backend holds status 2, confirming leads to the order list and finishes the
        // checkout screen.
        assertEquals(MallOrderManageActivity.class.getName(), started(confirm).getComponent().getClassName());
        assertTrue(confirm.isFinishing());
        // the closed screen stops listening for pay results
        ReflectionHelpers.callInstanceMethod(confirm, "onDestroy");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent("com.sytarix.app.action_wx_pay_result")).isEmpty());
    }

    @Test
    public void noOrderWithoutAnAddressAndNoFreightInTheShopsProvince() {
        cartRow("P1", "S11", 1);
        // Moving the address into 广东省, code 440000, drops the freight line, so the total is the
        // goods alone.
        server.state.mallAddressesOf(pk).get(0).fluentPut("province", "广东省").put("provinceCode", "440000");
        MallConfirmActivity confirm = checkoutFromCart();
        assertEquals(View.GONE, confirm.findViewById(R.id.ll_express).getVisibility());
        assertEquals("合计：¥19.9", text(confirm, R.id.tv_total_final_cost));

        // With no address left, the order is refused with a toast and nothing reaches the server's
        // order list.
        server.state.mallAddressesOf(pk).clear();
        confirm = checkoutFromCart();
        confirm.findViewById(R.id.tv_buy).performClick();
        settle();
        assertEquals("请填写收货信息", lastToast());
        assertTrue(server.state.mallOrdersOf(pk).isEmpty());
    }

    /**
     * The stub server's mall area, holding products, shelf state and per-user carts.
     */
    private MallRoutes mall() {
        return server.area(MallRoutes.class);
    }

    /**
     * Appends a raw cart row for the current pk, so it must run after logIn. The row id is CART-
     * plus the SKU id, so two rows for the same SKU would share an id.
     */
    private void cartRow(String productId, String skuId, int num) {
        mall().cart(pk).add(new JSONObject().fluentPut("id", "CART-" + skuId).fluentPut("productId", productId)
                .fluentPut("skuId", skuId).fluentPut("skuNum", num));
    }

    private static MallDetailActivity detail(String goodsId) {
        // Starts the detail screen with goodsId as its only extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MallDetailActivity.class).putExtra("goodsId", goodsId);
        return start(MallDetailActivity.class, intent);
    }

    /** From the cart's 结算, with the permissions the order asks for already granted. */
    private static MallConfirmActivity checkoutFromCart() {
        // Granted on the application's shadow, so later checks in any activity see them. The
        // cart's tv_buy then starts checkout.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MallShoppingCartActivity cart = start(MallShoppingCartActivity.class);
        cart.findViewById(R.id.tv_buy).performClick();
        return start(MallConfirmActivity.class, started(cart));
    }

    /** What the app's WeChat pay callback broadcasts (only test code answers for WeChat here). */
    private static void payResult(int errCode) {
        // Setting the package keeps the broadcast inside the app. settle lets the confirm screen's
        // receiver react before the caller reads the toast.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.sytarix.app.action_wx_pay_result")
                .setPackage(RuntimeEnvironment.getApplication().getPackageName()).putExtra("errCode", errCode));
        settle();
    }

    private static void confirmPaidDialog() {
        // The latest dialog must be the AlertDialog the 0 result opened; otherwise the cast fails.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
    }

    private static <T extends Fragment> T fragment(MallMainActivity activity, Class<T> cls) {
        // Searches only the fragments the manager holds right now. If the pager has not created
        // the requested one, the assertion error names it.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return cls.cast(f);
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** The activity the given one started last. */
    private static Intent started(Activity activity) {
        // getNextStartedActivity removes the intent from the shadow's queue, so repeated calls
        // walk through the started activities in turn. It returns null once none is left.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String clipboard() {
        ClipboardManager cm = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip as text; this fails if nothing was copied.
        return cm.getPrimaryClip().getItemAt(0).getText().toString();
    }

    private static String text(Activity activity, int id) {
        // The id must belong to a TextView or one of its subclasses, or the cast fails.
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View root, int id) {
        // Same as the activity form, but searches under any view, such as a list row or a dialog
        // child.
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
