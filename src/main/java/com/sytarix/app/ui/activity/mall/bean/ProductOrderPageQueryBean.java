/*
 * Wraps one page of order results. Gson fills records from the JSON "records" array and leaves it
 * null when the key is absent.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ProductOrderPageQueryBean implements Serializable {
    @SerializedName("records")
    public List<ProductOrderItemBean> records;
}
