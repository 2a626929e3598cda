// Stand-in for TUIKit's TUIChat (not served): a chat row holder; the subclass's variable layout is inflated
// into msgContentFrame, which is added with the read-receipt text and status icon to the item view.
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public abstract class MessageContentHolder extends RecyclerView.ViewHolder {

    public final FrameLayout msgContentFrame;
    public final TextView isReadText;
    public final ImageView statusImage;
    public final Properties properties = new Properties();

    public MessageContentHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        msgContentFrame = new FrameLayout(context);
        LayoutInflater.from(context).inflate(getVariableLayout(), msgContentFrame);
        isReadText = new TextView(context);
        statusImage = new ImageView(context);
        if (itemView instanceof ViewGroup) {
            ((ViewGroup) itemView).addView(msgContentFrame);
            ((ViewGroup) itemView).addView(statusImage);
            ((ViewGroup) itemView).addView(isReadText);
        }
    }

    public abstract int getVariableLayout();

    public abstract void layoutVariableViews(TUIMessageBean msg, int position);

    /** Chat style settings; none are configured here, so the layouts' own values stay (null / 0). */
    public static class Properties {
        public Drawable getTipsMessageBubble() {
            return null;
        }

        public int getTipsMessageFontColor() {
            return 0;
        }

        public int getTipsMessageFontSize() {
            return 0;
        }
    }
}
