// Stand-in for the Tencent IM SDK (needs native libraries and Tencent's servers): a message with a custom
// payload, sent by the logged-in user or not.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    private final V2TIMCustomElem customElem;
    private final boolean self;

    public V2TIMMessage(V2TIMCustomElem customElem, boolean self) {
        this.customElem = customElem;
        this.self = self;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public boolean isSelf() {
        return self;
    }
}
