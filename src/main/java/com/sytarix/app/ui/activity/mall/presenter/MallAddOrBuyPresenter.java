/*
 * Presenter that fetches the product category list and the product label list, and posts a cart
 * addition, all through the shared mHttpModel. Each method first calls isNetworkUnavailable and
 * returns without sending a request when it reports true. Otherwise it shows the wait dialog (for
 * the two queries only when asked), sends a request tagged with one of the three request codes,
 * and passes the outcome to the view's result(code, data) callback. The query responses are parsed
 * from JSON into typed lists, while the cart response is forwarded as it arrives. Failures dismiss
 * the dialog and toast the server message.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;
import com.sytarix.app.ui.activity.mall.bean.ProductCategoryBean;
import com.sytarix.app.ui.activity.mall.bean.ProductLabelBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 商品添加购物车与立即购买
 */

public class MallAddOrBuyPresenter extends BasePresenter {
    /** 商品添加至购物车 */
    public static final int PRODUCT_CART_ADD = 1;
    /** 商品筛选条件 标签 */
    public static final int PRODUCT_LABEL_QUERY = 2;
    /** 商品筛选条件 分类*/
    public static final int PRODUCT_CATEGORY_QUERY = 3;

    public MallAddOrBuyPresenter(Context context) {
        super(context);
        // Runs before any request method, and every one of them sends through mHttpModel.
        setHttpModel();
    }

    /**
     * 商品分类
     */
    public void productCategoryQueryQuery(final boolean isShowLoading) {
        if (isNetworkUnavailable()) {
            return;
        }
        // The same final flag is checked again in both callbacks, so dismissDialog only runs when
        // a dialog was shown here; passing false lets a background refresh run without one.
        if(isShowLoading) {
            showWaitDialog();
        }
        Map<String, String> params = new HashMap<>();
        mHttpModel.get(PRODUCT_CATEGORY_QUERY, "https://doc.shop.example/api/app/category/query", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                if(isShowLoading) {
                    dismissDialog();
                }
                // The listener hands back an Object, and these queries treat it as a JSON string;
                // any other type would throw ClassCastException here.
                String data = (String) response;
                // Parses the JSON array into category beans, and the view receives that list under
                // PRODUCT_CATEGORY_QUERY.
                List<ProductCategoryBean> list = JsonUtil.fromJson(data, ProductCategoryBean.class);
                mViewRef.get().result(PRODUCT_CATEGORY_QUERY, list);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                if(isShowLoading) {
                    dismissDialog();
                }
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 获取商品标签
     */
    public void productLabelQuery(final boolean isShowLoading) {
        if (isNetworkUnavailable()) {
            return;
        }
        if(isShowLoading) {
            showWaitDialog();
        }
        Map<String, String> params = new HashMap<>();
        mHttpModel.get(PRODUCT_LABEL_QUERY, "https://doc.shop.example/api/app/label/query", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                if(isShowLoading) {
                    dismissDialog();
                }
                String data = (String) response;
                // Same steps as the category query, but with label beans and the
                // PRODUCT_LABEL_QUERY code.
                List<ProductLabelBean> list = JsonUtil.fromJson(data, ProductLabelBean.class);
                mViewRef.get().result(PRODUCT_LABEL_QUERY, list);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                if(isShowLoading) {
                    dismissDialog();
                }
                ToastUtils.showToast(mContext, message);
            }
        });
    }

    /**
     * 添加至购物车
     */
    public void addShoppingCart(MallShoppingCartBean bean) {
        // Unlike the two queries, this method has no loading flag: the dialog is always shown and
        // always dismissed in both callbacks.
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        // The whole cart bean becomes the JSON request body.
        String json = JsonUtil.toJson(bean);
        mHttpModel.postBody(PRODUCT_CART_ADD, "https://doc.shop.example/api/app/product-cart/add", json, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object response) {
                dismissDialog();
                // The raw response is forwarded without parsing, so the view decides what to read
                // from it.
                mViewRef.get().result(PRODUCT_CART_ADD, response);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext, message);
            }
        });
    }
}
