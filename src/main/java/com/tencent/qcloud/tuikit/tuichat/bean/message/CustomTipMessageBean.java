/*
 * Message bean for a custom tip element: the payload's JSON text field becomes both the display
 * string and the extra, and the tip view holder renders it as HTML.
 */
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.CustomLinkReplyQuoteBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.reply.TUIReplyQuoteBean;

import java.util.HashMap;

public class CustomTipMessageBean extends TUIMessageBean {
    public String businessID = "Custom_Tip";
    //图文值，example：【问诊单】****，
    public String text;
    @Override
    public String onGetDisplayString() {
        return text;
    }


    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // If the payload isn't valid JSON, text stays the unsupported-message string; a parsed
        // object lacking text sets it to null.
        text = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String str = new String(data);
        try {
            Gson gson = new Gson();
            HashMap map = gson.fromJson(str, HashMap.class);
            if(map != null){
                text =  (String)map.get("text");
            }

        } catch (JsonSyntaxException e) {
        }
        setExtra(text);
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        // Quoting a tip reuses the link quote bean class.
        return CustomLinkReplyQuoteBean.class;
    }

}
