/*
 * One page of a product list as Gson decodes it. total, size, current and pages describe the
 * paging, and records holds this page's items as RecordsBean. Each record carries catalogue text,
 * a price range, sales counts and flags.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductBean implements Serializable {

    /**
     * total : 2
     * size : 10
     * current : 1
     * records : [{"id":"","categoryId":"","code":"","title":"","spec":"","subTitle":"","detail":"","salesUnit":"","images":[],"mainImage":"","sales":0,"totalSales":1000,"minPrice":0,"maxPrice":0,"multiSpec":false,"imageUrls":"","status":false,"shareCount":0,"classificationId":"","tags":"","initialSales":1,"commentCount":0,"offOffTime":"","checked":false}]
     * pages : 1
     */

    @SerializedName("total")
    public int total;
    @SerializedName("size")
    public int size;
    @SerializedName("current")
    public int current;
    @SerializedName("pages")
    public int pages;
    @SerializedName("records")
    public List<RecordsBean> records;

    public static class RecordsBean implements Serializable {
        /**
         * id :
         * categoryId :
         * code :
         * title :
         * spec :
         * subTitle :
         * detail :
         * salesUnit :
         * images : []
         * mainImage :
         * sales : 0
         * totalSales : 1000
         * minPrice : 0
         * maxPrice : 0
         * multiSpec : false
         * imageUrls :
         * status : false
         * shareCount : 0
         * classificationId :
         * tags :
         * initialSales : 1
         * commentCount : 0
         * offOffTime :
         * checked : false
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
        /**
         * minPrice and maxPrice are separate floats, and this class does not enforce minPrice ≤
         * maxPrice.
         */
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
        /**
         * initialSales is an int beside sales and totalSales, and nothing here adds them together.
         */
        @SerializedName("initialSales")
        public int initialSales;
        @SerializedName("commentCount")
        public int commentCount;
        @SerializedName("offOffTime")
        public String offOffTime;
        /**
         * checked has no initializer, is false until set, and Gson writes it out like the other
         * fields.
         */
        @SerializedName("checked")
        public boolean checked;
        /**
         * A wildcard list: Gson decodes each element as a generic object, so strings stay String
         * and JSON objects become maps.
         */
        @SerializedName("images")
        public List<?> images;
    }
}
