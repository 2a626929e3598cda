/*
 * Loads paged profit-share detail records for a view. getShareList can show a wait dialog, posts
 * the page and rows to the share endpoint through the HTTP model set up in the constructor, and on
 * success parses the response string into a ShareList list and hands it to the view under
 * SUBS_SHARE. On failure it dismisses the dialog and toasts the error text.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.ShareList;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SharePresenter extends BasePresenter {
    /**
     * 分润明细
     */
    public static final int SUBS_SHARE = 0x01;


    public SharePresenter(Context mContext) {
        super(mContext);
        // Must run before getShareList, since that method posts through mHttpModel.
        setHttpModel();

    }

    /**
     * 分润明细
     *
     * @param page   页码
     * @param rows   每页条数
     * @param isShow 是否显示加载对话框
     */
    public void getShareList(int page, int rows, boolean isShow) {
        if (isShow) {
            showWaitDialog();
        }

        Map<String, String> params = new HashMap<>();
        // Both values are sent as decimal strings, e.g. page 2 and rows 10 become "2" and "10".
        params.put("page", String.valueOf(page));
        params.put("rows", String.valueOf(rows));

        mHttpModel.post(SUBS_SHARE, "https://api.clinic.example/api/app/user/subsshare", params, new HttpModel.OnHttpListener() {
            @Override
            public void onSuccess(int what, Object result) {
                dismissDialog();
                List<ShareList> list = JsonUtil.fromJson((String) result, ShareList.class);
                mViewRef.get().result(SUBS_SHARE, list);
            }

            @Override
            public void onFailure(int what, String error) {
                dismissDialog();
                ToastUtils.showToast(mContext, error);
            }
        });
    }


}
