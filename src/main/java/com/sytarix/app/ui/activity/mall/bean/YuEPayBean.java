/*
 * Serializable carrier for two public string fields, pk_prescribe and unixtimestamp.
 */
package com.sytarix.app.ui.activity.mall.bean;

import java.io.Serializable;

public class YuEPayBean implements Serializable {
    public String pk_prescribe;
    public String unixtimestamp;
}
