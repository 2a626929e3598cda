/*
 * Drives the mall order screens. Each public method first returns silently when
 * isNetworkUnavailable() reports true; otherwise it builds a string-to-string parameter map and
 * sends a GET or POST through mHttpModel, tagged with one of the int constants below. Results go
 * back to the attached view through mViewRef.get().result(code, payload), so the view must switch
 * on these codes. The paged list queries share the class-level onSuccess/onFailure, while remove,
 * detail, cancel and refund each use their own anonymous listener. Cancel and refund send nothing
 * until the user taps the positive button of a confirmation AlertDialog built on mContext.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.mvp.view.ComView;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MallOrderListPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    /**
     * Request codes echoed back as the first argument of result(); the view tells responses apart
     * by them, so they must stay distinct within this presenter. PRODUCT_ORDER_PAGEQUERY is 0 and
     * is shared by getOrderList and searchOrderList.
     */
    public static final int REQUEST_LOAD_ORDER_DETAIL = 1;
    public static final int PRESCRIBE_CANCEL = 2;
    public static final int REMIND_PAYMENT = 3;//提醒付款

    public static final int ORDER_REFUND = 4;//退款

    public static final int PRODUCT_ORDER_QUERY = 5;

    public static final int PRODUCT_ORDER_REMOVE = 6;


    public static final int PRODUCT_ORDER_PAGEQUERY = 0;

    public static final int AFTERSALE_PAGEQUERY = 7;


    public MallOrderListPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * Removes an order with a GET whose only parameter is id. A wait dialog is shown before the
     * call and dismissed in both callbacks. On success the raw response object is passed to the
     * view under PRODUCT_ORDER_REMOVE without any parsing.
     */
    public void productOrderRemove(String id) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        mHttpModel.get(PRODUCT_ORDER_REMOVE,
                "https://doc.mallapp.example/api/app/order/remove",
                map, new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        dismissDialog();
                        mViewRef.get().result(PRODUCT_ORDER_REMOVE, o);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, info);
                    }
                });
    }

    //Initiate a request to get the order details!
    public void loadOrderDetail(String pk_prescribe) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();

        // Posts pk_prescribe as a form parameter. Unlike the list queries, the response is parsed
        // here, so the view receives an OrderDetails object rather than raw text.
        Map<String, String> map = new HashMap<>();
        map.put("pk_prescribe", pk_prescribe);
        mHttpModel.post(REQUEST_LOAD_ORDER_DETAIL,
                "https://api.mallapp.example/api/v2/bus/prescribe/load",
                map, new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        dismissDialog();
                        // The cast expects the success payload to be JSON text; JsonUtil.toBean
                        // maps it onto OrderDetails before it reaches the view.
                        OrderDetails orderDetails = JsonUtil.toBean((String) data, OrderDetails.class);
                        mViewRef.get().result(REQUEST_LOAD_ORDER_DETAIL, orderDetails);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, message);
                    }
                });

    }

    //Initiate a request to cancel the order
    public void crderCancel(String pk_prescribe, String unixtimestamp) {
        if (isNetworkUnavailable()) {
            return;
        }
        // The confirmation dialog appears even when pk_prescribe or unixtimestamp is empty. The
        // emptiness check only runs after the user confirms, and in that case no request is sent
        // and no wait dialog appears.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("是否确定取消订单");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (TextUtils.isEmpty(pk_prescribe) || TextUtils.isEmpty(unixtimestamp))
                    return;
                showWaitDialog();
                Map<String, String> map = new HashMap<>();
                map.put("pk_prescribe", pk_prescribe);
                map.put("unixtimestamp", unixtimestamp);
                mHttpModel.post(PRESCRIBE_CANCEL,
                        "https://api.mallapp.example/api/app/bus/prescribe/cancel",
                        map, new HttpModel.OnHttpListener() {
                            @Override
                            public void onSuccess(int code, Object data) {
                                dismissDialog();
                                ToastUtils.showToast(mContext, "订单取消成功");
                                // The payload handed to the view is always an empty string, so
                                // only the code PRESCRIBE_CANCEL carries meaning.
                                mViewRef.get().result(PRESCRIBE_CANCEL, "");
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                dismissDialog();
                                ToastUtils.showToast(mContext, message);
                            }
                        });
            }
        });
        // The negative button only closes the dialog; no request is made.
        builder.setNegativeButton("再等等", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    //Request a refund

    public void refundOrder(String pk_prescribe, String unixtimestamp) {
        if (isNetworkUnavailable()) {
            return;
        }
        // Here an empty pk_prescribe or unixtimestamp is rejected before any dialog is built, so
        // in that case the user sees nothing at all.
        if (TextUtils.isEmpty(pk_prescribe) || TextUtils.isEmpty(unixtimestamp))
            return;

        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("是否确定要退款？");
        builder.setNegativeButton("再等等", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                showWaitDialog();
                Map<String, String> map = new HashMap<>();
                map.put("pk_prescribe", pk_prescribe);
                map.put("unixtimestamp", unixtimestamp);
                mHttpModel.post(ORDER_REFUND,
                        "https://api.mallapp.example/api/app/bus/prescribe/refund",
                        map, new HttpModel.OnHttpListener() {
                            @Override
                            public void onSuccess(int code, Object data) {
                                dismissDialog();
                                ToastUtils.showToast(mContext, "退款申请已提交，请等待审核！");
                                // As with cancel, the view gets an empty string, and the toast
                                // tells the user that the refund awaits review.
                                mViewRef.get().result(ORDER_REFUND, "");
                            }

                            @Override
                            public void onFailure(int code, String message) {
                                dismissDialog();
                                ToastUtils.showToast(mContext, message);
                            }
                        });

            }
        });
        builder.create().show();
    }

    //Get the order request!
    public void getOrderList(String status, int page, int pageSize) {
        // List pages show no wait dialog, although the shared onSuccess/onFailure still call
        // dismissDialog.
        if (isNetworkUnavailable()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        // Status "5" selects after-sale orders: the request sends afterSaleOrder=true and no
        // status key. For example, getOrderList("5", 1, 20) sends afterSaleOrder=true,
        // pageSize=20, page=1 and merge=true, while getOrderList("2", 1, 20) sends status=2 with
        // the same paging keys.
        if ("5".equals(status)) {
            //售后订单
            map.put("afterSaleOrder", String.valueOf(true));
        } else {
            map.put("status", status);
        }

        map.put("pageSize", String.valueOf(pageSize));
        map.put("page", String.valueOf(page));
        map.put("merge", String.valueOf(true));
        // Handled by this presenter's own onSuccess/onFailure, so the raw response reaches the
        // view under code PRODUCT_ORDER_PAGEQUERY (0).
        mHttpModel.get(PRODUCT_ORDER_PAGEQUERY, "https://doc.mallapp.example/api/app/order/pageQuery",
                map, MallOrderListPresenter.this);
    }

    //售后订单获取
    public void getAfterSaleOrderList(int page, int pageSize) {
        if (isNetworkUnavailable()) {
            return;
        }

        // Calls a separate after-sale endpoint with only the paging keys, and its results arrive
        // under AFTERSALE_PAGEQUERY. The after-sale mode of getOrderList stays under code 0.
        Map<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("page", String.valueOf(page));
        mHttpModel.get(AFTERSALE_PAGEQUERY,
                "https://doc.mallapp.example/api/app/after-sale-order/pageQuery", map, MallOrderListPresenter.this);

    }


    /**
     * Searches the same pageQuery endpoint as getOrderList, filtering by id and productTitle with
     * status sent as an empty string. Because it reuses PRODUCT_ORDER_PAGEQUERY, the view receives
     * search results and plain list pages under the same code.
     */
    public void searchOrderList(String id, String productTitle, int page, int pageSize) {
        if (isNetworkUnavailable()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("productTitle", productTitle);
        map.put("id", id);
        map.put("status", "");
        map.put("pageSize", String.valueOf(pageSize));
        map.put("page", String.valueOf(page));
        map.put("merge", String.valueOf(true));
        mHttpModel.get(PRODUCT_ORDER_PAGEQUERY, "https://doc.mallapp.example/api/app/order/pageQuery",
                map, MallOrderListPresenter.this);
    }


    /**
     * Shared success path for the paged queries. The dialog is dismissed first, then the payload
     * is forwarded unchanged with the code it was tagged with. If the view reference or its target
     * is null, the result is dropped.
     */
    @Override
    public void onSuccess(int code, Object o) {
        dismissDialog();
        if (mViewRef == null || mViewRef.get() == null)
            return;
        mViewRef.get().result(code, o);
    }

    @Override
    public void onFailure(int code, String info) {
        // Failures only show the message as a toast; the view is not notified, so it never
        // receives a failure code.
        dismissDialog();
        ToastUtils.showToast(mContext, info);
    }
}
