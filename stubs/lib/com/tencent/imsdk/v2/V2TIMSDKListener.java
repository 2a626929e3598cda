// Stand-in for the Tencent IM SDK (needs native libraries and Tencent's servers): connection events
// (no connection exists here, so none are sent).
package com.tencent.imsdk.v2;

public abstract class V2TIMSDKListener {
}
