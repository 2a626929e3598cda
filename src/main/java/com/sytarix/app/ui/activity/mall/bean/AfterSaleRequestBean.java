/*
 * Forms an after-sale request for Gson. The top level names the user, root order, type and reason,
 * and orders lists each sub-order with its own type, beside a plain orderIds list.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AfterSaleRequestBean implements Serializable {
    @SerializedName("afterSaleSide")
    public int afterSaleSide;
    @SerializedName("userId")
    public String userId;
    @SerializedName("rootOrderId")
    public String rootOrderId;
    @SerializedName("afterSaleType")
    public int afterSaleType;
    @SerializedName("reason")
    public String reason;
    @SerializedName("orderIds")
    public List<String> orderIds;
    @SerializedName("orders")
    public List<OrdersBean> orders = new ArrayList<>();

    public static class OrdersBean implements Serializable {
        @SerializedName("afterSaleType")
        public int afterSaleType;
        @SerializedName("orderId")
        public String orderId;
    }
}
