/*
 * Manages the mall shopping cart: query it, remove one item, clear it, and change an item's
 * quantity. Each is a GET whose response goes to this presenter's own onSuccess/onFailure, and
 * each is skipped when isNetworkUnavailable() reports true. On success the raw payload is
 * forwarded to the view under its request code, so the view tells list, remove, clear and quantity
 * results apart by those constants; failures only toast.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class MallShoppingCarPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    public static final int PRODUCT_CART_QUERY = 1;
    public static final int PROFIT_DETAIL = 2;
    //图标数据
    public static final int CHART_DATA = 3;

    public static final int TOTAL = 4;
    public static final int PRODUCT_CART_CHANGENUM = 5;
    public static final int PRODUCT_CART_REMOVE = 6;
    public static final int PRODUCT_CART_CLEAR = 7;

    public MallShoppingCarPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * dismissDialog runs for every response, though only productCartChangeNum shows a wait dialog
     * beforehand.
     */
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
     * 获取购物车列表
     */
    public void productCartQuery() {
        if (isNetworkUnavailable()) {
            return;
        }

        // The cart query takes no parameters, but an empty map is still passed.
        HashMap<String, String> map = new HashMap<>();
        mHttpModel.get(PRODUCT_CART_QUERY,
                "https://doc.mallapp.example/api/app/product-cart/query",
                map, MallShoppingCarPresenter.this);
    }

    /**
     * 商品删除
     */
    public void productCartRemove(String id) {
        if (isNetworkUnavailable()) {
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("id", id);
        // Removes a single cart entry by its id; the view receives the response under
        // PRODUCT_CART_REMOVE.
        mHttpModel.get(PRODUCT_CART_REMOVE,
                "https://doc.mallapp.example/api/app/product-cart/remove",
                map, MallShoppingCarPresenter.this);
    }

    /**
     * 商品清除---》清空
     */
    public void productCartClear() {
        if (isNetworkUnavailable()) {
            return;
        }

        // Clearing needs no parameters and is reported under PRODUCT_CART_CLEAR.
        HashMap<String, String> map = new HashMap<>();
        mHttpModel.get(PRODUCT_CART_CLEAR,
                "https://doc.mallapp.example/api/app/product-cart/clear",
                map, MallShoppingCarPresenter.this);
    }

    /**
     * 商品数量变化
     */
    public void productCartChangeNum(String id, int num) {
        if (isNetworkUnavailable()) {
            return;
        }
        // This is the only cart call that shows a wait dialog; it is dismissed in the shared
        // callbacks.
        showWaitDialog();
        Map map = new HashMap<>();
        map.put("id", id);
        // The quantity is sent as decimal text, so num 3 becomes "3".
        map.put("num", num + "");
        mHttpModel.get(PRODUCT_CART_CHANGENUM,
                "https://doc.mallapp.example/api/app/product-cart/changeNum",
                map, MallShoppingCarPresenter.this);
    }

}
