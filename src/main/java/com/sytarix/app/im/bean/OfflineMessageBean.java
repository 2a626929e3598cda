package com.sytarix.app.im.bean;

/**
 * What an offline-push launch carries: the chat to open (see TUIUtils.startChat).
 */
public class OfflineMessageBean {
    public int chatType;
    public String sender;
    public String nickname;
}
