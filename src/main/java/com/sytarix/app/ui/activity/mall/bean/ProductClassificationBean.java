/*
 * One classification entry for Gson: an id, name, url, sort order, a deleted flag and a checked
 * flag. Unlike ProductCategoryBean, it has no parentId.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductClassificationBean implements Serializable {

    /**
     * id :
     * name :
     * url :
     * orderNum : 0
     * deleted : false
     * checked : false
     */

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("url")
    public String url;
    @SerializedName("orderNum")
    public int orderNum;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("checked")
    public boolean checked;

}
