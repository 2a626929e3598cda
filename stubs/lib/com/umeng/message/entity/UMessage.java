// Stand-in for Umeng Push (needs native libraries and Umeng's servers): a push message read from its JSON
// ({"body": {"title", "text", "custom"}}, or those keys at the top level).
package com.umeng.message.entity;

import org.json.JSONObject;

public class UMessage {
    public String title;
    public String text;
    public String custom;

    public UMessage(JSONObject json) {
        JSONObject body = json.optJSONObject("body");
        if (body == null) {
            body = json;
        }
        title = body.optString("title");
        text = body.optString("text");
        custom = body.optString("custom");
    }
}
