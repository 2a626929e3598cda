// Stand-in for TUIKit's TUIChat (not served; the IM service can't be reached): the one-to-one chat screen the
// app opens by name (extras chatId, chatName, chatType). It lists the conversation's messages, custom ones
// through the holders the app registered (TUIChatService), and sends what the doctor types. The input's extras:
// a quick-reply phrase (CommonWordsActivity, result 726 "words") goes into the input; an inquiry form picked
// for the patient (ConsultationListActivity with contact_pk, result 114 link/text/title/keyid) is sent as a
// "Wzd" card; a video or voice call goes to TUICallingService; "患者信息" opens PatientInfoActivity (chatId).
package com.tencent.qcloud.tuikit.tuichat.ui.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.component.activities.BaseLightActivity;
import com.tencent.qcloud.tuicore.util.ToastUtil;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore.ChatResponse;
import com.tencent.qcloud.tuikit.tuichat.ui.view.message.viewholder.MessageContentHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps messages only in the in-process V2TIMConversation list of the logged-in user. Sending
 * appends a message there and redraws the list, and no message is sent to or received from the IM
 * service, unlike TUIKit's chat screen, which sends and receives through the IM SDK.
 */
public class TUIC2CChatActivity extends BaseLightActivity {

    private static final int REQUEST_WORDS = 1;
    private static final int REQUEST_FORM = 2;

    private V2TIMConversation mConversation;
    private final List<TUIMessageBean> mBeans = new ArrayList<>();
    private final List<Class<? extends MessageContentHolder>> mHolderTypes = new ArrayList<>();
    private RecyclerView mMessageList;
    private EditText mInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!TUILogin.isUserLogined()) {
            ToastUtil.toastLongMessage("IM没有登录，暂不能进行会话");
            finish();
            return;
        }
        String chatId = getIntent().getStringExtra("chatId");
        mConversation = V2TIMConversation.get(TUILogin.getLoginUser(), chatId, getIntent().getStringExtra("chatName"),
                getIntent().getIntExtra("chatType", V2TIMConversation.V2TIM_C2C));

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout titleRow = row(root);
        TextView title = text(titleRow, R.id.chat_title, mConversation.getShowName());
        title.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        text(titleRow, R.id.chat_info, "患者信息").setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("chatId", chatId);
            TUICore.startActivity(this, "PatientInfoActivity", bundle, -1);
        });

        mMessageList = new RecyclerView(this);
        mMessageList.setId(R.id.chat_message_list);
        mMessageList.setLayoutManager(new LinearLayoutManager(this));
        mMessageList.setAdapter(new MessageAdapter());
        root.addView(mMessageList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        LinearLayout tools = row(root);
        button(tools, R.id.chat_words, "常用语").setOnClickListener(v ->
                TUICore.startActivity(this, "CommonWordsActivity", null, REQUEST_WORDS));
        button(tools, R.id.chat_form, "问诊单").setOnClickListener(v -> {
            Bundle bundle = new Bundle();
            bundle.putString("contact_pk", chatId);
            TUICore.startActivity(this, "ConsultationListActivity", bundle, REQUEST_FORM);
        });
        button(tools, R.id.chat_video, "视频通话").setOnClickListener(v -> call("video"));
        button(tools, R.id.chat_audio, "语音通话").setOnClickListener(v -> call("audio"));

        LinearLayout inputRow = row(root);
        mInput = new EditText(this);
        mInput.setId(R.id.chat_input);
        mInput.setHint("输入消息");
        inputRow.addView(mInput, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        button(inputRow, R.id.chat_send, "发送").setOnClickListener(v -> {
            String text = mInput.getText().toString().trim();
            if (!TextUtils.isEmpty(text)) {
                send(new V2TIMMessage(text, true));
                mInput.setText("");
            }
        });
        setContentView(root);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_WORDS && resultCode == 726 && data != null) {
            mInput.append(data.getStringExtra("words"));
        } else if (requestCode == REQUEST_FORM && resultCode == 114 && data != null) {
            ChatResponse response = new ChatResponse();
            response.text = data.getStringExtra("text");
            response.title = data.getStringExtra("title");
            response.link = data.getStringExtra("link");
            response.keyid = data.getStringExtra("keyid");
            Map<String, String> card = new LinkedHashMap<>();
            card.put("type", "Wzd");
            card.put("keyid", response.keyid);
            card.put("title", response.title);
            card.put("text", response.text);
            card.put("link", response.link);
            send(V2TIMConversation.custom(true, "Custom_Elem_BusinessID", card));
        }
    }

    private void call(String callType) {
        Map<String, Object> param = new HashMap<>();
        param.put("sender", mConversation.getUserID());
        param.put("call_model_data", "{\"callType\":\"" + callType + "\"}");
        TUICore.callService("TUICallingService", "startCall", param);
    }

    private void send(V2TIMMessage message) {
        mConversation.sendMessage(message);
        refresh();
    }

    private void refresh() {
        mBeans.clear();
        for (V2TIMMessage message : mConversation.getMessages()) {
            mBeans.add(TUIChatService.createMessageBean(message));
        }
        mMessageList.getAdapter().notifyDataSetChanged();
        mMessageList.scrollToPosition(mBeans.size() - 1);
    }

    private LinearLayout row(LinearLayout parent) {
        LinearLayout row = new LinearLayout(this);
        row.setGravity(Gravity.CENTER_VERTICAL);
        parent.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return row;
    }

    private TextView text(LinearLayout parent, int id, String text) {
        TextView view = new TextView(this);
        view.setId(id);
        view.setText(text);
        view.setPadding(24, 24, 24, 24);
        parent.addView(view);
        return view;
    }

    private Button button(LinearLayout parent, int id, String text) {
        Button view = new Button(this);
        view.setId(id);
        view.setText(text);
        parent.addView(view);
        return view;
    }

    /** One row per message: the holder the message's bean asks for, on the right for the doctor's own. */
    private class MessageAdapter extends RecyclerView.Adapter<MessageContentHolder> {

        @Override
        public int getItemViewType(int position) {
            Class<? extends MessageContentHolder> type = TUIChatService.getHolderClass(mBeans.get(position));
            if (!mHolderTypes.contains(type)) {
                mHolderTypes.add(type);
            }
            return mHolderTypes.indexOf(type);
        }

        @NonNull
        @Override
        public MessageContentHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout itemView = new LinearLayout(parent.getContext());
            itemView.setOrientation(LinearLayout.VERTICAL);
            itemView.setPadding(24, 12, 24, 12);
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            try {
                MessageContentHolder holder = mHolderTypes.get(viewType).getConstructor(View.class).newInstance(itemView);
                holder.msgContentFrame.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                return holder;
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull MessageContentHolder holder, int position) {
            TUIMessageBean bean = mBeans.get(position);
            ((LinearLayout) holder.itemView).setGravity(bean.isSelf() ? Gravity.END : Gravity.START);
            holder.msgContentFrame.setBackgroundColor(bean.isSelf() ? 0xFFD8F0FF : 0xFFF0F0F0);
            holder.layoutVariableViews(bean, position);
        }

        @Override
        public int getItemCount() {
            return mBeans.size();
        }
    }
}
