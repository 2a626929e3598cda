/*
 * Shows the order confirmation screen and runs its payment flow. It builds the order lines either
 * from one product passed in the intent or from a cart JSON string, then totals the item count and
 * price. It also loads the default shipping address and the freight for its province. The buy
 * button submits the order and then starts WeChat Pay. Presenter responses all arrive through
 * result(what, data), which chains the steps: the address list leads to a freight request, the
 * created order to a prepay request, the prepay parameters to sendReq, and the pay result code to
 * an order status check. mTotalFinalCost, mProvincePostFee and mProductOrderItemBean carry state
 * between these callbacks.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.bean.ProvincePostFee;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.mall.adapter.MallConfirmListAdapter;
import com.sytarix.app.ui.activity.mall.bean.AddOrderBean;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;
import com.sytarix.app.ui.activity.mall.bean.MessageEvent;
import com.sytarix.app.ui.activity.mall.bean.ProductAddressInfo;
import com.sytarix.app.ui.activity.mall.bean.ProductDetailBean;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;
import com.sytarix.app.ui.activity.mall.bean.WxPayInfo;
import com.sytarix.app.ui.activity.mall.presenter.MallConfirmPresenter;
import com.sytarix.app.utils.BigDecimalUtils;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MallConfirmActivity extends BaseActivity<MallConfirmPresenter> {

    private static final int PERMISSION_REQUEST_CODE = 1000;

    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_name_tel)
    TextView mTvNameTel;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    private MallConfirmListAdapter mMallConfirmListAdapter;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNumber;
    @BindView(R.id.tv_total_cost)
    TextView mTvTotalCost;
    @BindView(R.id.tv_total_final_cost)
    TextView mTvTotalFinalCost;
    @BindView(R.id.tv_express_cost)
    TextView mTvExpressCost;
    @BindView(R.id.et_message)
    EditText mEtMessage;
    @BindView(R.id.ll_express)
    LinearLayout mLlExpress;
    // 选择的收货地址信息
    private ProductAddressInfo mProductAddressInfo;

    /**
     * Read from the "page_from" extra. Only "AddOrBuy" and "shoppingCart" are acted on, and
     * "shoppingCart" also sets fromCart on the order. When the extra is absent the value is null
     * and neither branch runs.
     */
    private String mPageFrom = ""; // 页面来源
    private List<MallShoppingCartBean> mShoppingCartBeanList; // 购物车列表数据
    private ProductDetailBean mProductDetailBean; // 详情页传过来的数据
    private ProductDetailBean.SkusBean mSelectedSkusBean; // 所选择的产品的具体信息
    /**
     * Order lines sent with AddOrderBean, one per cart entry, built in initData. It stays null
     * when initData returns early.
     */
    private List<AddOrderBean.ProductSkusBean> mProductSkusBeanList;
    /**
     * Sum of skuNum × salesPrice over all lines, without freight. Freight is added on top both in
     * the final total text and in the submitted totalPrice.
     */
    private float mTotalFinalCost; // 合计花费 （列表花费 + 快递费用）

    /**
     * The order created by the server. Its id is reused for the prepay request and for the status
     * check after a successful payment.
     */
    private ProductOrderItemBean mProductOrderItemBean;
    /**
     * Freight for the selected address's province. It is replaced on every freight response.
     */
    private ProvincePostFee mProvincePostFee;

    @Override
    protected MallConfirmPresenter createPresenter() {
        return new MallConfirmPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_confirm;
    }

    @Override
    public void initParams() {

        setTitle("确认订单");

        // initData has to run before the adapter gets mShoppingCartBeanList, because in the cart
        // case it replaces that list with the parsed JSON.
        initData();

        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mMallConfirmListAdapter = new MallConfirmListAdapter();
        mMallConfirmListAdapter.setNewData(mShoppingCartBeanList);
        rvGoodsList.setAdapter(mMallConfirmListAdapter);
    }

    private void initData() {

        // The address request is asynchronous. Its answer arrives in result with what == 8, where
        // the default address is picked.
        mPresenter.getAddressList("");

        mShoppingCartBeanList = new ArrayList<>();

        mPageFrom = getIntent().getStringExtra("page_from");

        // Direct-buy path: one line is built from the serialized product detail and the SKU at
        // "sku_index". A missing detail or an out-of-range index returns early, which leaves the
        // list empty and the count and total texts unset.
        if ("AddOrBuy".equals(mPageFrom)) {
            mProductDetailBean = (ProductDetailBean) getIntent().getSerializableExtra("detail");
            if (mProductDetailBean == null) {
                return;
            }
            int skuIndex = getIntent().getIntExtra("sku_index", 0);
            // With 3 SKUs, index 2 is taken, while index 3 leaves mSelectedSkusBean null and
            // causes the early return below.
            if (mProductDetailBean.skus != null && mProductDetailBean.skus.size() > 0 && mProductDetailBean.skus.size() > skuIndex) {
                mSelectedSkusBean = mProductDetailBean.skus.get(skuIndex);
            }
            if (mSelectedSkusBean == null) {
                return;
            }

            MallShoppingCartBean bean = new MallShoppingCartBean();
            bean.productId = mProductDetailBean.id;
            bean.productTitle = mProductDetailBean.title;
            bean.productSubTitle = mProductDetailBean.subTitle;
            bean.productImageUrls = mProductDetailBean.imageUrls;
            bean.image = mSelectedSkusBean.skuImage;
            bean.skuName = mSelectedSkusBean.name;
            bean.skuId = mSelectedSkusBean.id;
            bean.mainImage = mProductDetailBean.mainImage;
            // Quantity defaults to 1 when the "buy_number" extra is absent.
            bean.skuNum = getIntent().getIntExtra("buy_number", 1);
            bean.salesPrice = mSelectedSkusBean.salesPrice;
            mShoppingCartBeanList.add(bean);
        }

        // Cart path: the list is replaced by the array parsed from the "beans" extra. A null
        // result is caught by the empty check that follows.
        if ("shoppingCart".equals(mPageFrom)) {
            String beans = getIntent().getStringExtra("beans");
            mShoppingCartBeanList = JsonUtil.fromJson(beans, MallShoppingCartBean.class);
        }

        // This early return also skips the count and total texts and leaves mProductSkusBeanList
        // null.
        if (mShoppingCartBeanList == null || mShoppingCartBeanList.size() <= 0) {
            // 暂无数据
            return;
        }

        mProductSkusBeanList = new ArrayList<>();

        BigDecimal totalCost = BigDecimal.ZERO;
        int totalNumber = 0;
        // Each cart entry becomes one order line carrying its own totalPrice. Quantity and the
        // decimal total are summed in the same pass, so lines of 2 × 9.9 and 1 × 5 give
        // totalNumber 3.
        for (int i = 0; i < mShoppingCartBeanList.size(); i++) {
            AddOrderBean.ProductSkusBean bean = new AddOrderBean.ProductSkusBean();
            bean.productId = mShoppingCartBeanList.get(i).productId;
            bean.salesPrice = mShoppingCartBeanList.get(i).salesPrice;
            bean.skuId = mShoppingCartBeanList.get(i).skuId;
            bean.skuNum = mShoppingCartBeanList.get(i).skuNum;
            bean.totalPrice = mShoppingCartBeanList.get(i).skuNum * mShoppingCartBeanList.get(i).salesPrice;
            mProductSkusBeanList.add(bean);

            totalNumber = totalNumber + mShoppingCartBeanList.get(i).skuNum;


            // The running total is accumulated as a decimal. It feeds both the "合计" text and
            // mTotalFinalCost.
            totalCost = totalCost.add(new BigDecimal(String.valueOf(BigDecimalUtils.mul(mShoppingCartBeanList.get(i).skuNum, mShoppingCartBeanList.get(i).salesPrice))));

        }

        // The decimal sum is narrowed to float here. Every later total, the final text and the
        // submitted totalPrice alike, is float arithmetic on this value.
        mTotalFinalCost = totalCost.floatValue();

        mTvTotalNumber.setText("共" + totalNumber + "件商品");
        mTvTotalCost.setText("合计：¥" + totalCost.toPlainString());

    }

    /**
     * Called from the buy button. If a permission is missing it asks for them, and EasyPermissions
     * re-enters here after all are granted. An order is sent only when the permissions are held
     * and an address is known.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void checkPermission() {
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            if (mProductAddressInfo == null) {
                ToastUtils.showToastCenterLong(this, "请填写收货信息");
                return;
            }

            // Combines the chosen address, the typed buyer message and the lines from initData.
            // The presenter answers with what == 7.
            AddOrderBean bean = new AddOrderBean();
            bean.addressId = mProductAddressInfo.id;
            bean.buyerMessage = mEtMessage.getText().toString();
            bean.productSkus = mProductSkusBeanList;
            bean.fromCart = "shoppingCart".equals(mPageFrom);
            // Freight is sent only while the express row is visible, and the freight callback
            // shows that row only for a fee above zero. For example, goods of 50 with freight of 8
            // send postFee 8 and totalPrice 58; otherwise totalPrice is the goods total alone.
            if (mLlExpress.getVisibility() == View.VISIBLE) {
                bean.postFee = mProvincePostFee.getShopfreight();
                bean.totalPrice = mTotalFinalCost + mProvincePostFee.getShopfreight();
            } else {
                bean.totalPrice = mTotalFinalCost;
            }
            mPresenter.addOrder(bean);

        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要读取设备状态", PERMISSION_REQUEST_CODE, mPermissions);
        }
    }

    /**
     * Permissions checked before an order is submitted. The field is declared below
     * checkPermission but is set when the instance is created, so it is ready before any click.
     */
    private String[] mPermissions = {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};

    @Override
    public void result(int what, Object data) {

        // Routes each presenter response by its step code. The steps run in this order: address
        // list, freight, order creation, prepay parameters, pay result code, order status.
        switch (what) {
            case 8:
                try {
                    // Unchecked cast: a non-list value throws and is caught below, keeping the
                    // previous address. If several entries are default, the last one wins. If none
                    // is, the field is left unchanged.
                    List<ProductAddressInfo> list = (List<ProductAddressInfo>) data;
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).defaultAddr) {
                                mProductAddressInfo = list.get(i);
                            }
                        }
                    }

                    initAddress();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 2:

                // Any status other than 2, or a response that does not parse, only shows a wait
                // message and stays on this screen. Status 2 opens order management and closes
                // this screen.
                ProductOrderItemBean itemBean = JsonUtil.toBean(data.toString(), ProductOrderItemBean.class);
                if (itemBean == null || itemBean.status != 2) {
                    ToastUtils.showToastCenter(this, "请稍等，正在核实是否付款成功...");
                } else {
                    ToastUtils.showToastCenterLong(this, "已付款成功");
                    startActivity(new Intent(this, MallOrderManageActivity.class));
                    finish();
                }
                break;

            case 7:
                // 跳转微信通知购物车变化
                EventBus.getDefault().post(new MessageEvent("cart_fragment"));

                // 获取订单信息
                mProductOrderItemBean = JsonUtil.toBean(data.toString(), ProductOrderItemBean.class);
                // Prepay is requested only when the order parsed. Its parameters come back with
                // what == 9.
                if (mProductOrderItemBean != null) {
                    mPresenter.wxPrepay(mProductOrderItemBean.id);
                }
                break;

            case 5:
                // 只有0是支付成功
                int errorCode = (int) data;
                wxPayResult(errorCode);
                break;

            case 9:
                // 获取微信支付参数
                WxPayInfo wxPayInfo = JsonUtil.toBean(data.toString(), WxPayInfo.class);
                payOrderByWechatResponse(wxPayInfo);
                break;

            case 10:
                // The final total text includes the fee even when it is zero. Only a positive fee
                // shows the express row, and that visibility later decides whether the order adds
                // freight.
                mProvincePostFee = JsonUtil.toBean(data.toString(), ProvincePostFee.class);
                if (mProvincePostFee != null) {

                    // Goods of 50 with freight of 8 display 合计：¥58.0, because the float sum prints
                    // with a decimal place.
                    mTvTotalFinalCost.setText("合计：¥" + (mTotalFinalCost + mProvincePostFee.getShopfreight()));

                    if (mProvincePostFee.getShopfreight() > 0) {
                        mLlExpress.setVisibility(View.VISIBLE);
                        mTvExpressCost.setText("¥" + mProvincePostFee.getShopfreight());
                    } else {
                        mLlExpress.setVisibility(View.GONE);
                    }
                }

                break;
        }
    }

    /**
     * 微信支付结果判断
     *
     * @param errorCode 0表示成功
     */
    private void wxPayResult(int errorCode) {
        // Codes other than 0, -1 and -2 match no case, so nothing is logged or shown.
        switch (errorCode) {
            case 0: // 返回结果 成功！

                // 刷新订单状态
                if (mProductOrderItemBean != null) {
                    // A client-side success is not final. The order status is fetched and handled
                    // under what == 2.
                    mPresenter.showPayResult(mProductOrderItemBean.id);
                }

                LogUtils.e("wx_pay", "微信支付 ：支付成功,errorCode : " + errorCode);
                break;
            case -1: // 返回结果 错误！
                LogUtils.e("wx_pay", "微信支付 ：错误,errorCode : " + errorCode);
                ToastUtils.showToastCenter(this, "支付失败");
                break;
            case -2: // 返回结果 用户取消！
                LogUtils.e("wx_pay", "微信支付 ：用户取消,errorCode : " + errorCode);
                ToastUtils.showToastCenter(this, "支付已取消");
                break;
        }
    }

    /**
     * 开始微信支付
     *
     * @param data 后台返回的签名 等信息
     */
    private void payOrderByWechatResponse(WxPayInfo data) {

        mPresenter.register();

        PayReq req = new PayReq();
        req.appId = data.appid;
        req.partnerId = data.partnerid;
        req.prepayId = data.prepayid;
        req.nonceStr = data.noncestr;
        req.timeStamp = data.timestamp;
        // Fixed package value that the WeChat Pay SDK uses for app payments. Every other field is
        // copied from the server's signed response.
        req.packageValue = "Sign=WXPay";
        req.sign = data.sign;
        req.signType = data.signtype;

        // The API is created and registered with the app id taken from the response, not a
        // constant.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, req.appId, false);
        wxapi.registerApp(req.appId);

        if (wxapi != null) {
            // When the app is not installed, no request is sent and no pay result code will
            // arrive.
            if (wxapi.isWXAppInstalled()) {
                wxapi.sendReq(req);
            } else {
                ToastUtils.showToastCenter(this, "未安装微信，无法微信支付");
            }
        } else {
            ToastUtils.showToastCenter(this, "支付失败！");

        }
    }

    @Override
    protected void onLeftClick() {
        closeActivity();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
    }

    /**
     * The back key and the title bar's left button both land here, so leaving always asks first.
     * The positive button calls onRightClick, and only the negative button finishes the screen.
     */
    private void closeActivity() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("下次可能就没有了哦，放弃支付？");
        builder.setPositiveButton("再想想", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRightClick();
            }
        });
        builder.setNegativeButton("不买了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    @OnClick({R.id.tv_buy, R.id.ll_address})
    void onClickEvent(View view) {
        switch (view.getId()) {

            case R.id.ll_address:
                // Request code 100 is the one onActivityResult checks before reading
                // "address_info".
                Intent intent = new Intent(MallConfirmActivity.this, MallAddressListActivity.class);
                intent.putExtra("from", "confirm");
                startActivityForResult(intent, 100);

                break;

            case R.id.tv_buy:
                // 确认支付
                checkPermission();
                break;
        }
    }

    private void initAddress() {
        // Does nothing when no address is known, so neither the labels nor the freight change.
        // Otherwise every call asks for freight again, which answers as what == 10.
        if (mProductAddressInfo != null) {
            mTvNameTel.setText(mProductAddressInfo.name + "  " + mProductAddressInfo.phone);
            mTvAddress.setText(mProductAddressInfo.province + mProductAddressInfo.city + mProductAddressInfo.area + mProductAddressInfo.detail);
            // 获取省邮信息
            mPresenter.provinceCostByCode(mProductAddressInfo.provinceCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address is replaced only on a successful return with data. initAddress then
        // refreshes the labels and the freight for the new province.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (data != null) {
                if (requestCode == 100) {
                    mProductAddressInfo = (ProductAddressInfo) data.getSerializableExtra("address_info");
                    initAddress();
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown.
        mPresenter.onDestroy();
    }

}
