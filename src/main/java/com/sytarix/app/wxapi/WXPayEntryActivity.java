package com.sytarix.app.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's answer: WeChat opens this screen (<package>.wxapi.WXPayEntryActivity) with the
 * result, which goes on to the paying screen's receiver as the broadcast
 * com.sytarix.app.action_wx_pay_result with errCode (0 paid, -1 failed, -2 cancelled).
 * Declared exported in the manifest, since WeChat starts it.
 */
public class WXPayEntryActivity extends android.app.Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app id comes with each prepay answer; reading WeChat's reply doesn't need it.
        mApi = WXAPIFactory.createWXAPI(this, null, false);
        if (!mApi.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        mApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // The receivers are registered not exported: the broadcast names this app's package.
            sendBroadcast(new Intent("com.sytarix.app.action_wx_pay_result").setPackage(getPackageName())
                    .putExtra("errCode", resp.errCode));
        }
        finish();
    }
}
