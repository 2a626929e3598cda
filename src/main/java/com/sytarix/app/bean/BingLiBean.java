/*
 * Serializable set of public string fields plus a records list and a boolean isChecked;
 * serializing it also serializes each list element.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.List;

public class BingLiBean implements Serializable {
    public String id;
    public String orderId;
    public String patient;
    public String age;
    public String sex;
    public String pkPatient;
    public String mrId;
    public String createTime;
    public List<JiuZhenRecordBean> records;

    public boolean isChecked;
}
