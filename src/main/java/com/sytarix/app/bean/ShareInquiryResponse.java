/*
 * Maps a share response from JSON through Gson, with each key pinned by SerializedName. Unlike
 * ShareInquiryBean, shareParams here is a nested object rather than a String, and shareType
 * defaults to 0 when the key is absent.
 */
package com.sytarix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ShareInquiryResponse implements Serializable {

    @SerializedName("portrait")
    public String portrait;
    @SerializedName("shareDesc")
    public String shareDesc;
    @SerializedName("shareId")
    public String shareId;
    @SerializedName("shareLinks")
    public String shareLinks;
    @SerializedName("sharePkey")
    public String sharePkey;
    @SerializedName("shareParams")
    public ShareParamsBean shareParams;
    @SerializedName("shareTimestamp")
    public String shareTimestamp;
    @SerializedName("shareTitle")
    public String shareTitle;
    @SerializedName("shareType")
    public int shareType;


    /**
     * This nested class declares no fields, so Gson fills none of the keys inside a shareParams
     * object. Any such object turns into an empty instance, and the value is null only when the
     * key is missing or null.
     */
    public static class ShareParamsBean implements Serializable {
    }
}
