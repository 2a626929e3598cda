// Stand-in for TUIKit's TUIChat group chat screen (not served; the IM service can't be reached): the app opens it
// by name for a group conversation (TUIUtils.startChat with V2TIM_GROUP, e.g. from an offline push). The same plain
// chat as TUIC2CChatActivity, over the conversation of the chatType it is handed.
package com.tencent.qcloud.tuikit.tuichat.ui.page;

public class TUIGroupChatActivity extends TUIC2CChatActivity {
}
