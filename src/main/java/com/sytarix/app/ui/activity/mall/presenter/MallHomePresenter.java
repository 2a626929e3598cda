/*
 * Fetches the data for the mall home screen: classifications, paged and filtered product lists, a
 * title search, banners, the cart and the mall config. Every method checks the network first,
 * sends a GET through mHttpModel with its own request code, parses the JSON reply into beans and
 * hands it to the view's result(code, data) under that code. Failures show a toast and call
 * result() for nothing. The methods that take isShowLoading show a wait dialog only when asked and
 * dismiss it on either outcome. productQuery and productSearch dismiss the dialog in both
 * callbacks without showing one themselves.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;
import com.sytarix.app.ui.activity.mall.bean.ProductAppConfigBean;
import com.sytarix.app.ui.activity.mall.bean.ProductBannerBean;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.app.ui.activity.mall.bean.ProductClassificationBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Request codes start at 0 and are matched by the view in result(). The numbers overlap with the
 * detail presenter's codes, so they only mean something within this presenter.
 */
public class MallHomePresenter extends BasePresenter {
    //商品查询
    public static final int PRODUCT_QUERY=0;
    //商品分页查询
    public static final int PRODUCT_PAGE_QUERY=1;
    //商品分类查询
    public static final int PRODUCT_CLASSIFICATION_QUERY=2;
    //商品类目查询
    public static final int PRODUCT_CATEGORY_QUERY=3;
    //产品banner查询
    public static final int PRODUCT_BANNER_QUERY=4;
    //商品购物车查询
    public static final int PRODUCT_CART_QUERY=5;
    //系统配置项（商城）
    public static final int PRODUCT_CONFIG=6;


    /**
     * setHttpModel is called before any request method can run, and every request method here uses
     * mHttpModel.
     */
    public MallHomePresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 获取商品分类（商城使用）
     * @param isShowLoading
     */
    public void productClassificationQuery(final boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading) showWaitDialog();

        // The classification list takes no parameters, so an empty map is sent.
        HashMap<String,String> maps=new HashMap<>();
        mHttpModel.get(PRODUCT_CLASSIFICATION_QUERY, "https://api.shop.example/api/app/classification/query", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                if (isShowLoading) dismissDialog();
                //具体实例对象
                List<ProductClassificationBean> bean = JsonUtil.fromJson((String) result,ProductClassificationBean.class);
                mViewRef.get().result(PRODUCT_CLASSIFICATION_QUERY,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                if (isShowLoading) dismissDialog();
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * 查询商品分页
     * @param classificationId 类目ID--一级Id
     * @param page
     * @param pageSize
     * @param isShowLoading
     */

    public void productPageQuery(final String classificationId, final int page, final int pageSize, final boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading) showWaitDialog();

        // All values go out as strings. For example, classificationId "12", page 2 and pageSize 20
        // send id=12, page=2 and pageSize=20.
        Map<String,String> maps=new HashMap<>();
        maps.put("id", classificationId);
        maps.put("page",page+"");
        maps.put("pageSize", pageSize+"");

        mHttpModel.get(PRODUCT_PAGE_QUERY, "https://api.shop.example/api/app/product/pageQuery", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                if (isShowLoading) dismissDialog();
                // Parsed as one paged ProductBean object; the item records sit inside it.
                ProductBean bean = JsonUtil.toBean((String) result,ProductBean.class);
                mViewRef.get().result(PRODUCT_PAGE_QUERY,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                if (isShowLoading) dismissDialog();
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * 商品查询
     */
    public void productQuery(String saveCategoryId,String classityId){
        // Filters by both category and classification id, which are sent under "categoryId" and
        // "classificationId".
        if (isNetworkUnavailable()) return;
        Map<String,String> maps=new HashMap<>();
        maps.put("categoryId",saveCategoryId );
        maps.put("classificationId", classityId);
        mHttpModel.get(PRODUCT_QUERY, "https://api.shop.example/api/app/product/query", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                // Called in both callbacks whether or not a dialog was shown by this method.
                dismissDialog();
                List<ProductBean.RecordsBean> bean = JsonUtil.fromJson((String) result,ProductBean.RecordsBean.class);
                mViewRef.get().result(PRODUCT_QUERY,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * Calls the same endpoint and uses the same request code as productQuery, so the view gets
     * search results under PRODUCT_QUERY and cannot tell them from filtered results.
     */
    public void productSearch(String searchKey){
        if (isNetworkUnavailable()) return;
        Map<String,String> maps=new HashMap<>();
        maps.put("title", searchKey);
        // Both filters are sent as empty strings, leaving "title" as the only value set.
        maps.put("categoryId","" );
        maps.put("classificationId", "");
        mHttpModel.get(PRODUCT_QUERY, "https://api.shop.example/api/app/product/query", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                dismissDialog();
                List<ProductBean.RecordsBean> bean = JsonUtil.fromJson((String) result,ProductBean.RecordsBean.class);
                mViewRef.get().result(PRODUCT_QUERY,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                dismissDialog();
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * 产品banner查询
     */
    public void productBannerQuery(final boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading) showWaitDialog();

        // Banners take no parameters; each element of the JSON array becomes one
        // ProductBannerBean.
        HashMap<String,String> maps=new HashMap<String,String>();
        mHttpModel.get(PRODUCT_BANNER_QUERY, "https://api.shop.example/api/app/banner/query", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                if (isShowLoading)  dismissDialog();
                List<ProductBannerBean> bean = JsonUtil.fromJson((String) result,ProductBannerBean.class);
                mViewRef.get().result(PRODUCT_BANNER_QUERY,bean);//具体实例对象
            }

            @Override
            public void onFailure(int requestCode, String message) {
                if (isShowLoading)  dismissDialog();
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * 获取商品购物车
     */
    public void productCartQuery(){
        if (isNetworkUnavailable()) return;

        HashMap<String,String> maps=new HashMap<>();
        mHttpModel.get(PRODUCT_CART_QUERY, "https://api.shop.example/api/app/product-cart/query", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                // Cart items arrive as a JSON array parsed into MallShoppingCartBean entries.
                List<MallShoppingCartBean> bean = JsonUtil.fromJson((String) result,MallShoppingCartBean.class);
                mViewRef.get().result(PRODUCT_CART_QUERY,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * 系统配置项（商城)
     */
    public void productConfig() {
        if (isNetworkUnavailable()) return;
        Map<String, String> maps = new HashMap<>();
        // The group key is fixed to "AppConfig"; the reply is parsed as a single
        // ProductAppConfigBean.
        maps.put("groupKey", "AppConfig");

        mHttpModel.get(PRODUCT_CONFIG, "https://api.shop.example/api/app/config", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                ProductAppConfigBean productAppConfigBean = JsonUtil.toBean((String) result, ProductAppConfigBean.class);
                mViewRef.get().result(PRODUCT_CONFIG, productAppConfigBean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }


}
