// Stand-in for TUIKit's TUIConversation (not served; the IM service can't be reached): the logged-in user's
// conversation list (the IM stand-in's, latest first) with each one's name, last message and time; a tap opens
// the chat by name (TUIC2CChatActivity) through TUICore. Above it, as the app's modified kit has it, the doctor's
// pending appointments (AppointmentCountBean, from the app's backend), each opening its order list by name.
package com.tencent.qcloud.tuikit.tuiconversation.ui.page;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.sytarix.httpcore.impl.HttpModeImpl;
import com.sytarix.httpcore.impl.HttpModel;
import com.sytarix.httpcore.network.utils.JsonUtil;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuiconversation.bean.AppointmentCountBean;
import com.tencent.qcloud.tuikit.tuichat.R;
import com.tencent.qcloud.tuikit.tuichat.TUIChatService;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class TUIConversationFragment extends Fragment {

    private final List<V2TIMConversation> mConversations = new ArrayList<>();
    private RecyclerView mList;
    private TextView mEmpty;
    private TextView mVideo;
    private TextView mOutpatient;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(getContext());
        title.setText("消息");
        title.setGravity(android.view.Gravity.CENTER);
        title.setPadding(0, 36, 0, 36);
        root.addView(title);
        LinearLayout appointments = new LinearLayout(getContext());
        root.addView(appointments);
        mVideo = appointmentRow(appointments, R.id.appointment_video, "VideoListManageActivity");
        mOutpatient = appointmentRow(appointments, R.id.appointment_outpatient, "OutpatientListManageActivity");
        mEmpty = new TextView(getContext());
        mEmpty.setId(R.id.conversation_empty);
        mEmpty.setText("暂无会话");
        mEmpty.setGravity(android.view.Gravity.CENTER);
        root.addView(mEmpty);
        mList = new RecyclerView(getContext());
        mList.setId(R.id.conversation_list);
        mList.setLayoutManager(new LinearLayoutManager(getContext()));
        mList.setAdapter(new ConversationAdapter());
        root.addView(mList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        mConversations.clear();
        if (TUILogin.isUserLogined()) {
            // Reads the whole list in one synchronous call on each resume, unlike TUIKit, which
            // loads conversations from the IM SDK asynchronously, page by page, and updates them
            // through a conversation listener.
            mConversations.addAll(V2TIMConversation.getConversationList(TUILogin.getLoginUser()));
        }
        mEmpty.setVisibility(mConversations.isEmpty() ? View.VISIBLE : View.GONE);
        mList.getAdapter().notifyDataSetChanged();
        new HttpModeImpl(getContext()).get(0, "https://doc.medclinic.example/api/app/appointment/appointmentCount", null,
                new HttpModel.OnHttpListener() {
                    @Override
                    public void onSuccess(int type, Object result) {
                        AppointmentCountBean count = JsonUtil.toBean((String) result, AppointmentCountBean.class);
                        mVideo.setText("视频预约（" + count.videoCount + "）");
                        mOutpatient.setText("门诊预约（" + count.outpatientCount + "）");
                    }

                    @Override
                    public void onFailure(int type, String error) {
                    }
                });
    }

    private TextView appointmentRow(LinearLayout root, int id, String orderList) {
        TextView row = new TextView(getContext());
        row.setId(id);
        row.setPadding(36, 24, 36, 24);
        row.setOnClickListener(v -> TUICore.startActivity(orderList, null));
        root.addView(row, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return row;
    }

    private class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            LinearLayout row = new LinearLayout(parent.getContext());
            row.setOrientation(LinearLayout.VERTICAL);
            row.setPadding(36, 24, 36, 24);
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            for (int id : new int[]{R.id.conversation_name, R.id.conversation_last_message, R.id.conversation_time}) {
                TextView text = new TextView(parent.getContext());
                text.setId(id);
                row.addView(text);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            V2TIMConversation conversation = mConversations.get(position);
            View row = holder.itemView;
            ((TextView) row.findViewById(R.id.conversation_name)).setText(conversation.getShowName());
            ((TextView) row.findViewById(R.id.conversation_last_message))
                    .setText(TUIChatService.createMessageBean(conversation.getLastMessage()).getExtra());
            ((TextView) row.findViewById(R.id.conversation_time)).setText(new SimpleDateFormat("MM-dd HH:mm", Locale.CHINA)
                    .format(new Date(conversation.getLastMessage().getTimestamp() * 1000)));
            row.setOnClickListener(v -> {
                Bundle bundle = new Bundle();
                bundle.putString("chatId", conversation.getUserID());
                bundle.putString("chatName", conversation.getShowName());
                bundle.putInt("chatType", conversation.getType());
                // Each row opens TUIC2CChatActivity and passes the conversation's type in
                // chatType, unlike TUIKit, which opens its group chat page for group
                // conversations.
                TUICore.startActivity("TUIC2CChatActivity", bundle);
            });
        }

        @Override
        public int getItemCount() {
            return mConversations.size();
        }
    }
}
