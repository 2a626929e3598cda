/*
 * Loads and edits consultation common words: category titles from the dictionary endpoint, the
 * words in one category, and delete and save operations. Each request passes its own anonymous
 * listener, so the class-level onSuccess and onFailure are not reached by any call in this class.
 * After a delete succeeds, the category is reloaded through getConsultWords, which shows its own
 * wait dialog and delivers the refreshed words to the view under CONSULT_WORDS.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.CommonWordsTitleBean;
import com.sytarix.app.bean.CustomWordsBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommonWordsPresenter extends BasePresenter implements HttpModel.OnHttpListener {

    public static final int COMMON_WORDS_TITLES = 6;
    public static final int CONSULT_WORDS = 7;
    public static final int DELETE_CONSULT_WORDS = 8;
    public static final int UPHOLD_CONSULT_WORDS = 9;

    public CommonWordsPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * Only dismisses the dialog; the request methods below supply their own listeners and so
     * bypass this one.
     */
    @Override
    public void onSuccess(int reqCode, Object data) {
        dismissDialog();
    }

    @Override
    public void onFailure(int reqCode, String desText) {
        dismissDialog();
        ToastUtils.showToast(mContext, desText);
    }

    /**
     * 获取会诊常用语标题集合
     */
    public void getCommonWordsTitles() {
        // The title list shows no wait dialog, and its callbacks do not dismiss one.
        if (isNetworkUnavailable()) return;
        Map<String, String> params = new HashMap<>();
        params.put("dictcodes", "consult_common_words");
        mHttpModel.post(COMMON_WORDS_TITLES, "https://api.app-server.example/api/app/bd/bd_dictionaries", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int reqCode, Object data) {
                // The response is parsed as a list that must hold at least one entry; the children
                // of the first entry are the titles handed to the view.
                List<CommonWordsTitleBean> entityList = JsonUtil.fromJson((String) data, CommonWordsTitleBean.class);
                mViewRef.get().result(COMMON_WORDS_TITLES, entityList.get(0).children);
            }

            @Override
            public void onFailure(int reqCode, String desText) {
                ToastUtils.showToast(mContext, desText);
            }
        });
    }

    /**
     * 获取某分类下的会诊常用语
     */
    public void getConsultWords(String pk_class) {
        if (isNetworkUnavailable()) return;
        showWaitDialog();
        Map<String, String> params = new HashMap<>();
        params.put("pk_class", pk_class);
        mHttpModel.post(CONSULT_WORDS, "https://api.app-server.example/api/app/bd/consult_words/load", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int reqCode, Object data) {
                dismissDialog();
                CustomWordsBean entityList = JsonUtil.toBean((String) data, CustomWordsBean.class);
                mViewRef.get().result(CONSULT_WORDS, entityList);
            }

            @Override
            public void onFailure(int reqCode, String desText) {
                dismissDialog();
                ToastUtils.showToast(mContext, desText);
            }
        });
    }

    /**
     * 删除会诊常用语，成功后重新加载该分类
     */
    public void deleteConsultWords(int pk_words, String unixtimestamp, String pk_class) {
        if (isNetworkUnavailable()) return;
        Map<String, String> params = new HashMap<>();
        // pk_words is sent as a decimal string, e.g. 12 becomes "12"; unixtimestamp is passed
        // through as given.
        params.put("pk_words", pk_words + "");
        params.put("unixtimestamp", unixtimestamp);
        mHttpModel.post(DELETE_CONSULT_WORDS, "https://api.app-server.example/api/app/bd/consult_words/delete", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int reqCode, Object data) {
                // Success reloads the same category instead of notifying the view directly; that
                // reload is skipped without notice if the network has since gone down.
                getConsultWords(pk_class);
            }

            @Override
            public void onFailure(int reqCode, String desText) {
                ToastUtils.showToast(mContext, desText);
            }
        });
    }

    /**
     * 保存会诊常用语
     */
    public void addConsultWords(int pk_words, String pk_class, String describe) {
        if (isNetworkUnavailable()) return;
        Map<String, String> params = new HashMap<>();
        params.put("pk_words", pk_words + "");
        params.put("pk_class", pk_class);
        params.put("describe", describe);
        // Unlike the other calls, these fields are serialized into a JSON body and sent with
        // postBody rather than as form parameters; the raw response goes to the view under
        // UPHOLD_CONSULT_WORDS.
        mHttpModel.postBody(UPHOLD_CONSULT_WORDS, "https://api.app-server.example/api/app/bd/consult_words/uphold", JsonUtil.toJson(params), new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int reqCode, Object data) {
                mViewRef.get().result(UPHOLD_CONSULT_WORDS, data);
            }

            @Override
            public void onFailure(int reqCode, String desText) {
                ToastUtils.showToast(mContext, desText);
            }
        });
    }

}
