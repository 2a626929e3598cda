/*
 * Decodes a two-level category tree. Each top node carries an id, name, sort order and url, plus a
 * children list of ChildrenBean; below that level the children are untyped.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class CategoryTreeBean implements Serializable {

    /**
     * children : [{"children":[],"id":"","name":"","orderNum":0,"parentId":"","url":""}]
     * id :
     * name :
     * orderNum : 0
     * parentId :
     * url :
     */

    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("orderNum")
    public int orderNum;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("url")
    public String url;
    @SerializedName("children")
    public List<ChildrenBean> children;
    @SerializedName("checked")
    public boolean checked = false;
    /**
     * ChildrenBean has no checked field, so in this class selection can be held on top-level nodes
     * alone.
     */
    public static class ChildrenBean implements Serializable{
        /**
         * children : []
         * id :
         * name :
         * orderNum : 0
         * parentId :
         * url :
         */

        @SerializedName("id")
        public String id;
        @SerializedName("name")
        public String name;
        @SerializedName("orderNum")
        public int orderNum;
        @SerializedName("parentId")
        public String parentId;
        @SerializedName("url")
        public String url;
        @SerializedName("children")
        public List<?> children;
    }
}
