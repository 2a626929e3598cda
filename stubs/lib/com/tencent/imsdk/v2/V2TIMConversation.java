// Stand-in for the Tencent IM SDK (needs native libraries and Tencent's servers): conversation types, and the
// IM service's conversations and messages, kept in memory for the run per logged-in user. Each user's list
// starts with the seed: 王芳 (PAT0001) asked a question and was sent a prescription card ("Chf", RX0001) and a
// tip; 张伟 (PAT0002) asked a question and sent back a filled inquiry form ("Wzd", INQ0002).
package com.tencent.imsdk.v2;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;

    private static final Map<String, List<V2TIMConversation>> sConversations = new HashMap<>();

    private final List<V2TIMConversation> owner;
    private final String userID;
    private final int type;
    private String showName;
    private final List<V2TIMMessage> messages = new ArrayList<>();

    private V2TIMConversation(List<V2TIMConversation> owner, String userID, String showName, int type) {
        this.owner = owner;
        this.userID = userID;
        this.showName = TextUtils.isEmpty(showName) ? userID : showName;
        this.type = type;
    }

    /** The user's conversations that hold messages, the latest first. */
    public static List<V2TIMConversation> getConversationList(String loginUser) {
        List<V2TIMConversation> list = new ArrayList<>();
        for (V2TIMConversation c : of(loginUser)) {
            if (!c.messages.isEmpty()) {
                list.add(c);
            }
        }
        return list;
    }

    /** The user's conversation with userID; a new, empty one when there is none. A given name replaces the old one. */
    public static V2TIMConversation get(String loginUser, String userID, String showName, int type) {
        List<V2TIMConversation> list = of(loginUser);
        for (V2TIMConversation c : list) {
            if (c.userID.equals(userID)) {
                if (!TextUtils.isEmpty(showName)) {
                    c.showName = showName;
                }
                return c;
            }
        }
        V2TIMConversation c = new V2TIMConversation(list, userID, showName, type);
        list.add(c);
        return c;
    }

    private static synchronized List<V2TIMConversation> of(String loginUser) {
        List<V2TIMConversation> list = sConversations.get(loginUser);
        if (list == null) {
            list = new ArrayList<>();
            sConversations.put(loginUser, list);
            V2TIMConversation zhang = get(loginUser, "PAT0002", "张伟", V2TIM_C2C);
            zhang.sendMessage(new V2TIMMessage("医生您好，问诊单我填好了", false));
            zhang.sendMessage(card(false, "Wzd", "INQ0002", "【问诊单】初诊问诊单", "张伟已填写问诊单"));
            V2TIMConversation wang = get(loginUser, "PAT0001", "王芳", V2TIM_C2C);
            wang.sendMessage(new V2TIMMessage("医生，这几天睡得好些了，药还要接着吃吗？", false));
            wang.sendMessage(card(true, "Chf", "RX0001", "【处方】王芳", "气血两虚 · 7剂"));
            wang.sendMessage(custom(true, "Custom_Tip", mapOf("text", "处方已发送给患者")));
        }
        return list;
    }

    /** A custom message: the fields as a JSON payload with the businessID. */
    public static V2TIMMessage custom(boolean self, String businessID, Map<String, String> fields) {
        Map<String, String> payload = new LinkedHashMap<>();
        payload.put("businessID", businessID);
        payload.putAll(fields);
        return new V2TIMMessage(new V2TIMCustomElem(new Gson().toJson(payload).getBytes(StandardCharsets.UTF_8)), self);
    }

    private static V2TIMMessage card(boolean self, String type, String keyid, String title, String text) {
        return custom(self, "Custom_Elem_BusinessID", mapOf("type", type, "keyid", keyid, "title", title, "text", text, "link", ""));
    }

    private static Map<String, String> mapOf(String... keysAndValues) {
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put(keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    /** Adds the message; the conversation moves to the top of its user's list. */
    public void sendMessage(V2TIMMessage message) {
        messages.add(message);
        owner.remove(this);
        owner.add(0, this);
    }

    public List<V2TIMMessage> getMessages() {
        return messages;
    }

    public V2TIMMessage getLastMessage() {
        return messages.isEmpty() ? null : messages.get(messages.size() - 1);
    }

    public String getUserID() {
        return userID;
    }

    public String getShowName() {
        return showName;
    }

    public int getType() {
        return type;
    }
}
