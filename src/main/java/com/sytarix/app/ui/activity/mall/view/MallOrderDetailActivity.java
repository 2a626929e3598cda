/*
 * Shows one mall order's detail screen and runs the actions allowed in its current state.
 * initParams reads the order id from the intent and asks the presenter for the order. Every
 * presenter reply arrives in result keyed by an integer code: code 2 fills the order view through
 * initDetail, and the action codes toast and refetch the order. When the order has an after-sale
 * status, initDetail requests the after-sale record, and initAfterDetail renders it. The two
 * cached beans are the shared state that click handlers and dialogs read at click time, so they
 * act on whatever was loaded last.
 */
package com.sytarix.app.ui.activity.mall.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.sytarix.app.R;
import com.sytarix.app.mvp.base.BaseActivity;
import com.sytarix.app.ui.activity.WebActivity;
import com.sytarix.app.ui.activity.mall.adapter.MallOrderGoodsListAdapter;
import com.sytarix.app.ui.activity.mall.bean.AfterSaleDetailBean;
import com.sytarix.app.ui.activity.mall.bean.AfterSaleRequestBean;
import com.sytarix.app.ui.activity.mall.bean.AfterSaleShipBean;
import com.sytarix.app.ui.activity.mall.bean.ProductOrderItemBean;
import com.sytarix.app.ui.activity.mall.bean.WxPayInfo;
import com.sytarix.app.ui.activity.mall.presenter.MallOrderDetailPresenter;
import com.sytarix.httpcore.mvp.view.CommonDialog;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.LogUtils;
import com.sytarix.httpcore.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MallOrderDetailActivity extends BaseActivity<MallOrderDetailPresenter> {

    /**
     * Fields marked with BindView are filled by ButterKnife from the views with these ids in
     * activity_mall_order_detail.
     */
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.tv_name_tel)
    TextView mTvNameTel;
    @BindView(R.id.tv_address)
    TextView mTvAddress;
    @BindView(R.id.tv_total_number)
    TextView mTvTotalNumber;
    @BindView(R.id.tv_total_cost)
    TextView mTvTotalCost;
    @BindView(R.id.tv_do_left)
    TextView mTvDoLeft;
    @BindView(R.id.tv_do_right)
    TextView mTvDoRight;
    @BindView(R.id.tv_order_id)
    TextView mTvOrderId;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.ll_content)
    LinearLayout mLlContent;
    @BindView(R.id.rl_express)
    RelativeLayout mRlExpress;
    @BindView(R.id.v_line)
    View mViewLine;
    @BindView(R.id.tv_wu_liu)
    TextView mTvWuliu;
    @BindView(R.id.tv_ship_number_name)
    TextView mTvShipNumberName;
    @BindView(R.id.ll_ship_number_name)
    LinearLayout mLlShipNumberName;
    @BindView(R.id.tv_express_cost)
    TextView mTvExpressCost;
    @BindView(R.id.view_bg)
    View mViewBg;
    @BindView(R.id.ll_address_detail)
    LinearLayout mLlAddressDetail;
    @BindView(R.id.tv_aftre_sale_order_id)
    TextView mTvAfterSaleOrderId;
    @BindView(R.id.tv_apply_after_time)
    TextView mTvApplyAfterTime;
    @BindView(R.id.tv_after_type)
    TextView mTvAfterType;
    @BindView(R.id.tv_after_status)
    TextView mTvAfterStatus;
    @BindView(R.id.ll_after_status)
    LinearLayout mLlAfterStatus;
    @BindView(R.id.tv_cancel_after_sale)
    TextView mTvCancelAfterSale;
    @BindView(R.id.ll_after_sale_button)
    LinearLayout mLlAfterSaleButton;
    @BindView(R.id.tv_reject_reason)
    TextView mTvRejectReason;
    @BindView(R.id.ll_after_reject)
    LinearLayout mLlAfterReject;
    @BindView(R.id.tv_ship)
    TextView mTvShip;
    @BindView(R.id.ll_ship)
    LinearLayout mLlShip;
    @BindView(R.id.tv_contact)
    TextView mTvContact;
    @BindView(R.id.ll_after_contact)
    LinearLayout mLlAfterContact;
    @BindView(R.id.tv_contact_number)
    TextView mTvContactNumber;
    @BindView(R.id.ll_after_contact_number)
    LinearLayout mLlAfterContactNumber;
    @BindView(R.id.tv_address_detail)
    TextView mTvAddressDetail;
    @BindView(R.id.tv_copy_order_id)
    TextView tvOrderIdCopy;
    @BindView(R.id.tv_copy_after_sale_order_id)
    TextView mTvCopyAfterSaleOrderId;
    @BindView(R.id.tv_copy_after_address)
    TextView mTvCopyAfterAddress;
    @BindView(R.id.tv_copy_contact_number)
    TextView mTvCopyContactNumber;
    @BindView(R.id.tv_copy_contact)
    TextView mTvCopyContact;
    @BindView(R.id.ll_button)
    LinearLayout mLlButton;
    @BindView(R.id.tv_copy_ship)
    TextView mTvCopyShip;


    /**
     * Wrapper for the whole after-sale block: initDetail hides it when the order has no
     * after-sale, and initAfterDetail shows it once the after-sale record arrives.
     */
    @BindView(R.id.ll_after_wrap)
    LinearLayout mllAfterSaleWrap;


    private MallOrderGoodsListAdapter mMallOrderGoodsListAdapter;
    /**
     * Order id taken from the launching intent's order_id extra. It is reused for every refetch,
     * cancel and confirm call.
     */
    private String mOrderId;
    /**
     * Last order detail parsed from reply code 2. It is null until the first reply and is replaced
     * on each refetch, so listeners that read this field see the newest copy.
     */
    private ProductOrderItemBean mProductOrderItemBean;
    /**
     * Last after-sale record parsed from reply code 7. It is requested only when the order reports
     * an after-sale status above zero.
     */
    private AfterSaleDetailBean mAfterSaleDetailBean;

    /**
     * This request code links the permission grant back to checkPermission through
     * AfterPermissionGranted. All three permissions must be held before the prepay request is
     * sent.
     */
    private static final int PERMISSION_REQUEST_CODE = 1000;  //权限请求码
    private String[] mPermissions = {
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE
    };

    @Override
    protected MallOrderDetailPresenter createPresenter() {
        return new MallOrderDetailPresenter(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mall_order_detail;
    }

    @Override
    public void initParams() {
        setTitle("订单详情");
        // The list and its adapter are set up before the fetch, so the adapter exists when
        // initDetail later calls setNewData.
        rvGoodsList.setLayoutManager(new LinearLayoutManager(this));
        mMallOrderGoodsListAdapter = new MallOrderGoodsListAdapter();
        rvGoodsList.setAdapter(mMallOrderGoodsListAdapter);

        // A missing order_id extra gives null, which is passed to the presenter unchanged.
        mOrderId = getIntent().getStringExtra("order_id");
        mPresenter.getOrderDetail(mOrderId);
    }


    @Override
    public void result(int method, Object data) {
        switch (method) {
            case 2:
                // Parsing replaces the cached order, then initDetail rebuilds the whole view from
                // it.
                mProductOrderItemBean = JsonUtil.toBean(data.toString(), ProductOrderItemBean.class);
                initDetail();
                break;
            case 3:
                ToastUtils.showToastCenter(this, "订单取消成功");
                mPresenter.getOrderDetail(mOrderId);
                break;
            case 4:
                ToastUtils.showToastCenter(this, "提交成功");
                mPresenter.getOrderDetail(mOrderId);
                break;
            case 6:
                ToastUtils.showToastCenter(this, "收货成功");
                mPresenter.getOrderDetail(mOrderId);
                break;
            case 7:
                // This reply follows initDetail's afterSaleOrderDetail request, so the order view
                // is already filled when the after-sale block is drawn.
                mAfterSaleDetailBean = JsonUtil.toBean(data.toString(), AfterSaleDetailBean.class);
                initAfterDetail();
                break;
            case 8:
                ToastUtils.showToastCenter(this, "提交成功");
                mPresenter.getOrderDetail(mOrderId);
                break;

            case 10:
                ToastUtils.showToastCenter(this, "提交成功");
                mPresenter.getOrderDetail(mOrderId);
                break;

            case 9:
                // Turns the prepay reply into a pay request. The outcome of that payment is
                // handled by wxPayResult under code 5.
                payOrderByWechatResponse(JsonUtil.toBean(data.toString(), WxPayInfo.class));
                break;
            case 5:
                // data must be a boxed Integer for this cast to succeed.
                wxPayResult((int) data);
                break;

            default:
                break;
        }
    }

    /**
     * Maps the WeChat SDK error code to user feedback. On success it asks the presenter to show
     * the pay result for the cached order id, or does nothing if no order is loaded. Failure and
     * user cancel only log and toast, and any other code falls through the switch without action.
     */
    private void wxPayResult(int errCode) {
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                //支付成功
                if (mProductOrderItemBean != null) {
                    mPresenter.showPayResult(mProductOrderItemBean.id);
                }
                LogUtils.e("wx_pay", "微信支付 ：支付成功" + ",errorCode : " + errCode);
                break;
            case BaseResp.ErrCode.ERR_COMM:
                //错误
                LogUtils.e("wx_pay", "微信支付 ：错误" + ",errorCode : " + errCode);
                ToastUtils.showToastCenter(this, "支付失败");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                //取消
                LogUtils.e("wx_pay", "微信支付 ：用户取消" + ",errorCode : " + errCode);
                ToastUtils.showToastCenter(this, "支付已取消");
                break;
        }

    }

    /**
     * Copies the server's prepay fields into a PayReq and hands it to the WeChat app. packageValue
     * is the fixed value the SDK uses for app payment, not a server field.
     */
    private void payOrderByWechatResponse(WxPayInfo wxInfo) {
        mPresenter.register();

        PayReq request = new PayReq();
        request.appId = wxInfo.appid;
        request.partnerId = wxInfo.partnerid;
        request.prepayId = wxInfo.prepayid;
        request.nonceStr = wxInfo.noncestr;
        request.timeStamp = wxInfo.timestamp;
        request.packageValue = "Sign=WXPay";
        request.sign = wxInfo.sign;
        request.signType = wxInfo.signtype;

        // The API object is created and registered with the app id from the server reply. sendReq
        // is attempted only when the WeChat app is installed; otherwise the user gets a toast.
        IWXAPI wxapi = WXAPIFactory.createWXAPI(this, request.appId, false);
        wxapi.registerApp(request.appId);
        if (wxapi != null) {
            if (wxapi.isWXAppInstalled()) {
                wxapi.sendReq(request);
            } else {
                ToastUtils.showToastCenter(this, "未安装微信，无法微信支付");
            }
        } else {
            ToastUtils.showToastCenter(this, "支付失败！");
        }
    }

    /**
     * Renders the after-sale block and wires its buttons. The button's label and visibility are
     * set in steps that overwrite each other. Status 1 shows a cancel button worded by type, and
     * any other status hides it; then status 3 with type 2 shows it again as the shipping-number
     * button. For example, status 3 with type 2 is first hidden by the else branch and then made
     * visible with the new label.
     */
    private void initAfterDetail() {
        if (mAfterSaleDetailBean != null) {
            // 售后单详情
            mllAfterSaleWrap.setVisibility(View.VISIBLE);
            mTvAfterSaleOrderId.setText(mAfterSaleDetailBean.id);
            mTvApplyAfterTime.setText(mAfterSaleDetailBean.createTime);
            mTvAfterType.setText(mAfterSaleDetailBean.afterSaleTypeValue); // 售后类型
            mLlAfterStatus.setVisibility(View.VISIBLE);
            mTvAfterStatus.setText(mAfterSaleDetailBean.afterSaleStatusValue); // 售后状态

            // The title becomes the after-sale status text. Because this runs after initDetail, it
            // replaces the order-status title set there.
            setTitle(mAfterSaleDetailBean.afterSaleStatusValue);
            if (mAfterSaleDetailBean.afterSaleStatus == 1) { //售后取消申请按钮
                mTvCancelAfterSale.setText(mAfterSaleDetailBean.afterSaleType == 2 ? "取消退货退款" : "取消退款");
                mLlAfterSaleButton.setVisibility(View.VISIBLE);
            } else {
                mLlAfterSaleButton.setVisibility(View.GONE);
            }
            if (mAfterSaleDetailBean.afterSaleStatus == 3 && mAfterSaleDetailBean.afterSaleType == 2) {
                mTvCancelAfterSale.setText("填写物流单号");
                mLlAfterSaleButton.setVisibility(View.VISIBLE);
            }
            // The return shipping-code row shows only for type 2 with a non-empty code. In the
            // shown code it is hidden again only by initDetail's no-after-sale branch.
            if (mAfterSaleDetailBean.afterSaleType == 2 && !TextUtils.isEmpty(mAfterSaleDetailBean.shippingCode)) {
                mTvShip.setText(mAfterSaleDetailBean.shippingCode);
                mLlShip.setVisibility(View.VISIBLE);
            }
            // The reject-reason row appears only for after-sale status 6.
            if (mAfterSaleDetailBean.afterSaleStatus == 6) {
                mLlAfterReject.setVisibility(View.VISIBLE);
                mTvRejectReason.setText(mAfterSaleDetailBean.rejectReason);
            }

            //退货退款时显示退货联系人和地址
            if ((mAfterSaleDetailBean.afterSaleStatus == 3 || mAfterSaleDetailBean.afterSaleStatus == 4 || mAfterSaleDetailBean.afterSaleStatus == 5)
                    && mAfterSaleDetailBean.afterSaleType == 2) {

                mLlAfterContact.setVisibility(View.VISIBLE);
                mLlAfterContactNumber.setVisibility(View.VISIBLE);
                mLlAddressDetail.setVisibility(View.VISIBLE);

                mTvContactNumber.setText(mAfterSaleDetailBean.phone);
                mTvContact.setText(mAfterSaleDetailBean.name);
                // The address parts are joined with no separator, and string concatenation writes
                // a null part as the text null.
                String address = mAfterSaleDetailBean.province + mAfterSaleDetailBean.city + mAfterSaleDetailBean.area + mAfterSaleDetailBean.detail;
                mTvAddressDetail.setText(address);

                // The address copy captures this local string. The phone, name and shipping-code
                // copies read the field at click time, so they follow a later reload.
                mTvCopyAfterAddress.setOnClickListener(view -> {
                    ToastUtils.showToast(this, "复制成功");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", String.valueOf(address)));
                });
                mTvCopyContactNumber.setOnClickListener(view -> {
                    ToastUtils.showToast(this, "复制成功");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", mAfterSaleDetailBean.phone));
                });
                mTvCopyContact.setOnClickListener(view -> {
                    ToastUtils.showToast(this, "复制成功");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", mAfterSaleDetailBean.name));
                });
                mTvCopyShip.setOnClickListener(view -> {
                    ToastUtils.showToast(this, "复制成功");
                    ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                    // 将文本内容放到系统剪贴板里。
                    cm.setPrimaryClip(ClipData.newPlainText("Label", mAfterSaleDetailBean.shippingCode));
                });
            }


            // One button serves two actions, chosen at click time from the current status: 1 opens
            // the cancel dialog and 3 opens the shipping-number input. Any other status does
            // nothing.
            mTvCancelAfterSale.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mAfterSaleDetailBean.afterSaleStatus == 1) { // 取消售后
                        cancelAfterSaleDialog();
                    } else if (mAfterSaleDetailBean.afterSaleStatus == 3) {  //发送物流单号
                        sendAfterSaleShip();
                    }
                }
            });

            // Copies the after-sale id; String.valueOf turns a null id into the text null.
            mTvCopyAfterSaleOrderId.setOnClickListener(view -> {
                ToastUtils.showToast(this, "复制成功");
                ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                // 将文本内容放到系统剪贴板里。
                cm.setPrimaryClip(ClipData.newPlainText("Label", String.valueOf(mAfterSaleDetailBean.id)));
            });
        }

    }

    /**
     * Opens a WebActivity tracking page whose URL is a fixed base with the order's shipping code
     * appended. It is wired up only when that code is non-empty.
     */
    private void goWuliu() {
        //物流信息
        String url = "https://api.mall.example/Kuaidi/Route-none-" + mProductOrderItemBean.shippingCode;
        WebActivity.start(this, url, "物流信息");
    }

    /**
     * Rebuilds the order view from the cached order on each code-2 reply. Buttons are decided in
     * layers: first the whole action row, then the after-sale branch, then the left and right
     * actions by status.
     */
    private void initDetail() {
        if (mProductOrderItemBean == null) {
            return;
        }

        // For status 1 to 4, the action row shows only when the first child item's after-sale
        // status is 0, 6 or 7. With no children list it stays hidden. For example, status 3 with
        // the first child at after-sale status 6 shows the row.
        if (mProductOrderItemBean.status == 1 || mProductOrderItemBean.status == 2 || mProductOrderItemBean.status == 3 || mProductOrderItemBean.status == 4) {
            if (mProductOrderItemBean.children != null && (mProductOrderItemBean.children.get(0).afterSaleStatus == 0 || mProductOrderItemBean.children.get(0).afterSaleStatus == 6 || mProductOrderItemBean.children.get(0).afterSaleStatus == 7)) {
                mLlButton.setVisibility(View.VISIBLE);
            } else {
                mLlButton.setVisibility(View.GONE);
            }
        } else {
            mLlButton.setVisibility(View.GONE);
        }

        // An order-level after-sale status above zero overrides the check above, hides the action
        // row and fetches the after-sale record. Otherwise every after-sale row is hidden, so a
        // block drawn for an earlier load does not stay on screen.
        if (mProductOrderItemBean.afterSaleStatus > 0) {
            // 售后单详情
            mLlButton.setVisibility(View.GONE);
            mPresenter.afterSaleOrderDetail(mProductOrderItemBean.afterSaleOrderId);
        } else {
            // 售后单详情
            mllAfterSaleWrap.setVisibility(View.GONE);
            mLlAfterStatus.setVisibility(View.GONE);
            mLlAfterSaleButton.setVisibility(View.GONE);
            mLlAfterReject.setVisibility(View.GONE);
            mLlShip.setVisibility(View.GONE);
            mLlAfterContact.setVisibility(View.GONE);
            mLlAfterContactNumber.setVisibility(View.GONE);
            mLlAddressDetail.setVisibility(View.GONE);
        }

        // Both actions start hidden, so each status branch only reveals its own. Status values
        // outside 1 to 4 leave both hidden.
        mTvDoLeft.setVisibility(View.GONE);
        mTvDoRight.setVisibility(View.GONE);

        if (mProductOrderItemBean.status == 1) { //1待付款
            mTvDoLeft.setText("取消订单");
            mTvDoRight.setText("立即支付");
            mTvDoLeft.setVisibility(View.VISIBLE);
            mTvDoRight.setVisibility(View.VISIBLE);
            // An order_status extra of "5" leaves the title unchanged. Any other value, including
            // a missing extra, sets the title for the status.
            if (!"5".equals(getIntent().getStringExtra("order_status"))) {
                setTitle("待付款");
            }
        }
        if (mProductOrderItemBean.status == 2) { //2待发货
            mTvDoLeft.setText("退款");
            mTvDoLeft.setVisibility(View.VISIBLE);
            if (!"5".equals(getIntent().getStringExtra("order_status"))) {
                setTitle("待发货");
            }
        }
        if (mProductOrderItemBean.status == 3) { //3待收货
            mTvDoLeft.setText("退款退货");
            mTvDoLeft.setVisibility(View.VISIBLE);
            mTvDoRight.setText("确认收货");
            mTvDoRight.setVisibility(View.VISIBLE);
            if (!"5".equals(getIntent().getStringExtra("order_status"))) {
                setTitle("待收货");
            }
        }
        if (mProductOrderItemBean.status == 4) { //4待评价
            mTvDoLeft.setText("退款退货");
            mTvDoLeft.setVisibility(View.VISIBLE);
            mTvDoRight.setText("立即评价");
            mTvDoRight.setVisibility(View.VISIBLE);
            if (!"5".equals(getIntent().getStringExtra("order_status"))) {
                setTitle("待评价");
            }
        }

        if (mProductOrderItemBean.address != null) {
            mTvNameTel.setText(mProductOrderItemBean.address.name + "  " + mProductOrderItemBean.address.phone);
            mTvAddress.setText("地址：" + mProductOrderItemBean.address.province + mProductOrderItemBean.address.city + mProductOrderItemBean.address.area + mProductOrderItemBean.address.detail);
        }
        // The freight line, divider and background show only for a positive postFee, with the
        // amount prefixed by ¥. Zero or a negative fee hides all three.
        if (mProductOrderItemBean.postFee > 0) {
            mRlExpress.setVisibility(View.VISIBLE);
            mViewLine.setVisibility(View.VISIBLE);
            mViewBg.setVisibility(View.VISIBLE);
            mTvExpressCost.setText("¥" + mProductOrderItemBean.postFee);
        } else {
            mRlExpress.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mViewBg.setVisibility(View.GONE);
        }
        // Shows the shipping code followed by the carrier name in brackets. Only this branch wires
        // the tracking click.
        if (!TextUtils.isEmpty(mProductOrderItemBean.shippingCode)) {
            mLlShipNumberName.setVisibility(View.VISIBLE);
            mTvShipNumberName.setText(mProductOrderItemBean.shippingCode + "(" + mProductOrderItemBean.shippingName + ")");
            mTvWuliu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    goWuliu();
                }
            });
        } else {
            mLlShipNumberName.setVisibility(View.GONE);
        }

        // setNewData swaps the adapter's list for the child items. The content container is made
        // visible only after every field has been set.
        mTvTotalNumber.setText("共" + mProductOrderItemBean.productCount + "件商品");
        mTvTotalCost.setText("¥" + mProductOrderItemBean.paymentAmount);
        mTvOrderId.setText(mProductOrderItemBean.id);
        mTvOrderTime.setText(mProductOrderItemBean.createTime);
        mMallOrderGoodsListAdapter.setNewData(mProductOrderItemBean.children);
        mLlContent.setVisibility(View.VISIBLE);

        // Reads the order id from the field at click time, so it copies the current order's id.
        tvOrderIdCopy.setOnClickListener(view -> {
            ToastUtils.showToast(this, "复制成功");
            ClipboardManager cm = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            // 将文本内容放到系统剪贴板里。
            cm.setPrimaryClip(ClipData.newPlainText("Label", mProductOrderItemBean.id));
        });


    }

    /**
     * Sends the prepay request only when all three permissions are held; otherwise it requests
     * them. With AfterPermissionGranted, EasyPermissions calls this method again once all are
     * granted under the same request code, and it then proceeds to wxPrepay.
     */
    @AfterPermissionGranted(PERMISSION_REQUEST_CODE)
    private void checkPermission() {
        //权限判断
        if (EasyPermissions.hasPermissions(this, mPermissions)) {
            mPresenter.wxPrepay(mProductOrderItemBean.id);
        } else {
            EasyPermissions.requestPermissions(this, "需要读取设备状态", PERMISSION_REQUEST_CODE, mPermissions);
        }
    }

    /**
     * Opens a dialog with numeric input for the return shipping number. An empty field shows a
     * toast and keeps the dialog open. Otherwise the after-sale record's id and the typed code go
     * to afterSaleShip, and the dialog closes.
     */
    private void sendAfterSaleShip() {
        //物流单号提交
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("请填写退货的物流单号").setNegtive("取消").setPositive("确定").setInputType(InputType.TYPE_CLASS_NUMBER).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                // Looks up the input view by id inside the dialog's own layout on each click.
                EditText et_name = (EditText) dialog.findViewById(R.id.et_name);
                if (TextUtils.isEmpty(et_name.getText())) {
                    ToastUtils.showToast(MallOrderDetailActivity.this, "请输入退货的物流单号");
                    return;
                }
                AfterSaleShipBean afterSaleShipBean = new AfterSaleShipBean();
                afterSaleShipBean.orderId = mAfterSaleDetailBean.id;
                afterSaleShipBean.shippingCode = et_name.getText().toString();
                mPresenter.afterSaleShip(afterSaleShipBean);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Asks for confirmation before cancelling the whole order by mOrderId.
     */
    private void cancelDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定取消该订单吗？").setNegtive("取消").setPositive("确定").setShowEdit(false).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                mPresenter.cancelOrderDetail(mOrderId);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Cancels using the order's afterSaleOrderId, not the after-sale record's id. The title
     * wording follows the after-sale type, with type 2 worded as return and refund.
     */
    private void cancelAfterSaleDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(mAfterSaleDetailBean.afterSaleType == 2 ? "确定取消退货退款申请吗？" : "确定取消退款申请吗？").setNegtive("取消").setPositive("确定").setShowEdit(false).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                mPresenter.afterSaleCancel(mProductOrderItemBean.afterSaleOrderId);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Confirms an after-sale request of the given type, worded by the titles as 1 for refund and 2
     * for return and refund. It sends one request for the root order with one entry per child
     * item, each carrying the same type. For example, an order with three children sends three
     * entries holding their child ids.
     */
    private void afterSaleDialog(int afterSaleType) {
        //售后申请
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle(afterSaleType == 1 ? "确定需要退款吗？宝贝可能会被抢跑了哦" : "确定需要退货退款吗？宝贝可能会被抢跑了哦").setNegtive("取消").setPositive("确定").setShowEdit(false).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                AfterSaleRequestBean afterSaleRequestBean = new AfterSaleRequestBean();
                afterSaleRequestBean.afterSaleType = afterSaleType;
                afterSaleRequestBean.rootOrderId = mProductOrderItemBean.id;
                if (mProductOrderItemBean != null && mProductOrderItemBean.children != null) {
                    for (int i = 0; i < mProductOrderItemBean.children.size(); i++) {
                        AfterSaleRequestBean.OrdersBean ordersBean = new AfterSaleRequestBean.OrdersBean();
                        ordersBean.afterSaleType = afterSaleType;
                        ordersBean.orderId = mProductOrderItemBean.children.get(i).id;
                        afterSaleRequestBean.orders.add(ordersBean);
                    }
                }
                mPresenter.afterSale(afterSaleRequestBean);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }

    /**
     * Asks for confirmation before confirming receipt of the order by mOrderId.
     */
    private void confirmDialog() {
        CommonDialog dialog = new CommonDialog(this);
        dialog.setTitle("确定收到宝贝了吗？").setNegtive("取消").setPositive("确定").setShowEdit(false).setSingle(false).setOnClickBottomListener(new CommonDialog.OnClickBottomListener() {
            @Override
            public void onPositiveClick() {
                mPresenter.confirmOrder(mOrderId);
                dialog.dismiss();
            }

            @Override
            public void onNegtiveClick() {
                dialog.dismiss();
            }
        }).show();
    }


    @OnClick({R.id.tv_do_left, R.id.tv_do_right})
    public void onTClick(View v) {
        switch (v.getId()) {
            case R.id.tv_do_left:
                if (mProductOrderItemBean.status == 1) { //1待付款
                    cancelDialog();
                } else if (mProductOrderItemBean.status == 2) { //2待发货
                    afterSaleDialog(1);
                } else if (mProductOrderItemBean.status == 3) { //3待收货
                    afterSaleDialog(2);
                } else if (mProductOrderItemBean.status == 4) { //4待评价
                    afterSaleDialog(2);
                }
                break;
            case R.id.tv_do_right:
                if (mProductOrderItemBean.status == 1) { //1待付款
                    checkPermission();
                } else if (mProductOrderItemBean.status == 3) { //3待收货
                    confirmDialog();
                } else if (mProductOrderItemBean.status == 4) { //4待评价
                    // The review screen gets the order id plus the child items serialized to JSON
                    // under order_detail.
                    Intent intent = new Intent(this, MallCommendProductActivity.class);
                    intent.putExtra("order_id", mOrderId);
                    intent.putExtra("order_detail", JsonUtil.toJson(mProductOrderItemBean.children));
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released after the base class teardown.
        mPresenter.onDestroy();
    }
}
