/*
 * One banner item decoded by Gson: a type code, name, url, jumpId target, sort order and deleted
 * flag.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductBannerBean implements Serializable {

    /**
     * id :
     * type : 0
     * name :
     * url :
     * jumpId :
     * orderNum : 0
     * deleted : false
     */

    @SerializedName("id")
    public String id;
    @SerializedName("type")
    public int type;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("jumpId")
    public String jumpId;
    @SerializedName("orderNum")
    public int orderNum;
    @SerializedName("deleted")
    public boolean deleted;
    /**
     * createTime has no annotation, so its JSON key comes from Gson's naming policy, which by
     * default is the field name.
     */
    public String createTime;

}
