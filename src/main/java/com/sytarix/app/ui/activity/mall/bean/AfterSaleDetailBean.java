/*
 * Describes one after-sale record as Gson decodes it: the item, its status and type each as a code
 * plus text, refund and payment amounts, the return address and the shipping code. The children
 * list holds further records of this same class, so records can nest into a tree, with parentId
 * and rootOrderId as plain string fields beside it.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class AfterSaleDetailBean implements Serializable {
    @SerializedName("afterSaleSide")
    public int afterSaleSide;
    @SerializedName("children")
    public List<AfterSaleDetailBean> children;
    @SerializedName("createBy")
    public int createBy;
    @SerializedName("createTime")
    public String createTime;
    @SerializedName("deleted")
    public boolean deleted;
    @SerializedName("id")
    public String id;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("parentId")
    public String parentId;
    @SerializedName("rootOrderId")
    public String rootOrderId;
    @SerializedName("afterSaleStatus")
    public int afterSaleStatus;
    @SerializedName("afterSaleStatusValue")
    public String afterSaleStatusValue;
    @SerializedName("skuName")
    public String skuName;
    @SerializedName("skuNum")
    public int skuNum;
    @SerializedName("skuPrice")
    public int skuPrice;
    @SerializedName("skuId")
    public String skuId;
    @SerializedName("skuImage")
    public String skuImage;
    @SerializedName("afterSaleType")
    public int afterSaleType;
    @SerializedName("afterSaleTypeValue")
    public String afterSaleTypeValue;
    @SerializedName("updateBy")
    public int updateBy;
    @SerializedName("updateTime")
    public String updateTime;
    @SerializedName("userId")
    public String userId;
    @SerializedName("area")
    public String area;
    @SerializedName("areaCode")
    public String areaCode;
    @SerializedName("city")
    public String city;
    @SerializedName("cityCode")
    public String cityCode;
    @SerializedName("detail")
    public String detail;
    @SerializedName("name")
    public String name;
    @SerializedName("phone")
    public String phone;
    @SerializedName("province")
    public String province;
    @SerializedName("provinceCode")
    public String provinceCode;
    @SerializedName("refundAmount")
    public int refundAmount;
    @SerializedName("refundTime")
    public String refundTime;
    @SerializedName("transactionId")
    public String transactionId;
    @SerializedName("refundReason")
    public String refundReason;
    @SerializedName("rejectReason")
    public String rejectReason;
    @SerializedName("shippingCode")
    public String shippingCode;
    @SerializedName("deviceId")
    public String deviceId;
    @SerializedName("openId")
    public String openId;
    @SerializedName("productCount")
    public int productCount;
    @SerializedName("productId")
    public String productId;
    @SerializedName("productImages")
    public String productImages;
    @SerializedName("productTitle")
    public String productTitle;
    @SerializedName("payAmount")
    public int payAmount;
    @SerializedName("mainImage")
    public String mainImage;
    @SerializedName("images")
    public List<String> images;
}
