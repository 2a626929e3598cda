/*
 * Holds app-payment parameters as strings that Gson reads from the lowercase keys in the
 * annotations, such as noncestr and prepayid.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WxPayInfo implements Serializable {

    /**
     * appid :
     * noncestr :
     * package : Sign=WXPay
     * partnerid :
     * prepayid :
     * signtype : MD5
     * timestamp :
     * sign :
     * partnerkey :
     */

    @SerializedName("appid")
    public String appid;
    @SerializedName("noncestr")
    public String noncestr;
    /**
     * package is a Java keyword and cannot name a field, so the value is stored in packagvalue and
     * the annotation maps it to the JSON key package.
     */
    @SerializedName("package")
    public String packagvalue;
    @SerializedName("partnerid")
    public String partnerid;
    @SerializedName("prepayid")
    public String prepayid;
    @SerializedName("signtype")
    public String signtype;
    @SerializedName("timestamp")
    public String timestamp;
    @SerializedName("sign")
    public String sign;
    @SerializedName("partnerkey")
    public String partnerkey;
}
