/*
 * Presenter that lists a user's shipping addresses and removes one address by id. The list request
 * uses this presenter as its listener: onSuccess dismisses the dialog and acts only on
 * PRODUCT_ADDRESS_LIST, parsing the JSON into address beans before it notifies the view. The
 * remove request uses its own inline listener. That listener reports back the id it was given
 * instead of the server response, so the view can drop that entry locally. Both paths toast the
 * server message on failure.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.ProductAddressInfo;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品归属地址
 */

public class MallAddressListPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    /** 返回制定用户的收货地址 */
    public static final int PRODUCT_ADDRESS_LIST = 1;
    /** 删除收货地址 */
    public static final int PRODUCT_ADDRESS_REMOVE = 2;


    public MallAddressListPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        dismissDialog();
        // Only the list code is handled here, because removal has its own listener; any other code
        // just dismisses the dialog.
        switch (requestCode) {
            case PRODUCT_ADDRESS_LIST://收货地址
                setAddrbook((String) response);
                break;
        }
    }
    @Override
    public void onFailure(int requestCode, String message) {
        dismissDialog();
        ToastUtils.showToast(mContext, message);
    }

    /**
     * 获取收货地址列表
     *
     * @param id 用户标识
     */
    public void getAddressList(String id) {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mHttpModel.get(PRODUCT_ADDRESS_LIST, "https://doc.shop.example/api/app/address/user", params, this);
    }

    private void setAddrbook(String response) {
        List<ProductAddressInfo> list = JsonUtil.fromJson(response, ProductAddressInfo.class);
        // When the JSON does not parse into a list, the view gets no callback at all, though the
        // dialog is already gone.
        if (list == null) {
            return;
        }
        mViewRef.get().result(PRODUCT_ADDRESS_LIST, list);
    }

    /**
     * 删除制定地址
     *
     * @param id 地址标识
     */
    public void deleteAddressInfo(final String id) {
        // Unlike getAddressList, removal checks the network first and returns before showing the
        // dialog.
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("id", id);
        mHttpModel.get(PRODUCT_ADDRESS_REMOVE, "https://doc.shop.example/api/app/address/remove", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                dismissDialog();
                // The final id captured from the caller is echoed back, not the response body.
                mViewRef.get().result(PRODUCT_ADDRESS_REMOVE, id);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
