// Stand-in for the Tencent IM SDK (needs native libraries and Tencent's servers): SDK settings (none used here).
package com.tencent.imsdk.v2;

public class V2TIMSDKConfig {
}
