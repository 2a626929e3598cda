/*
 * Fetches question categories, and the questions within a category, from the help-content service
 * and hands the parsed lists to the view. Each query first checks for a network and may show a
 * wait dialog. It then passes its own anonymous listener, so the response handling sits beside the
 * request rather than in a shared onSuccess. The listeners capture isShowLoading, so the dialog is
 * dismissed only when it was shown.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.CategoryBean;
import com.sytarix.app.bean.QuestionBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 问题分类及问题查询
 */
public class QuestionBankPresenter extends BasePresenter {
    /**
     * These codes are passed to the view's result so it can tell the category list from the
     * question list.
     */
    public static final int QUESTION_CATEGORY_QUERY = 0;
    public static final int QUESTION_QUERY = 1;

    public QuestionBankPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    /**
     * Filters questions by category id and title, each sent as given.
     */
    public void questionQuery(String id,String title,boolean isShowLoading) {
        // With no network the call returns quietly, with no dialog and no toast.
        if(isNetworkUnavailable()) return;
        if(isShowLoading){
            showWaitDialog();
        }
        Map<String,String> map = new HashMap<>();
        map.put("categoryId",id);
        map.put("title",title);
        mHttpModel.get(QUESTION_QUERY, "https://doc.medapp.example/api/app/question/query", map, new HttpModel.OnHttpListener(){
            @Override
            public void onSuccess(int action, Object returnObj) {
                // The captured isShowLoading keeps dismissDialog paired with the earlier
                // showWaitDialog.
                if(isShowLoading){
                    dismissDialog();
                }
                String str = (String) returnObj;
                // The response is parsed as a list of QuestionBean and passed straight to the
                // view.
                List<QuestionBean> list = JsonUtil.fromJson(str,QuestionBean.class);
                mViewRef.get().result(QUESTION_QUERY, list);

            }

            @Override
            public void onFailure(int action, String info){
                if(isShowLoading){
                    dismissDialog();
                }
                ToastUtils.showToast(mContext,info);

            }
        });

    }
    public void questionCategoryQuery(boolean isShowLoading) {
        if(isNetworkUnavailable()) return;
        if(isShowLoading){
            showWaitDialog();
        }
        // The category query sends an empty parameter map.
        HashMap<String, String> map = new HashMap<String, String>();
        mHttpModel.get(QUESTION_CATEGORY_QUERY, "https://doc.medapp.example/api/app/question-category/query", map, new HttpModel.OnHttpListener(){
            @Override
            public void onSuccess(int action, Object returnObj) {
                if(isShowLoading){
                    dismissDialog();
                }
                String str = (String) returnObj;
                List<CategoryBean> list = JsonUtil.fromJson(str,CategoryBean.class);
                mViewRef.get().result(QUESTION_CATEGORY_QUERY, list);

            }

            @Override
            public void onFailure(int action, String info){
                if(isShowLoading){
                    dismissDialog();
                }
                ToastUtils.showToast(mContext,info);

            }
        });

    }
}
