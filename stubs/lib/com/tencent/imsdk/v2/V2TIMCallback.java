// Stand-in for the Tencent IM SDK (needs native libraries and Tencent's servers): result of an IM call.
package com.tencent.imsdk.v2;

public interface V2TIMCallback {
    void onSuccess();

    void onError(int code, String desc);
}
