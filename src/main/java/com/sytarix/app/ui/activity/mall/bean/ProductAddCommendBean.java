/*
 * Wraps the reviews submitted for one order. orderId sits at the top, and comments is a list in
 * which each CommentsBean carries the product, SKU, star count, text, images and author fields.
 * Gson writes all of these under the annotated keys.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductAddCommendBean implements Serializable {


    /**
     * comments : [{"choiceness":false,"content":"","createBy":"","createTime":"","deleted":false,"id":"","imageComment":false,"images":"","orderId":"","productId":"","showStatus":false,"skuId":"","starCount":0,"updateBy":"","updateTime":"","userId":"","userImage":"","userName":""}]
     * orderId :
     */

    @SerializedName("orderId")
    public String orderId;
    @SerializedName("comments")
    public List<CommentsBean> comments;

    /**
     * All fields are public and mutable, with no constructor logic, so a caller fills in only what
     * it needs and Gson's default settings drop the null ones from the output.
     */
    public static class CommentsBean implements Serializable {
        /**
         * choiceness : false
         * content :
         * createBy :
         * createTime :
         * deleted : false
         * id :
         * imageComment : false
         * images :
         * orderId :
         * productId :
         * showStatus : false
         * skuId :
         * starCount : 0
         * updateBy :
         * updateTime :
         * userId :
         * userImage :
         * userName :
         */

        @SerializedName("choiceness")
        public boolean choiceness;
        @SerializedName("content")
        public String content;
        @SerializedName("createBy")
        public String createBy;
        @SerializedName("createTime")
        public String createTime;
        @SerializedName("deleted")
        public boolean deleted;
        @SerializedName("id")
        public String id;
        @SerializedName("imageComment")
        public boolean imageComment;
        @SerializedName("images")
        public String images;
        @SerializedName("orderId")
        public String orderId;
        @SerializedName("productId")
        public String productId;
        @SerializedName("showStatus")
        public boolean showStatus;
        @SerializedName("skuId")
        public String skuId;
        @SerializedName("starCount")
        public int starCount;
        @SerializedName("updateBy")
        public String updateBy;
        @SerializedName("updateTime")
        public String updateTime;
        @SerializedName("userId")
        public String userId;
        @SerializedName("userImage")
        public String userImage;
        @SerializedName("userName")
        public String userName;
    }
}
