/*
 * Packs a user id, one boolean status and a list of product ids, so a single status value travels
 * with every listed id.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ChangeProductStatus implements Serializable {

    /**
     * userId :
     * status : false
     * productIds : []
     */

    @SerializedName("userId")
    public String userId;
    @SerializedName("status")
    public boolean status;
    @SerializedName("productIds")
    public List<String> productIds;

}
