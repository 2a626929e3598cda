/*
 * One shopping-cart line as Gson decodes it: product and SKU ids, display text and images, unit
 * price, quantity, a selection flag, and two flags marking a removed SKU or product.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class MallShoppingCartBean implements Serializable {

    /**
     * id :
     * userId :
     * checked : false
     * productId :
     * skuId :
     * mainImage :
     * productSubTitle :
     * productTitle :
     * skuName :
     * salesPrice : 0
     * skuNum : 0
     */

    @SerializedName("id")
    public String id;
    @SerializedName("userId")
    public String userId;
    @SerializedName("checked")
    public boolean checked;
    @SerializedName("productId")
    public String productId;
    @SerializedName("skuId")
    public String skuId;
    @SerializedName("image")
    public String image;
    @SerializedName("productImageUrls")
    public String productImageUrls;
    @SerializedName("mainImage")
    public String mainImage;
    @SerializedName("productSubTitle")
    public String productSubTitle;
    @SerializedName("productTitle")
    public String productTitle;
    @SerializedName("skuName")
    public String skuName;
    @SerializedName("salesPrice")
    public float salesPrice;
    @SerializedName("skuNum")
    public int skuNum;
    @SerializedName("skuDeleted")
    public boolean skuDeleted;
    @SerializedName("productDeleted")
    public boolean productDeleted;
}
