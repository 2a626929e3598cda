/*
 * Loads customer-service contact details for the security settings screen. loadServiceMsg checks
 * for a network, shows a wait dialog and posts with no parameters. Its anonymous listener
 * dismisses the dialog in both outcomes. On success it parses the body into a ServiceInfo with
 * fastjson and gives it to the view under REQUEST_LOAD_SERVICE_MSG; on failure it shows the error
 * as a toast.
 */
package com.sytarix.app.ui.presenter;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.sytarix.app.bean.ServiceInfo;
import com.sytarix.app.mvp.base.BasePresenter;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.utils.ToastUtils;

import java.util.HashMap;

/**
 * 安全设置：获取客服信息
 */
public class SafeSettingPresenter extends BasePresenter {
    public static final int REQUEST_LOAD_SERVICE_MSG = 1;

    public SafeSettingPresenter(Context context) {
        super(context);
        setHttpModel();
    }

    public void loadServiceMsg() {
        // Without a network this returns before the dialog is shown, so there is nothing to
        // dismiss.
        if(isNetworkUnavailable()) return;
        HashMap<String, String> map = new HashMap<String, String>();
        showWaitDialog();
        mHttpModel.post(REQUEST_LOAD_SERVICE_MSG, "https://api.medapp.example/api/basic/custservice", map, new HttpModel.OnHttpListener(){
            @Override
            public void onSuccess(int action, Object returnObj) {
                dismissDialog();
                String str = (String) returnObj;
                ServiceInfo serviceInfo = JSON.parseObject(str,ServiceInfo.class);
                mViewRef.get().result(REQUEST_LOAD_SERVICE_MSG, serviceInfo);

            }

            @Override
            public void onFailure(int action,String info){
                dismissDialog();
                ToastUtils.showToast(mContext,info);

            }
        });

    }
}
