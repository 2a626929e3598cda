/*
 * Renders a custom image-link card. layoutVariableViews copies the CustomImageLinkMessageBean
 * fields into locals, fills the title and text views, picks an icon from the type, and sets a
 * click listener on the content frame that opens a detail page through TUICore, keyed by keyid.
 * Any other message type leaves every field empty, so the card is blank and clicks do nothing.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.bean.message.CustomImageLinkMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;

public class CustomImageLinkMessageHolder extends MessageContentHolder {

    public static final String TAG = "CustomImageLinkMessageHolder";
    public CustomImageLinkMessageHolder(View itemView) {
        super(itemView);
    }

    @Override
    public int getVariableLayout() {
        return R.layout.custom_image_link_layout;
    }

    @Override
    public void layoutVariableViews(TUIMessageBean msg, int position) {
        TextView titleTextView = (TextView) itemView.findViewById(R.id.tv_custom_title);
        TextView contentTextView = (TextView) itemView.findViewById(R.id.tv_custom_text);
        ImageView typeImageView = (ImageView) itemView.findViewById(R.id.iv_custom_type);

        // Empty defaults keep the views and the click guard working when msg is not an image-link
        // bean.
        String text = "";
        String link = "";
        String type = "";
        String title = "";
        String keyid = "";

        if(msg instanceof CustomImageLinkMessageBean){
            text = ((CustomImageLinkMessageBean)msg).text;
            link = ((CustomImageLinkMessageBean)msg).link;
            type = ((CustomImageLinkMessageBean)msg).type;
            title = ((CustomImageLinkMessageBean)msg).title;
            keyid = ((CustomImageLinkMessageBean)msg).keyid;
        }

        titleTextView.setText(title);
        contentTextView.setText(text);

        // The icon check ignores case. An unknown type shows no image.
        typeImageView.setImageDrawable(null);
        if (!TextUtils.isEmpty(type) && "wzd".equals(type.toLowerCase())) {
            typeImageView.setImageResource(R.drawable.tim_wenzhendan);
        }

        if (!TextUtils.isEmpty(type) && "chf".equals(type.toLowerCase())) {
            typeImageView.setImageResource(R.drawable.tim_chufang);
        }
        msgContentFrame.setClickable(true);

        // Effectively final copies, so the anonymous listener can capture them.
        String finalType = type;
        String finalKeyid = keyid;
        msgContentFrame.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if(TextUtils.isEmpty(finalType) || TextUtils.isEmpty(finalKeyid)){
                    return;
                }
                //自己发送的问诊单不跳转，只提示查看患者填写后的问诊单
                if(msg.isSelf() && "Wzd".equals(finalType)){
                    ToastUtil.toastShortMessage(" 请点击患者填写后的问诊单");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("keyid", finalKeyid);
                // Only "Chf" and "Wzd" lead anywhere; any other non-empty type does nothing on
                // click.
                if("Chf".equals(finalType)){
                    TUICore.startActivity(this, "OrderDetailActivity", bundle,0);
                }
                if("Wzd".equals(finalType)){
                    TUICore.startActivity(this, "ConsultationDetailActivity", bundle,0);
                }
            }
        });
    }



}
