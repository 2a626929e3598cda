/*
 * Loads and changes the listing status of the user's mall products. productUserQuery sends its GET
 * through the class-level listener, which dismisses the dialog and forwards the raw payload to the
 * view under the request code. changeUserProductStatus posts a JSON body through its own listener.
 * In both cases a failure only produces a toast.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.mvp.view.ComView;
import com.sytarix.app.ui.activity.mall.bean.ChangeProductStatus;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallProductManagePresenter extends BasePresenter implements HttpModel.OnHttpListener {


    public static final int PRODUCT_USER_QUERY = 1;
    public static final int PRODUCT_CHANGE_USER_PRODUCT_STATUS = 2;
    public static final int PRODUCT_CART_CLEAR = 7;

    public MallProductManagePresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int code, Object o) {
        dismissDialog();
        mViewRef.get().result(code, o);
    }

    @Override
    public void onFailure(int code, String info) {
        dismissDialog();
        ToastUtils.showToast(mContext, info);
    }

    /**
     * isEdit is sent as the text "true" or "false" under the status key; for example,
     * productUserQuery(true) sends status=true. No wait dialog is shown.
     */
    public void productUserQuery(boolean isEdit) {
        if (isNetworkUnavailable()) {
            return;
        }
        Map map = new HashMap<>();
        map.put("status", (isEdit) + "");
        mHttpModel.get(PRODUCT_USER_QUERY, "https://doc.mallapp.example/api/app/product/user/query",
                map, MallProductManagePresenter.this);
    }

    public void changeUserProductStatus(List<String> productIds, boolean status) {
        if (isNetworkUnavailable()) {
            return;
        }
        // The id list and the target flag are wrapped in ChangeProductStatus and serialized with
        // JsonUtil.toJson, so they travel as a JSON request body rather than as form parameters.
        ChangeProductStatus changeProductStatus = new ChangeProductStatus();
        changeProductStatus.productIds = productIds;
        changeProductStatus.status = status;
        mHttpModel.postBody(PRODUCT_CHANGE_USER_PRODUCT_STATUS,
                "https://doc.mallapp.example/api/app/product/user/changeUserProductStatus",
                JsonUtil.toJson(changeProductStatus),
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object data) {
                        // No wait dialog is shown or dismissed on this path. The view gets the raw
                        // payload first, then a toast reports listing when status is true or
                        // delisting when it is false.
                        mViewRef.get().result(PRODUCT_CHANGE_USER_PRODUCT_STATUS, data);
                        ToastUtils.showToast(mContext, status ? "上架成功" : "下架成功");
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        ToastUtils.showToast(mContext, info);
                    }
                });

    }
}
