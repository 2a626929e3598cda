/*
 * Submits one piece of text content to the advice endpoint. The call does nothing when there is no
 * network. Otherwise it shows the wait dialog and posts the content as advicecontent. The dialog
 * is closed on either outcome; success notifies the view and failure toasts the server message.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 发表
 */
public class NoticeEditPresenter extends BasePresenter {
    public static final int REQUEST_POST_ANNOUNCEMEN = 0x00;


    public NoticeEditPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    public void postAnnouncemen(String content) {
        if (isNetworkUnavailable())
            return;

        Map<String, String> params = new HashMap<>();
        params.put("advicecontent", content);
        showWaitDialog();
        mHttpModel.post(REQUEST_POST_ANNOUNCEMEN, "https://api.pharmacy.example/api/app/user/advice/plus", params,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int requestCode, Object data) {
                        dismissDialog();
                        // The payload is null, so the view only learns that the post succeeded
                        // under REQUEST_POST_ANNOUNCEMEN.
                        mViewRef.get().result(REQUEST_POST_ANNOUNCEMEN, null);

                    }

                    @Override
                    public void onFailure(int requestCode, String msg) {
                        dismissDialog();
                        ToastUtils.showToast(mContext, msg);
                    }
                });
    }

}
