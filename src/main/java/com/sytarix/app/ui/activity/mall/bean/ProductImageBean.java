/*
 * Holds one image URL, filled by Gson from the JSON key "url"; it is Serializable so it can go
 * into a Bundle.
 */
package com.sytarix.app.ui.activity.mall.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductImageBean implements Serializable {
    @SerializedName("url")
    public String url;
}
