package com.sytarix.app.im.bean;

/**
 * What an offline-push launch carries: a chat to open (see TUIUtils.startChat) or a call to take up
 * (action 2: TUIUtils.startCall with the call data in content).
 */
public class OfflineMessageBean {
    public static final int REDIRECT_ACTION_CHAT = 1;
    public static final int REDIRECT_ACTION_CALL = 2;

    public int action = REDIRECT_ACTION_CHAT;
    public int chatType;
    public String sender;
    public String nickname;
    public String content;
}
