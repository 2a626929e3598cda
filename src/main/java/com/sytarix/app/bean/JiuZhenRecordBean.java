/*
 * Serializable visit record holding diagnosis, tongue and pulse text fields, image URLs, Materials
 * details and a questionnaire.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.List;

public class JiuZhenRecordBean implements Serializable {

    public String createTime;
    public String ideas;
    public String mainsuit;
    public String syndrome;
    public String medicalHistory;
    public String mark;
    public String trainofthought;
    public String centreDiagnose;
    public String westDiagnose;
    public String prescription;
    public String effect;
    public String symptom;
    public String coating;
    public String tongueBottom;
    public String tonguePulse;
    public String maiZhen;
    public String xianBingShi;


    /**
     * Local display flag, false by default and not tied to any field above.
     */
    public boolean showUse = false;//显示应用
    public List<String> case_urls;
    /**
     * Each entry is a Materials; like case_urls and questionnaire, the list stays null until
     * assigned.
     */
    public List<Materials> details;
    public Questionnaire questionnaire;
}
