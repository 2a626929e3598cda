/*
 * Sets up the chat SDK for this app. initTUIKIT starts it with the application instance,
 * GenerateTestUserSig.SDKAPPID and a default config. init registers two custom message kinds, each
 * mapping a business-ID string to a bean class that holds the payload and a view holder that draws
 * it.
 */
package com.sytarix.app.im.signature;

import com.sytarix.app.application.LocalApplication;
import com.sytarix.app.im.utils.TUIUtils;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageLinkMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomImageLinkMessageHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.CustomTipMessageHolder;

/**
 * 腾讯 IM / TUIKit 初始化（登录前调用）
 */
public class TUITKHelper {

    public static void initTUIKIT() {
        TUIUtils.init(LocalApplication.getInstance(), GenerateTestUserSig.SDKAPPID, new V2TIMSDKConfig(), null);
    }

    /**
     * 注册自定义消息：处方/问诊单卡片、提示消息
     */
    public static void init() {
        // The first string argument is the key a message carries to select its bean and holder.
        TUIChatService.addCustomMessageType("Custom_Elem_BusinessID", CustomImageLinkMessageBean.class, CustomImageLinkMessageHolder.class);
        TUIChatService.addCustomMessageType("Custom_Tip", CustomTipMessageBean.class, CustomTipMessageHolder.class);
    }
}
