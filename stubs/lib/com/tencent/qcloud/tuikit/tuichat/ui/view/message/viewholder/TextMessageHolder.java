// Stand-in for TUIKit's TUIChat (not served): a text message row.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class TextMessageHolder extends MessageContentHolder {

    public TextMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        // A platform list row here, unlike TUIKit's own message layout.
        return android.R.layout.simple_list_item_1;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        ((TextView) msgContentFrame.findViewById(android.R.id.text1)).setText(msg.onGetDisplayString());
    }
}
