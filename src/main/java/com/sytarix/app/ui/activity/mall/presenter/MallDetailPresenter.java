/*
 * Loads the data for the product-detail screen: the product itself, its comments and images, the
 * cart, the mall config and the user's on/off-shelf status for products, plus a share request.
 * Each public method checks the network, builds a query map or JSON body, and sends it through
 * mHttpModel with its own request code. The anonymous listener either parses the JSON string into
 * beans or passes the raw result on to the view's result(code, data), keyed by that same code.
 * Failures only show a toast. Only productDetail and the two comment queries can show a blocking
 * wait dialog, and each then dismisses it on both success and failure.
 */
package com.sytarix.app.ui.activity.mall.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.app.ui.activity.mall.bean.ChangeProductStatus;
import com.sytarix.app.ui.activity.mall.bean.MallShoppingCartBean;
import com.sytarix.app.ui.activity.mall.bean.ProductAppConfigBean;
import com.sytarix.app.ui.activity.mall.bean.ProductBean;
import com.sytarix.app.ui.activity.mall.bean.ProductCommendBean;
import com.sytarix.app.ui.activity.mall.bean.ProductDetailBean;
import com.sytarix.app.ui.activity.mall.bean.ProductImageBean;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The int constants are request codes. Each is passed to mHttpModel and reused as the first
 * argument of the view's result(), so the view tells responses apart by them.
 */
public class MallDetailPresenter extends BasePresenter {
    //商品评论查询(列表)
    public static final int GOODS_COMMENT_QUERY=1;
    //评论详情
    public static final int GOODS_COMMENT_DETAIL=2;
    //商品详情
    public static final int PRODUCT_DETAIL=3;
    //商品查询
    public static final int PRODUCT_QUERY=4;
    //商品图片查询
    public static final int PRODUCT_IMAGE_QUERY=5;
    //商品购物车查询
    public static final int PRODUCT_CART_QUERY=6;
    //    系统配置项（商城）
    public static final int PRODUCT_CONFIG=7;
    //修改商品用户商品状态
    public static final int PRODUCT_CHANGE_USER_PRODUCT_STATUS=8;
    //查询商品用户商品状态
    public static final int PRODUCT_USER_PRODUCT_STATUS=9;

    /**
     * Request code for the share call sent by productCartQuery(String); the view receives the
     * unparsed response under it.
     */
    public static final int SHARE_PRODUCT=10;

    /**
     * Runs setHttpModel at construction, ahead of any request method that uses mHttpModel.
     */
    public MallDetailPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * 商品详情
     * @param productId
     * @param isShowLoading
     */
    public void productDetail(final String productId,final boolean isShowLoading){
        // When isNetworkUnavailable() is true the method returns at once, so no dialog is shown,
        // no request is sent and the view gets no callback.
        if (isNetworkUnavailable()) return;
        if (isShowLoading) showWaitDialog();

        Map<String,String> maps=new HashMap<>();
        // Sends the product id as the single query parameter "id".
        maps.put("id",productId);
        mHttpModel.get(PRODUCT_DETAIL, "https://api.shop.example/api/app/product", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                if (isShowLoading) dismissDialog();
                // toBean parses the response as one JSON object, unlike the list queries below,
                // which use fromJson and get a List.
                ProductDetailBean bean = JsonUtil.toBean((String) result,ProductDetailBean.class);
                // Delivered under PRODUCT_DETAIL so the view can tell it apart from the other
                // responses coming back through the same result() method.
                mViewRef.get().result(PRODUCT_DETAIL,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                if (isShowLoading) dismissDialog();
                // On failure the view gets no result() call, only a toast with the server or
                // transport message.
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * 商品评论（列表）
     * @param goodsId
     * @param isShowLoading
     */
    public void goodsCommentQuery(final String goodsId,final boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading) showWaitDialog();

        Map<String,String> maps=new HashMap<>();
        // The comment list is keyed by "productId", while goodsCommentDetail sends the same kind
        // of id as "goodsid" to a different endpoint.
        maps.put("productId", goodsId);
        mHttpModel.get(GOODS_COMMENT_QUERY, "https://api.shop.example/api/app/product-comment/query", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                if (isShowLoading) dismissDialog();
                // The response must be a JSON array; each element becomes one ProductCommendBean.
                List<ProductCommendBean> bean = JsonUtil.fromJson((String) result,ProductCommendBean.class);
                mViewRef.get().result(GOODS_COMMENT_QUERY,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                if (isShowLoading) dismissDialog();
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * 商品评论详情
     * @param goodsId
     * @param isShowLoading
     */
    public void goodsCommentDetail(final String goodsId,final boolean isShowLoading){
        if (isNetworkUnavailable()) return;
        if (isShowLoading) showWaitDialog();

        Map<String,String> maps=new HashMap<>();
        maps.put("goodsid", goodsId);
        mHttpModel.get(GOODS_COMMENT_DETAIL, "https://api.shop.example/api/app/goods-comment", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                if (isShowLoading) dismissDialog();
                // Same bean type as the comment list, but delivered under GOODS_COMMENT_DETAIL.
                List<ProductCommendBean> bean = JsonUtil.fromJson((String) result,ProductCommendBean.class);
                mViewRef.get().result(GOODS_COMMENT_DETAIL,bean);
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
    public void productQuery(){
        if (isNetworkUnavailable()) return;

        // Sent with an empty parameter map, so the request carries no filters.
        HashMap<String,String> maps=new HashMap<>();
        mHttpModel.get(PRODUCT_QUERY, "https://api.shop.example/api/app/product/query", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                // Parsed as a bare list of RecordsBean rather than the paged ProductBean wrapper.
                List<ProductBean.RecordsBean> bean = JsonUtil.fromJson((String) result,ProductBean.RecordsBean.class);
                mViewRef.get().result(PRODUCT_QUERY,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtils.showToast(mContext,message);
            }
        });
    }
    public void productImageQuery(String categoryId){
        if (isNetworkUnavailable()) return;
        Map<String,String> maps=new HashMap<>();
        // The argument is sent under the key "id".
        maps.put("id",categoryId);
        mHttpModel.get(PRODUCT_IMAGE_QUERY, "https://api.shop.example/api/app/image/query", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                List<ProductImageBean> bean = JsonUtil.fromJson((String) result,ProductImageBean.class);
                mViewRef.get().result(PRODUCT_IMAGE_QUERY,bean);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtils.showToast(mContext,message);
            }
        });
    }

    /**
     * Overload of productCartQuery: with a skuId it calls the shareProduct endpoint under
     * SHARE_PRODUCT, not the cart endpoint.
     */
    public void productCartQuery(String skuId){
        if (isNetworkUnavailable()) return;
        Map<String,String> maps=new HashMap<>();
        maps.put("productId",skuId);
        mHttpModel.get(SHARE_PRODUCT, "https://api.shop.example/api/app/product/shareProduct", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                // The result object is passed through unparsed, so the view must handle the raw
                // response.
                mViewRef.get().result(SHARE_PRODUCT,result);
            }

            @Override
            public void onFailure(int requestCode, String message) {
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
                // Each array element of the cart response becomes one MallShoppingCartBean.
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
        // The group key "AppConfig" is fixed, so every call asks for the same config group.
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

    /**
     * 修改商品用户商品状态
     *
     * @param productId
     * @param newStatus
     */
    public void changeUserProductStatus(List<String> productId, final boolean newStatus) {
        if (isNetworkUnavailable()) return;
        ChangeProductStatus changeProductStatus=new ChangeProductStatus();
        // The id list is placed in the body as given; one call changes the status of every listed
        // product together.
        changeProductStatus.productIds=productId;
        changeProductStatus.status=newStatus;

        // Uses postBody with the bean serialized to JSON, rather than query parameters like the
        // GET calls.
        mHttpModel.postBody(PRODUCT_CHANGE_USER_PRODUCT_STATUS, "https://api.shop.example/api/app/product/user/changeUserProductStatus",
                JsonUtil.toJson(changeProductStatus), new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object result) {
                        mViewRef.get().result(PRODUCT_CHANGE_USER_PRODUCT_STATUS, result);
                        // The toast text depends on newStatus: true shows "上架成功", false shows
                        // "下架成功". It is shown after the view has been given the raw result.
                        ToastUtils.showToast(mContext, newStatus ? "上架成功" : "下架成功");
                    }

                    @Override
                    public void onFailure(int requestCode, String message) {
                        ToastUtils.showToast(mContext, message);
                    }
                });
    }

    /**
     * 获取产品的当前状态
     * @param productId
     */
    public void productStatus(String productId) {
        if (isNetworkUnavailable()) return;
        Map<String, String> maps = new HashMap<>();
        maps.put("productId", productId);

        mHttpModel.get(PRODUCT_USER_PRODUCT_STATUS, "https://api.shop.example/api/app/product/user/productStatus", maps, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object result) {
                // The status response goes to the view unparsed under PRODUCT_USER_PRODUCT_STATUS.
                mViewRef.get().result(PRODUCT_USER_PRODUCT_STATUS, result);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                ToastUtils.showToast(mContext, message);
            }
        });
    }

}
