/*
 * Loads one inquiry question category by id and passes the server reply to the view under
 * INQUIRY_QUESTION_CATEGORY, or toasts the error message on failure.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class EditCategoryTitlePresenter extends BasePresenter {
    public static final int INQUIRY_QUESTION_CATEGORY = 1;

    public EditCategoryTitlePresenter(Context context) {
        super(context);
        setHttpModel();
    }


    /**
     * 按id获取问诊问题分类
     */
    public void inquiryQuestionCategory(String id) {
        // When offline the method returns without a request or callback. No wait dialog is opened
        // before the request either.
        if (isNetworkUnavailable()) {
            return;
        }

        Map<String, String> map=new HashMap<>();
        map.put("id", id);
        mHttpModel.get(INQUIRY_QUESTION_CATEGORY, "https://doc.clinic.example/api/app/inquiry-question-category", map, new HttpModel.OnHttpListener() {

            @Override
            public void onSuccess(int httpID, Object data) {
                dismissDialog();
                mViewRef.get().result(INQUIRY_QUESTION_CATEGORY, data);

            }

            @Override
            public void onFailure(int httpID, String msg) {
                dismissDialog();
                ToastUtils.showToast(mContext, msg);
            }
        });

    }

}
