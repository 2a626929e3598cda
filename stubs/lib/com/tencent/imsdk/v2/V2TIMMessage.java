// Stand-in for the Tencent IM SDK (needs native libraries and Tencent's servers): a message of a conversation,
// a text or a custom payload, sent by the logged-in user or not, with its time (seconds).
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final String text;
    private final V2TIMCustomElem customElem;
    private final boolean self;
    private final long timestamp = System.currentTimeMillis() / 1000;

    public V2TIMMessage(String text, boolean self) {
        this.text = text;
        this.customElem = null;
        this.self = self;
    }

    public V2TIMMessage(V2TIMCustomElem customElem, boolean self) {
        this.text = null;
        this.customElem = customElem;
        this.self = self;
    }

    /** The text of a text message (null for a custom one). */
    public String getText() {
        return text;
    }

    /** The payload of a custom message (null for a text one). */
    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public boolean isSelf() {
        return self;
    }

    public long getTimestamp() {
        return timestamp;
    }
}
