// Stand-in for TUIKit's TUIChat (not served): the chat module's application context, and the table of the
// app's custom message types (businessID -> message bean and view holder) by which the chat screens render a
// custom message: the payload's "businessID" picks the bean, the bean's class its holder. Text messages, and
// custom ones of an unknown businessID, are shown as text.
package com.tencent.qcloud.tuikit.tuichat;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.TextMessageHolder;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class TUIChatService {

    private static final Map<String, Class<? extends TUIMessageBean>> sBeans = new HashMap<>();
    private static final Map<Class<? extends TUIMessageBean>, Class<? extends MessageContentHolder>> sHolders = new HashMap<>();

    public static Context getAppContext() {
        return TUILogin.getAppContext();
    }

    public static void addCustomMessageType(String businessId, Class<? extends TUIMessageBean> bean,
                                            Class<? extends MessageContentHolder> holder) {
        sBeans.put(businessId, bean);
        sHolders.put(bean, holder);
    }

    /** The message as the chat shows it: a bean of its registered custom type, else a text bean. */
    public static TUIMessageBean createMessageBean(V2TIMMessage message) {
        Class<? extends TUIMessageBean> cls = message.getCustomElem() == null ? null : sBeans.get(businessId(message));
        TUIMessageBean bean;
        try {
            bean = cls == null ? new TextMessageBean() : cls.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        bean.setCommonAttribute(message);
        return bean;
    }

    public static Class<? extends MessageContentHolder> getHolderClass(TUIMessageBean bean) {
        Class<? extends MessageContentHolder> holder = sHolders.get(bean.getClass());
        return holder == null ? TextMessageHolder.class : holder;
    }

    private static String businessId(V2TIMMessage message) {
        try {
            Map<?, ?> payload = new Gson().fromJson(new String(message.getCustomElem().getData(), StandardCharsets.UTF_8), Map.class);
            return payload == null ? null : (String) payload.get("businessID");
        } catch (JsonSyntaxException | ClassCastException e) {
            return null;
        }
    }
}
