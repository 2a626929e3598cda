/*
 * Builds an order request for Gson. The outer object holds the address, message, channel, postage
 * and total, and productSkus lists one entry per SKU with its quantity and prices. Money fields
 * are float, so Gson writes them as decimal numbers.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AddOrderBean implements Serializable {

    //是否来自购物车
    @SerializedName("fromCart")
    public boolean fromCart;
    //地址ID
    @SerializedName("addressId")
    public String addressId;
    @SerializedName("postFee")
    public float postFee;
    @SerializedName("channel")
    public String channel;
    @SerializedName("userId")
    public String userId;
    //留言
    @SerializedName("buyerMessage")
    public String buyerMessage;
    //商品金额(总项)
    @SerializedName("totalPrice")
    public float totalPrice;

    @SerializedName("productSkus")
    public List<ProductSkusBean> productSkus;

    public static class ProductSkusBean implements Serializable {
        //商品ID
        @SerializedName("productId")
        public String productId;
        //商品sku
        @SerializedName("skuId")
        public String skuId;
        //商品数量
        @SerializedName("skuNum")
        public int skuNum;

        @SerializedName("salesPrice")
        public float salesPrice;
        /**
         * Nothing in this class derives this line total from salesPrice and skuNum; whoever fills
         * it sets the value, for example 19.0 for two units at 9.5.
         */
        @SerializedName("totalPrice")
        public float totalPrice;
    }
}
