/*
 * A flat category entry for Gson, with an id, name, parentId, sort order, url, a deleted flag and
 * a checked flag.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductCategoryBean implements Serializable {

    /**
     * id :
     * name :
     * parentId :
     * orderNum : 0
     * deleted : false
     * url :
     * checked : false
     */

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("orderNum")
    public int orderNum;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("url")
    public String url;
    @SerializedName("checked")
    public boolean checked;

}
