// Stand-in for TUIKit's TUIChat (not served): the chat module's application context, and the table of the
// app's custom message types (businessID -> message bean and view holder) that the chat screens render.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import java.util.HashMap;
import java.util.Map;

public class TUIChatService {

    private static final Map<String, Class<? extends TUIMessageBean>> sBeans = new HashMap<>();
    private static final Map<String, Class<? extends MessageContentHolder>> sHolders = new HashMap<>();

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    public static void addCustomMessageType(String businessId, Class<? extends TUIMessageBean> bean,
                                            Class<? extends MessageContentHolder> holder) {
        sBeans.put(businessId, bean);
        sHolders.put(businessId, holder);
    }
}
