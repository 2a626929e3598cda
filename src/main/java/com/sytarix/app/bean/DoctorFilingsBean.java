/*
 * Serializable record of a doctor's licence, institution, qualification, identity and photo
 * fields. All of them are public strings except the status flag. Nothing is validated or
 * defaulted, so unset strings stay null.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class DoctorFilingsBean implements Serializable {

    /**
     * An int here, while FilingsProgressBean.Progress keeps its fstatusflag as a String; unset, it
     * is 0.
     */
    public int fstatusflag;

    public String pk_subscriber;
    public String username;
    public String doctorlicence;
    public String dateofissue;
    public String workingtime;
    public String orgcode;
    public String orgname;
    public String DtQualification;
    public String PhQualification1;
    public String PhQualification2;
    public String photooflicense1;
    public String photooflicense2;
    public String photooflicense3;
    public String photooflicense4;
    public String photooflicense5;
    public String IDCard;
    public String IDPhoto;
    public String IDQualification;
    public String unixtimestamp;
    public String IDCardPhone1;
    public String IDCardPhone2;
}
