// Stand-in for the Tencent IM SDK (needs native libraries and Tencent's servers): conversation types.
package com.tencent.imsdk.v2;

public class V2TIMConversation {
    public static final int V2TIM_C2C = 1;
    public static final int V2TIM_GROUP = 2;
}
