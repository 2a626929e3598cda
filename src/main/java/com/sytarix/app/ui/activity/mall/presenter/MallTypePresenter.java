/*
 * Loads mall categories and the products of a category. This presenter does not implement
 * OnHttpListener itself; each request supplies an anonymous listener. On success the listener
 * parses the JSON text into a typed list with JsonUtil.fromJson before calling
 * mViewRef.get().result, so the view receives List objects rather than raw strings. On failure it
 * dismisses any dialog the call opened and shows a toast, without notifying the view.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.mvp.view.ComView;
import com.sytarix.app.ui.activity.mall.bean.CategoryTreeBean;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MallTypePresenter extends BasePresenter {

    public static final int PRODUCT_QUERY = 3;
    public static final int PRODUCT_CATEGORY_TREE_QUERY = 4;

    public MallTypePresenter(Context context) {
        super(context);
        setHttpModel();
    }


    /**
     * Fetches the products of one categoryId from the product query endpoint and reports them
     * under PRODUCT_QUERY. A wait dialog is shown first and dismissed in both callbacks.
     */
    public void productCategoryTreeQuery(String categoryId) {
        if (isNetworkUnavailable()) {
            return;
        }
        showWaitDialog();
        Map<String, String> map = new HashMap<>();
        map.put("categoryId", categoryId);
        mHttpModel.get(PRODUCT_QUERY, "https://doc.mallapp.example/api/app/product/query",
                map, new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        dismissDialog();
                        // The payload is cast to String and parsed as a JSON array of
                        // ProductBean.RecordsBean.
                        List<ProductBean.RecordsBean> recordsBeanList = JsonUtil.fromJson((String) o, ProductBean.RecordsBean.class);
                        mViewRef.get().result(PRODUCT_QUERY, recordsBeanList);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, info);
                    }
                });
    }

    /**
     * Fetches the whole category tree with no parameters and reports it under
     * PRODUCT_CATEGORY_TREE_QUERY.
     */
    public void productCategoryQueryQuery(boolean isShowLoading) {
        if (isNetworkUnavailable()) {
            return;
        }
        // isShowLoading controls both the show here and the dismiss in each callback, so a call
        // with false never dismisses a dialog opened elsewhere.
        if (isShowLoading) {
            showWaitDialog();
        }
        HashMap<String, String> map = new HashMap<>();
        mHttpModel.get(PRODUCT_CATEGORY_TREE_QUERY,
                "https://doc.mallapp.example/api/app/category/tree",
                map, new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int code, Object o) {
                        if (isShowLoading) {
                            dismissDialog();
                        }
                        // Parsed into a list of CategoryTreeBean before it reaches the view.
                        List<CategoryTreeBean> areaBeanList = JsonUtil.fromJson((String) o, CategoryTreeBean.class);
                        mViewRef.get().result(PRODUCT_CATEGORY_TREE_QUERY, areaBeanList);
                    }

                    @Override
                    public void onFailure(int code, String info) {
                        if (isShowLoading) {
                            dismissDialog();
                        }
                        ToastUtils.showToast(mContext, info);

                    }
                });
    }
}
