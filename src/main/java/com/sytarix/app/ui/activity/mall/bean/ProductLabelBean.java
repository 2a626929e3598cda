/*
 * A label with a title, a numeric type, the objectId it points to and a deleted flag, mapped by
 * Gson to the annotated keys.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductLabelBean implements Serializable {

    /**
     * id :
     * title :
     * type : 0
     * objectId :
     * deleted : false
     */

    @SerializedName("id")
    public String id;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public int type;
    @SerializedName("objectId")
    public String objectId;
    @SerializedName("deleted")
    public boolean deleted;
}
