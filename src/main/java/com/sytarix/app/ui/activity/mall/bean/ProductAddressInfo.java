/*
 * Holds one saved address as Gson reads it. It uses the same keys as AddAddressBean, so either
 * class can map the same JSON object.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductAddressInfo implements Serializable {


    /**
     * id :
     * userId :
     * name :
     * phone :
     * defaultAddr : false
     * province :
     * provinceCode :
     * city :
     * cityCode :
     * area :
     * areaCode :
     * detail :
     * deleted : false
     */

    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("defaultAddr")
    public boolean defaultAddr;
    @SerializedName("province")
    public String province;
    @SerializedName("provinceCode")
    public String provinceCode;
    @SerializedName("city")
    public String city;
    @SerializedName("cityCode")
    public String cityCode;
    @SerializedName("area")
    public String area;
    @SerializedName("areaCode")
    public String areaCode;
    @SerializedName("detail")
    public String detail;
    @SerializedName("deleted")
    public boolean deleted;

}
