// Stand-in for TUIKit's TUIChat (not served): a text message; a custom message of no registered type shows
// the kit's "unsupported message" text.
package com.tencent.qcloud.tuikit.tuichat.bean.message;

import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

public class TextMessageBean extends TUIMessageBean {
    private String text;

    @Override
    public String onGetDisplayString() {
        return text;
    }

    @Override
    public void onProcessMessage(V2TIMMessage v2TIMMessage) {
        text = v2TIMMessage.getText() != null ? v2TIMMessage.getText()
                : TUIChatService.getAppContext().getString(R.string.no_support_msg);
        setExtra(text);
    }
}
