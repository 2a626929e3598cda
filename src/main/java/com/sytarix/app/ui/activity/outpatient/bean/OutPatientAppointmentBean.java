/*
 * Gson model of an outpatient appointment form: its id, title, money, type, inquiry id and
 * question list.
 */
package com.sytarix.app.ui.activity.outpatient.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OutPatientAppointmentBean implements Serializable {
    @SerializedName("id")
    public String id;

    @SerializedName("title")
    public String title;

    @SerializedName("money")
    public int money;
    //问卷id
    @SerializedName("inquiryId")
    public String address;
    //问题列表
    @SerializedName("inquiryQuestionVos")
    public List<VideoAppointmentBean> inquiryQuestionVos = new ArrayList<>();

    @SerializedName("type")
    public int type;
}
