/*
 * Message bean for a custom element whose payload is a JSON object with text, link, type, keyid
 * and title. onProcessMessage decodes it into public fields that the image-link view holder reads,
 * and the text doubles as the display string and the extra.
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

public class CustomImageLinkMessageBean extends TUIMessageBean {

    public String businessID = "Custom_Elem_BusinessID";
    //图文值，example：【问诊单】****，
    public String text;
    //跳转链接
    public String link;

    public String type;

    public String keyid;

    public String title;
    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        // These defaults stand only if parsing fails: bad JSON leaves text as the
        // unsupported-message string and the other fields empty, while a parsed map without a key
        // sets that field to null.
        text = TUIChatService.getAppContext().getString(R.string.no_support_msg);
        link = "";
        type="";
        keyid ="";
        title="";
        byte[] data = v2TIMMessage.getCustomElem().getData();
        String str = new String(data);
        try {
            Gson gson = new Gson();
            HashMap map = gson.fromJson(str, HashMap.class);
            if(map != null){
                text =  (String)map.get("text");
                link =  (String)map.get("link");
                type =  (String)map.get("type");
                keyid =  (String)map.get("keyid");
                title =  (String)map.get("title");
            }

        } catch (JsonSyntaxException e) {
        }
        // Reached on both the parsed and the fallback paths, so extra matches text in either case.
        setExtra(text);
    }

    @Override
    public Class<? extends TUIReplyQuoteBean> getReplyQuoteBeanClass() {
        return CustomLinkReplyQuoteBean.class;
    }
}
