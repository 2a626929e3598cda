/*
 * Holds the parent id, order id and shipping code that Gson maps to the matching JSON keys for an
 * after-sale shipment.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AfterSaleShipBean implements Serializable {


    /**
     * parentId :
     * orderId :
     * shippingCode :
     */

    @SerializedName("parentId")
    public String parentId;
    @SerializedName("orderId")
    public String orderId;
    @SerializedName("shippingCode")
    public String shippingCode;

}
