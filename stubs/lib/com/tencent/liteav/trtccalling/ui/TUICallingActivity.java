// Stand-in for TUICalling (TRTC audio/video calls need native libraries and Tencent's servers): the calling
// screen that TUICore's "TUICallingService" "startCall" opens with the other party ("sender") and the call
// data ("call_model_data", JSON; callType "audio" is a voice call, anything else video). No one can answer
// here, so the screen stays at "正在呼叫…" until hung up; hanging up records the call in the conversation.
package com.tencent.liteav.trtccalling.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuichat.R;

import java.util.Map;

public class TUICallingActivity extends AppCompatActivity {

    public static void startCall(Map<String, Object> param) {
        Context context = TUILogin.getAppContext();
        context.startActivity(new Intent(context, TUICallingActivity.class)
                .putExtra("sender", (String) param.get("sender"))
                .putExtra("call_model_data", (String) param.get("call_model_data"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        V2TIMConversation conversation = V2TIMConversation.get(TUILogin.getLoginUser(),
                getIntent().getStringExtra("sender"), null, V2TIMConversation.V2TIM_C2C);
        String callType = "视频通话";
        try {
            Map<?, ?> data = new Gson().fromJson(getIntent().getStringExtra("call_model_data"), Map.class);
            if (data != null && "audio".equals(data.get("callType"))) {
                callType = "语音通话";
            }
        } catch (JsonSyntaxException ignored) {
            // not call data of this stand-in: a video call
        }
        String record = "[" + callType + "] 已取消";

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView type = new TextView(this);
        type.setId(R.id.call_type);
        type.setText(callType);
        root.addView(type);
        TextView state = new TextView(this);
        state.setId(R.id.call_state);
        state.setText("正在呼叫 " + conversation.getShowName() + "…");
        root.addView(state);
        Button hangUp = new Button(this);
        hangUp.setId(R.id.call_hang_up);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(v -> {
            conversation.sendMessage(new V2TIMMessage(record, true));
            finish();
        });
        root.addView(hangUp);
        setContentView(root);
    }
}
