/*
 * Carries one delivery address that Gson writes as JSON, each field under the key in its
 * annotation, and that Java serialization can pass whole. Province, city and area each pair a
 * display name with a separate code field.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AddAddressBean implements Serializable {


    /**
     * area : 区address信息
     * areaCode :
     * city : 市address信息
     * cityCode :
     * defaultAddr : false
     * deleted : false
     * detail :
     * id :
     * name :
     * phone :
     * province : 省address信息
     * provinceCode :
     * userId :
     */

    @SerializedName("area")
    public String area;
    @SerializedName("areaCode")
    public String areaCode;
    @SerializedName("city")
    public String city;
    @SerializedName("cityCode")
    public String cityCode;
    @SerializedName("defaultAddr")
    public boolean defaultAddr;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("detail")
    public String detail;
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("province")
    public String province;
    @SerializedName("provinceCode")
    public String provinceCode;
    @SerializedName("userId")
    public String userId;

}
