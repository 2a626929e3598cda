/*
 * Loads one page of messages of a notice type and hands the parsed MsgDetail list to the view.
 * This presenter is the listener for its own requests, and every failure shows a toast and then
 * reports FAIL to the view.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.MsgDetail;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgDetailP extends BasePresenter implements HttpModel.OnHttpListener {
    public static final int GET_MSG_DETAIL = 30;
    //    回复消息
    public static final int REPLEY_MSG = 31;
    public static final int FAIL=32;

    public MsgDetailP(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int what, Object msg) {
        switch (what) {
            case GET_MSG_DETAIL:
                // The dialog is dismissed only in this branch; a REPLEY_MSG success does nothing.
                dismissDialog();
                setMsgDetail((String) msg);
                break;
            case REPLEY_MSG:
                break;
        }
    }

    @Override
    public void onFailure(int what, String msg) {
        dismissDialog();
        ToastUtils.showToast(mContext, msg);
        // FAIL is sent whatever request code failed, with an empty payload.
        if (mViewRef!=null&&mViewRef.get()!=null){
            mViewRef.get().result(FAIL,"");
        }
    }

    /**
     * 获取数据
     *
     * @param pk_noticetype
     */
    public void getMsgDetail(String pk_noticetype, int page, int rows,boolean isShowLoading) {
        // There is no network check here; page and rows are sent as decimal strings.
        Map<String, String> map = new HashMap<>();
        map.put("pk_noticetype", pk_noticetype);
        map.put("page", "" + page);
        map.put("rows", "" + rows);
        mHttpModel.post(GET_MSG_DETAIL, "https://api.clinic-app.example/api/app/user/noticelogs/ntype", map, this);
        // The dialog is shown after the post call is issued, and only when isShowLoading is true.
        if (isShowLoading) {
            showWaitDialog();
        }
    }

    private void setMsgDetail(String msg) {
        List<MsgDetail> list = JsonUtil.fromJson(msg, MsgDetail.class);
        mViewRef.get().result(GET_MSG_DETAIL, list);
    }
}
