/*
 * A single review to submit. It holds the product, SKU and order the review belongs to, the
 * rating, text, images, author fields and two flags, and Gson writes it under the annotated keys.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductCommendBeforeBean implements Serializable {

    /**
     * productId :
     * skuId :
     * orderId :
     * starCount : 0
     * content :
     * images :
     * userName :
     * userImage :
     * showStatus : false
     * imageComment : false
     */

    @SerializedName("productId")
    public String productId;
    @SerializedName("skuId")
    public String skuId;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("starCount")
    public float starCount;
    @SerializedName("content")
    public String content;
    @SerializedName("images")
    public String images;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userImage")
    public String userImage;
    @SerializedName("showStatus")
    public boolean showStatus;
    @SerializedName("imageComment")
    public boolean imageComment;
    @SerializedName("userId")
    public String userId;
}
