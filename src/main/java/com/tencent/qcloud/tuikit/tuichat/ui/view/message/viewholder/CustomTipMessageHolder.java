/*
 * Renders a custom tip as a single HTML-formatted text line. The read receipt and status icon are
 * hidden, and the shared properties' tip bubble, colour and size override the layout only when
 * they are set. The content frame is made neither clickable nor long-clickable.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomTipMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class CustomTipMessageHolder extends MessageContentHolder{

    public static final String TAG = "CustomTipMessageHolder";
    public CustomTipMessageHolder(View itemView) {
        super(itemView);
    }
    @Override
    public int getVariableLayout() {
        return R.layout.test_custom_tip_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TextView tvBusiness = (TextView) itemView.findViewById(R.id.chat_tips_tv);
        isReadText.setVisibility(View.GONE);
        statusImage.setVisibility(View.GONE);

        // Null and zero mean not configured, so the layout's own style stays.
        if (properties.getTipsMessageBubble() != null) {
            tvBusiness.setBackground(properties.getTipsMessageBubble());
        }
        if (properties.getTipsMessageFontColor() != 0) {
            tvBusiness.setTextColor(properties.getTipsMessageFontColor());
        }
        if (properties.getTipsMessageFontSize() != 0) {
            tvBusiness.setTextSize((float) properties.getTipsMessageFontSize());
        }
        if(msg instanceof CustomTipMessageBean){
            // The text is parsed as HTML, so tags in it are rendered rather than shown as text.
            tvBusiness.setText(Html.fromHtml(((CustomTipMessageBean)msg).text));
        }
        msgContentFrame.setClickable(false);
        msgContentFrame.setLongClickable(false);
    }



}
