/*
 * Full product details as Gson decodes them: catalogue text, an images list, a price range, sales
 * counts and flags. The variants come as a skus list of SkusBean, and a single embedded review is
 * typed as ProductCommendBean. The top-level price range and each SKU's salesPrice are separate
 * fields that nothing in this class ties together.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductDetailBean implements Serializable {

    /**
     * id :
     * categoryId :
     * code :
     * title :
     * spec :
     * subTitle :
     * detail :
     * salesUnit :
     * images : ["","","","","","","",""]
     * mainImage :
     * sales : 0
     * totalSales : 151
     * minPrice : 10
     * maxPrice : 20
     * multiSpec : true
     * imageUrls :
     * status : false
     * shareCount : 0
     * classificationId :
     * tags :
     * initialSales : 0
     * commentCount : 0
     * skus : [{"id":"","productId":"","idx":0,"ids":"","name":"","skuImage":"","marketPrice":100,"salesPrice":0,"costPrice":0,"skuCode":"","volume":0,"weight":0,"commission":0,"checked":false}]
     * deleted : false
     * comment : {"id":"","productId":"","skuId":"","orderId":"","userId":"","starCount":0,"content":"","images":"","choiceness":false,"createBy":null,"createTime":"","updateBy":null,"updateTime":"","userName":"","userImage":"","skuImage":"","mainImage":"","title":"","subTitle":"","deleted":false,"showStatus":false,"imageComment":false,"imageUrls":"","commentImages":["",""]}
     */

    @SerializedName("id")
    public String id;
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("code")
    public String code;
    @SerializedName("title")
    public String title;
    @SerializedName("spec")
    public String spec;
    @SerializedName("subTitle")
    public String subTitle;
    @SerializedName("detail")
    public String detail;
    @SerializedName("salesUnit")
    public String salesUnit;
    @SerializedName("mainImage")
    public String mainImage;
    @SerializedName("sales")
    public int sales;
    @SerializedName("totalSales")
    public int totalSales;
    @SerializedName("minPrice")
    public float minPrice;
    @SerializedName("maxPrice")
    public float maxPrice;
    @SerializedName("multiSpec")
    public boolean multiSpec;
    @SerializedName("imageUrls")
    public String imageUrls;
    @SerializedName("status")
    public boolean status;
    @SerializedName("shareCount")
    public int shareCount;
    @SerializedName("classificationId")
    public String classificationId;
    @SerializedName("tags")
    public String tags;
    @SerializedName("initialSales")
    public int initialSales;
    @SerializedName("commentCount")
    public int commentCount;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("comment")
    public ProductCommendBean comment;
    @SerializedName("images")
    public List<String> images;
    @SerializedName("skus")
    public List<SkusBean> skus;

    /**
     * One variant: its ids, index, name, image, three prices, code, volume and weight, commission
     * and flags.
     */
    public static class SkusBean implements Serializable {
        /**
         * id :
         * productId :
         * idx : 0
         * ids :
         * name :
         * skuImage :
         * marketPrice : 100
         * salesPrice : 0
         * costPrice : 0
         * skuCode :
         * volume : 0
         * weight : 0
         * commission : 0
         * checked : false
         */

        @SerializedName("id")
        public String id;
        @SerializedName("productId")
        public String productId;
        @SerializedName("idx")
        public int idx;
        @SerializedName("ids")
        public String ids;
        @SerializedName("name")
        public String name;
        @SerializedName("skuImage")
        public String skuImage;
        @SerializedName("marketPrice")
        public float marketPrice;
        @SerializedName("salesPrice")
        public float salesPrice;
        @SerializedName("costPrice")
        public float costPrice;
        @SerializedName("skuCode")
        public String skuCode;
        @SerializedName("volume")
        public int volume;
        @SerializedName("weight")
        public int weight;
        @SerializedName("commission")
        public int commission;
        @SerializedName("checked")
        public boolean checked;
        @SerializedName("deleted")
        public boolean deleted;
    }
}
