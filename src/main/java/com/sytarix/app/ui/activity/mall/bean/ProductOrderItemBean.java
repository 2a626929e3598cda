/*
 * An order, or an item inside one, as Gson reads it: ids, buyer, product and SKU data, amounts,
 * payment, status text, time strings and an embedded ProductAddressInfo. The children list uses
 * this same type, so an order can hold its sub-orders. Four unannotated fields at the top hold
 * review input: stars, text, an image url and a url list. They are neither annotated nor
 * transient, so Gson and Java serialization write them under their own names.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ProductOrderItemBean implements Serializable {

    /**
     * Every new instance starts at 5, including those Gson builds through the no-argument
     * constructor, and stays 5 unless the JSON has a commendStars key or code changes it.
     */
    public  float commendStars = 5;
    /**
     * null until set; under Gson's default naming it is read only from a JSON key with this exact
     * name.
     */
    public  String commendContent;
    public  String commendImageUrl;
    /**
     * Begins as an empty list, so urls can be added straight away without a null check.
     */
    public List<String> mTepUrlList = new ArrayList<>();

    /**
     * id :
     * orderSn :
     * userId :
     * openId
     * buyerNick :
     * productId :
     * productName :
     * skuId :
     * skuName :
     * skuPrice : 0
     * skuNum : 0
     * skuImage :
     * paymentAmount : 0
     * postFee : 0
     * refundAmount : 0
     * paymentStatus : false
     * paymentType : 0
     * channel : 0
     * consigneeTel :
     * createTime :
     * closeTime :
     * paySuccessTime :
     * consignTime :
     * endTime :
     * buyerRate : false
     * status : 0
     * statusValue :
     * refundStatus : 0
     * deleted : false
     * productTitle :
     * mainImage :
     * productCount : 0
     * parentOrderId :
     * ip :
     * deviceId :
     * transactionId :
     * buyerMessage :
     * children : []
     * payTime
     * tel
     * shippingName
     * shippingCode
     * afterSaleOrderId
     * address
     */

    @SerializedName("id")
    public String id;
    @SerializedName("orderSn")
    public String orderSn;
    @SerializedName("userId")
    public String userId;
    @SerializedName("openId")
    public String openId;
    @SerializedName("buyerNick")
    public String buyerNick;
    @SerializedName("productId")
    public String productId;
    @SerializedName("productName")
    public String productName;
    @SerializedName("skuId")
    public String skuId;
    @SerializedName("skuName")
    public String skuName;
    @SerializedName("skuPrice")
    public float skuPrice;
    @SerializedName("skuNum")
    public int skuNum;
    @SerializedName("skuImage")
    public String skuImage;
    @SerializedName("paymentAmount")
    public float paymentAmount;
    @SerializedName("postFee")
    public float postFee;
    @SerializedName("refundAmount")
    public float refundAmount;
    @SerializedName("paymentStatus")
    public boolean paymentStatus;
    @SerializedName("paymentType")
    public int paymentType;
    @SerializedName("channel")
    public int channel;
    @SerializedName("consigneeTel")
    public String consigneeTel;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("closeTime")
    public String closeTime;
    @SerializedName("paySuccessTime")
    public String paySuccessTime;
    @SerializedName("consignTime")
    public String consignTime;
    @SerializedName("endTime")
    public String endTime;
    @SerializedName("buyerRate")
    public boolean buyerRate;
    @SerializedName("status")
    public int status;
    @SerializedName("statusValue")
    public String statusValue;
    @SerializedName("refundStatus")
    public int refundStatus;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("productTitle")
    public String productTitle;
    @SerializedName("mainImage")
    public String mainImage;
    @SerializedName("productCount")
    public int productCount;
    @SerializedName("parentOrderId")
    public String parentOrderId;
    @SerializedName("ip")
    public String ip;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("transactionId")
    public String transactionId;
    @SerializedName("buyerMessage")
    public String buyerMessage;
    @SerializedName("payTime")
    public String payTime;
    @SerializedName("tel")
    public String tel;
    @SerializedName("afterSaleOrderId")
    public String afterSaleOrderId;
    @SerializedName("address")
    public ProductAddressInfo address;
    @SerializedName("children")
    public List<ProductOrderItemBean> children;
    @SerializedName("skuMktPrice")
    public int skuMktPrice;
    @SerializedName("skuCostPrice")
    public int skuCostPrice;
    @SerializedName("afterSaleStatus")
    public int afterSaleStatus;
    @SerializedName("afterSaleStatusValue")
    public String afterSaleStatusValue;
    @SerializedName("shippingCode")
    public String shippingCode;
    @SerializedName("shippingName")
    public String shippingName;
}
