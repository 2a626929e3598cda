/*
 * A product review as Gson reads it: the rating, text, image data, author name and image, the
 * reviewed product's title and images, and status flags. It is also the type of
 * ProductDetailBean's comment field, so the same class decodes a review embedded in product
 * details.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductCommendBean implements Serializable {

    /**
     * id :
     * productId :
     * skuId :
     * orderId :
     * userId :
     * starCount : 0
     * content :
     * images :
     * choiceness : false
     * createBy : null
     * createTime :
     * updateBy : null
     * updateTime :
     * userName :
     * userImage :
     * commentImages : []
     * skuImage :
     * mainImage :
     * title :
     * subTitle :
     * deleted : false
     * showStatus : false
     * imageComment : false
     * imageUrls :
     */

    @SerializedName("id")
    public String id;
    @SerializedName("productId")
    public String productId;
    @SerializedName("skuId")
    public String skuId;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("userId")
    public String userId;
    @SerializedName("starCount")
    public int starCount;
    @SerializedName("content")
    public String content;
    @SerializedName("images")
    public String images;
    @SerializedName("choiceness")
    public boolean choiceness;
    @SerializedName("createBy")
    public Object createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("updateBy")
    public Object updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("userName")
    public String userName;
    @SerializedName("userImage")
    public String userImage;
    @SerializedName("skuImage")
    public String skuImage;
    @SerializedName("mainImage")
    public String mainImage;
    @SerializedName("title")
    public String title;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("showStatus")
    public boolean showStatus;
    @SerializedName("imageComment")
    public boolean imageComment;
    @SerializedName("imageUrls")
    public String imageUrls;
    @SerializedName("commentImages")
    public List<String> commentImages;
}
