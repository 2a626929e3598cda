/*
 * Serializable pair of valid appointment counts: online consultations and offline visits.
 */
package com.tencent.qcloud.tuikit.tuiconversation.bean;

import java.io.Serializable;

public class AppointmentCountBean implements Serializable {

    //线上咨询预约有效数量
    public int videoCount;
    //线下预约有效数量
    public int outpatientCount;

}
