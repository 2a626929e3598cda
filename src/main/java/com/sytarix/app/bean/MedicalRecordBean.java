/*
 * Serializable medical record detail holding an id, a name, a summary, visit keys, and two lists
 * of prescriptions and directory menus that both start empty.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 网络/病历详情
 */
public class MedicalRecordBean implements Serializable {

    public String id;
    public String mId;
    public String mrName;
    public String mrExplain;//摘要
    /**
     * No initializer, so unlike the two lists below it can be null.
     */
    public ArrayList<String> cId;                                   //就诊主键
    public List<JingYanFangBean> empiricalPrescriptions = new ArrayList<>();
    /**
     * 病历目录
     */
    public List<MedicalMenu> medicalRecordMenuVos = new ArrayList<>();

    public boolean isChecked = false;

}
