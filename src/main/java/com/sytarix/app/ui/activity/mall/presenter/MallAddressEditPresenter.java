/*
 * Presenter that loads province data and adds or updates a shipping address. It is itself the
 * listener for all three requests, so one onSuccess and one onFailure serve every call. The view
 * tells the calls apart only by the request code it receives. Every request shows the wait dialog
 * first, and either callback dismisses it.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.ProductAddressInfo;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MallAddressEditPresenter extends BasePresenter implements HttpModel.OnHttpListener {
    /** 省市区信息 */
    public static final int BD_PROVINCES = 1;
    /** 新增地址 */
    public static final int PRODUCT_ADDRESS_ADD = 2;
    /** 修改地址 */
    public static final int PRODUCT_ADDRESS_UPDATE = 3;

    public MallAddressEditPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int requestCode, Object response) {
        dismissDialog();
        // The raw response goes out with its original code, so the view must switch on
        // BD_PROVINCES, PRODUCT_ADDRESS_ADD and PRODUCT_ADDRESS_UPDATE itself.
        mViewRef.get().result(requestCode, response);
    }

    @Override
    public void onFailure(int requestCode, String message) {
        dismissDialog();
        // Failures for any of the three requests end here with the same toast and no callback to
        // the view.
        ToastUtils.showToast(mContext, message);
    }

    /**
     * 获取省市区信息
     */
    public void getBdProvinces() {
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        mHttpModel.get(BD_PROVINCES, "https://api.shop.example/api/app/bd/bd_provinces", params, this);
    }

    /**
     * 新增地址
     *
     * @param info 传递的参数
     */
    public void addAddressIno(ProductAddressInfo info) {
        showWaitDialog();
        // Add and update send the same serialized ProductAddressInfo shape, only to different
        // endpoints and under different codes.
        String json = JsonUtil.toJson(info);
        mHttpModel.postBody(PRODUCT_ADDRESS_ADD, "https://doc.shop.example/api/app/address/add", json, this);
    }

    /**
     * 修改地址
     *
     * @param info 传递的参数
     */
    public void editAddressIno(ProductAddressInfo info) {
        showWaitDialog();
        String json = JsonUtil.toJson(info);
        mHttpModel.postBody(PRODUCT_ADDRESS_UPDATE, "https://doc.shop.example/api/app/address/update", json, this);
    }
}
