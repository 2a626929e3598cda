/*
 * Sends prescription order requests for a view and reports each outcome back through the view's
 * result callback. Every public method first checks the network, shows the wait dialog (the list
 * queries only when isShowLoading is true), builds its parameters and posts them with its own
 * anonymous listener. On success the listener dismisses the dialog and hands the parsed or raw
 * reply to the view, using the matching constant as result code. On failure it dismisses the
 * dialog and toasts the message. Cancelling and refunding first ask for confirmation in an
 * AlertDialog and post only from its positive button.
 */
package com.sytarix.app.ui.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;

import com.sytarix.app.bean.OrderDetails;
import com.sytarix.app.bean.PatientPrescribeRecord;
import com.sytarix.app.bean.QueryListRequest;
import com.sytarix.app.bean.ShareBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.view.ShareInfoDialog;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderPresenter extends BasePresenter {
    /**
     * These request codes are also the result codes the view receives, so the view tells replies
     * apart by them; REQUEST_LOAD_ORDER_LIST is shared by all three list queries.
     */
    public static final int REQUEST_LOAD_ORDER_LIST = 0;
    public static final int REQUEST_LOAD_ORDER_DETAIL = 1;
    public static final int PRESCRIBE_CANCEL = 2; //订单取消
    public static final int REMIND_PAYMENT = 3;//通知付款
    public static final int ORDER_REFUND = 4;//订单退款
    public static final int CASE_QUERY_LIST = 6;
    public static final int UNEFFECTIVE = 7;



    public OrderPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 加载订单列表数据
     *
     * @param statusFlag 状态
     * @param page
     * @param rows
     * @param isShowLoading 是否显示加载动画
     */
    public void loadOrderList(String statusFlag, int page, int rows, boolean isShowLoading) {
        // When isNetworkUnavailable reports no network, the call returns with no dialog, request
        // or view callback.
        if (isNetworkUnavailable())
            return;
        if (isShowLoading) {
            showWaitDialog();
        }

        Map<String, String> params = new HashMap<>();
        // statusFlag must be non-null because equals is called on it. "-1" sends bdraft=true, "50"
        // sends iseffective=0 instead of a status, and any other value goes out as fstatusflag;
        // for example "20" with page 1 and rows 10 gives fstatusflag=20, page=1, rows=10.
        if (statusFlag.equals("-1")) {
            //草稿请求
            params.put("bdraft", "true");
        } else if (statusFlag.equals("50")) {
            params.put("iseffective", "0");
        } else {
            params.put("fstatusflag", statusFlag);
        }

        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));

        mHttpModel.post(REQUEST_LOAD_ORDER_LIST, "https://api.pharmacy.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                // The dialog is dismissed only if it was shown, so show and dismiss stay paired by
                // isShowLoading.
                if (isShowLoading) {
                    dismissDialog();
                }
                // The reply is parsed as a JSON array of PatientPrescribeRecord and passed to the
                // view as that list.
                List<PatientPrescribeRecord> record = JsonUtil.fromJson((String) data, PatientPrescribeRecord.class);
                mViewRef.get().result(REQUEST_LOAD_ORDER_LIST, record);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                if (isShowLoading) {
                    dismissDialog();
                }

                ToastUtils.showToast(mContext, msg);
            }
        });

    }


    /**
     * 按条件查询病例列表
     *
     * @param page
     * @param rows
     * @param qcriteria
     * @param isShowLoading
     */
    public void loadSearchOrderList(int page, int rows, String qcriteria, boolean isShowLoading) {
        if (isNetworkUnavailable()) {
            return;
        }

        if (isShowLoading) {
            showWaitDialog();
        }

        Map<String, String> params = new HashMap<>();
        // fstatusflag is sent as an empty string and qcriteria carries the condition. Results come
        // back under the same code as loadOrderList, so the view handles both with one branch.
        params.put("fstatusflag", "");
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));
        params.put("qcriteria", qcriteria);

        mHttpModel.post(REQUEST_LOAD_ORDER_LIST, "https://api.pharmacy.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                if (isShowLoading) {
                    dismissDialog();
                }
                List<PatientPrescribeRecord> record = JsonUtil.fromJson((String) data, PatientPrescribeRecord.class);
                mViewRef.get().result(REQUEST_LOAD_ORDER_LIST, record);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                if (isShowLoading) {
                    dismissDialog();
                }
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    public void uneffective(String pk_prescribe, String unixtimestamp, boolean isShowLoading) {
        if (isNetworkUnavailable()) {
            return;
        }

        if (isShowLoading) {
            showWaitDialog();
        }

        Map<String, String> params = new HashMap<>();
        // Both values are sent exactly as given, and the raw reply is later forwarded unparsed
        // under UNEFFECTIVE.
        params.put("pk_prescribe", pk_prescribe);
        params.put("unixtimestamp", unixtimestamp);

        mHttpModel.post(UNEFFECTIVE, "https://api.pharmacy.example/api/v2/bus/prescribe/uneffective", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                if (isShowLoading) {
                    dismissDialog();
                }
                mViewRef.get().result(UNEFFECTIVE, data);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                if (isShowLoading) {
                    dismissDialog();
                }
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 按时间查询病例列表记录
     *
     * @param page
     * @param rows
     * @param startDate
     * @param endDate
     * @param qcriteria
     * @param isShowLoading
     */
    public void loadSearchByDate(int page, int rows, String startDate, String endDate, String qcriteria, boolean isShowLoading) {
        if (isNetworkUnavailable()) {
            return;
        }

        if (isShowLoading) {
            showWaitDialog();
        }

        Map<String, String> params = new HashMap<>();
        // This is the criteria search plus a startdate/enddate range, both passed through as
        // strings in whatever format the caller supplies.
        params.put("fstatusflag", "");
        params.put("startdate", startDate);
        params.put("enddate", endDate);
        params.put("qcriteria", qcriteria);
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));

        mHttpModel.post(REQUEST_LOAD_ORDER_LIST, "https://api.pharmacy.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                if (isShowLoading) {
                    dismissDialog();
                }
                List<PatientPrescribeRecord> record = JsonUtil.fromJson((String) data, PatientPrescribeRecord.class);
                mViewRef.get().result(REQUEST_LOAD_ORDER_LIST, record);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                if (isShowLoading) {
                    dismissDialog();
                }

                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 加载订单详情
     *
     */
    public void loadOrderDetail(String pk_prescribe) {
        if (isNetworkUnavailable()) {
            return;
        }

        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_prescribe", pk_prescribe);
        // This reuses the list endpoint with only pk_prescribe. The reply is parsed as a single
        // OrderDetails object and reported under REQUEST_LOAD_ORDER_DETAIL rather than as a list.
        mHttpModel.post(REQUEST_LOAD_ORDER_DETAIL, "https://api.pharmacy.example/api/v2/bus/prescribe/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                dismissDialog();
                OrderDetails order = JsonUtil.toBean((String) data, OrderDetails.class);
                mViewRef.get().result(REQUEST_LOAD_ORDER_DETAIL, order);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    //订单取消
    public void crderCancel(String pk_prescribe, String unixtimestamp) {
        if (isNetworkUnavailable())
            return;

        // The network is checked before the dialog appears, and the request is made only from the
        // positive button.
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("是否确定取消订单");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // If either key is empty, confirming sends nothing and the view gets no callback.
                if (!TextUtils.isEmpty(pk_prescribe) && !TextUtils.isEmpty(unixtimestamp)) {
                    showWaitDialog();
                    Map<String, String> params = new HashMap<>();
                    params.put("pk_prescribe", pk_prescribe);
                    params.put("unixtimestamp", unixtimestamp);
                    mHttpModel.post(PRESCRIBE_CANCEL, "https://api.pharmacy.example/api/app/bus/prescribe/cancel", params, new HttpModel.OnHttpListener() {
                        @Override
                        public void onSuccess(int requestCode, Object data) {
                            dismissDialog();
                            ToastUtils.showToast(mContext, "订单取消成功");
                            // The view receives PRESCRIBE_CANCEL with an empty string as the
                            // payload.
                            mViewRef.get().result(PRESCRIBE_CANCEL, "");
                        }

                        @Override
                        public void onFailure(int requestCode, String msg) {
                            dismissDialog();
                            ToastUtils.showToast(mContext, msg);
                        }
                    });
                }
            }
        });
        builder.setNegativeButton("再等等", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * 通知患者支付
     *
     * @param pk_prescribe 订单PK
     * @param sendType 发送类型
     */

    public void remindPayment(String pk_prescribe, int sendType) {
        if (isNetworkUnavailable())
            return;

        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        // pk_prescribe is left out when empty. sendType is always sent as decimal text, so 3
        // becomes "3".
        if (!TextUtils.isEmpty(pk_prescribe)) {
            params.put("pk_prescribe", pk_prescribe);
        }

        //发送类型，3=分享
        params.put("sendType", ""+sendType);

        mHttpModel.post(REMIND_PAYMENT, "https://api.pharmacy.example/api/app/bus/prescribe/remindpay", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                dismissDialog();
                // sendType 3 means share: the reply is read as a ShareBean and shown in a
                // ShareInfoDialog, which requires mContext to be an Activity. Any exception in
                // this block is swallowed, and no share dialog appears then. Other types only show
                // a toast.
                if(sendType == 3){
                    try{
                        ShareBean shareBean = JsonUtil.toBean((String)data,ShareBean.class);

                        ShareInfoDialog shareDialog = new ShareInfoDialog((Activity)mContext, true,false);
                        shareDialog.setTitle(shareBean.share_title);
                        shareDialog.setShareText(shareBean.share_desc);
                        shareDialog.setShareTargetUrl(shareBean.share_links);
                        shareDialog.setShareImageUrl(shareBean.portrait);
                        shareDialog.show();
                    }catch (Exception e){
                    }
                }else {
                    ToastUtils.showToast(mContext, "已通知患者！");
                }
                // The view is notified after both branches, including when the share block threw.
                mViewRef.get().result(REMIND_PAYMENT, "");
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }

        });
    }

    public void caseQueryList(int page, int pageSize, String orderId, String pkPatient) {
        if (isNetworkUnavailable()) {
            return;
        }
        QueryListRequest queryListRequest = new QueryListRequest();
        queryListRequest.page = page;
        queryListRequest.pageSize = pageSize;
        queryListRequest.orderId = orderId;
        queryListRequest.pkPatient = pkPatient;
        showWaitDialog();
        // Unlike the other calls, this one posts the QueryListRequest as a JSON body to a separate
        // host, and the raw reply is forwarded unparsed.
        mHttpModel.postBody(CASE_QUERY_LIST, "https://doc.pharmacy.example/api/app/case/query", JsonUtil.toJson(queryListRequest), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object data) {
                dismissDialog();
                mViewRef.get().result(CASE_QUERY_LIST, data);
            }

            @Override
            public void onFailure(int requestCode, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });
    }

    /**
     * 订单退款
     *
     * @param pk_prescribe 订单PK
     * @param unixtimestamp 时间
     */
    public void refundOrder(String pk_prescribe, String unixtimestamp){
        if (isNetworkUnavailable())
            return;
        // Empty keys end the call before any dialog is shown, whereas crderCancel checks them only
        // after confirmation.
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
                // Only the positive button triggers the request; the negative one just closes the
                // dialog.
                showWaitDialog();
                Map<String, String> params = new HashMap<>();
                params.put("pk_prescribe", pk_prescribe);
                params.put("unixtimestamp", unixtimestamp);

                mHttpModel.post(ORDER_REFUND, "https://api.pharmacy.example/api/app/bus/prescribe/refund", params, new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object data) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, "退款申请已提交，请等待审核！");
                        mViewRef.get().result(REMIND_PAYMENT, "");
                    }

                    @Override
                    public void onFailure(int requestCode, String msg) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, msg);
                    }
                });
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
