/*
 * Sends share, forward, poster, shelving and info requests for a museum entry or profile page
 * through one helper, post. post checks the network, shows a wait dialog and reports back to the
 * view. Each public method picks a URL, parameters and two result codes; post gives the view the
 * success code with the response, or the failure code with the error message.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;

import java.util.HashMap;
import java.util.Map;

/**
 * 网页（名方/个人主页）：分享、上下架。成功时 7 = 分享海报 {image}，8 = 上下架成功，9 = 名方信息；
 * 失败时把提示交给页面弹框：1 分享文章/转发，2 生成海报（隐藏分享），4 上下架（隐藏上架按钮），5 名方信息
 */
public class WebAPresenter extends BasePresenter {

    public WebAPresenter(Context context) {
        super(context);
        // post relies on mHttpModel, which is prepared here before any request method can run.
        setHttpModel();
    }

    /**
     * 个人主页分享至微信
     */
    public void subsarticle() {
        post(7, 1, "https://api.pharmacy.example/api/app/user/subsarticle", new HashMap<>());
    }

    public void updateShelves(String pkMuseum, int shelvesflag, String unixtimestamp) {
        Map<String, String> params = new HashMap<>();
        params.put("pk_museum", pkMuseum);
        // Example: shelvesflag 1 is sent as the string "1".
        params.put("shelvesflag", shelvesflag + "");
        params.put("unixtimestamp", unixtimestamp);
        post(8, 4, "https://api.pharmacy.example/api/app/bd/drug_museum/shelves", params);
    }

    /**
     * 转发已有海报
     */
    public void forward(String pkMuseum) {
        post(7, 1, "https://api.pharmacy.example/api/app/bd/drug_museum/forward", museum(pkMuseum));
    }

    /**
     * 生成新的分享海报
     */
    public void drugMuseumSharePicture(String pkMuseum) {
        // Uses success code 7 like forward and subsarticle, but fails with 2 rather than 1. This
        // lets the page tell a failed poster build from a failed share.
        post(7, 2, "https://api.pharmacy.example/api/app/bd/drug_museum/poster", museum(pkMuseum));
    }

    public void drugMuseumPkey(String pkMuseum) {
        post(9, 5, "https://api.pharmacy.example/api/app/bd/drug_museum/pkey", museum(pkMuseum));
    }

    private Map<String, String> museum(String pkMuseum) {
        Map<String, String> params = new HashMap<>();
        params.put("pk_museum", pkMuseum);
        return params;
    }

    private void post(int successCode, int failureCode, String url, Map<String, String> params) {
        // When offline it returns without a dialog or a result call, so the view hears nothing.
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        mHttpModel.post(successCode, url, params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int requestCode, Object t) {
                dismissDialog();
                mViewRef.get().result(successCode, t);
            }

            @Override
            public void onFailure(int requestCode, String message) {
                dismissDialog();
                mViewRef.get().result(failureCode, message);
            }
        });
    }
}
