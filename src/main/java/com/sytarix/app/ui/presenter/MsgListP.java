/*
 * Loads the message overview list with a GET that has no parameters. The parsed MsgBean list
 * reaches the view as NOTICELOGS; on failure the error text reaches it as FAIL.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.sytarix.app.bean.MsgBean;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;

import java.util.HashMap;
import java.util.List;

public class MsgListP extends BasePresenter implements HttpModel.OnHttpListener {

    public static final int NOTICELOGS = 30;
    public static final  int  FAIL=31;

    public MsgListP(Context context) {
        super(context);
        setHttpModel();
    }

    @Override
    public void onSuccess(int what, Object msg) {
        // Every success is parsed as a message list, whatever value what holds.
        setMsgList((String) msg);
    }

    @Override
    public void onFailure(int what, String msg) {
        // A failure shows no toast; the error text goes to the view, and any exception thrown
        // while reporting it is caught and dropped.
        try {
            if (mViewRef!=null&& mViewRef.get()!=null) {
                mViewRef.get().result(FAIL, msg);
            }
        }catch (Exception e){

        }
    }

    /**
     * 加载消息列表
     */
    public void getMsgList() {
        if (isNetworkUnavailable()) {
            return;
        }
        HashMap<String, String> map = new HashMap<>();
        // No dialog is shown for this request.
        mHttpModel.get(NOTICELOGS, "https://api.clinic-app.example/api/app/user/noticelogs/load", map, this);
    }

    private void setMsgList(String msg) {
        List<MsgBean> prebeas = JsonUtil.fromJson(msg, MsgBean.class);
        mViewRef.get().result(NOTICELOGS, prebeas);
    }
}
