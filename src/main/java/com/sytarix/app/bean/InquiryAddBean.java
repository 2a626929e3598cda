/*
 * Gson-mapped inquiry form in which each @SerializedName ties a field to the JSON key of the same
 * name. The nested lists carry question categories and labels. Every field is public and starts at
 * its Java default, so absent keys leave strings and lists null and numbers 0.
 */
package com.sytarix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquiryAddBean implements Serializable {
    /**
     * id : 11
     * status : 1
     * type : 1
     * title : 中医问诊表
     * templateId : 1
     * price : 1
     * updateTime : 2020-09-04T08:06:03.000+00:00
     * createBy : 1
     * createTime : 2020-09-04T08:06:03.000+00:00
     * updateBy : 1
     * sex : 1
     * age : 0
     * height : 0
     * weight : 0
     * totalQuestion : 12
     * allergicHistory : 青霉素过敏
     * caseHistory : 病史主要特征
     * diseaseDescription : 病情描述
     * userId : 0
     * enableSelfDesc : false
     * tongueImages : []
     * checklistImages : []
     * inquiryQuestionCategoryVos : []
     * labels : []
     */

    @SerializedName("id")
    public String id;

    /**
     * name has no entry in the sample above; when the JSON lacks it, it stays null.
     */
    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("price")
    public int price;

    @SerializedName("updateTime")
    public String updateTime;

    @SerializedName("createBy")
    public int createBy;

    @SerializedName("createTime")
    public String createTime;

    @SerializedName("updateBy")
    public int updateBy;

    @SerializedName("sex")
    public int sex;

    @SerializedName("age")
    public int age;
    /**
     * ageUnit is absent from the sample as well, so such payloads leave it 0.
     */
    @SerializedName("ageUnit")
    public int ageUnit;

    @SerializedName("height")
    public int height;

    @SerializedName("weight")
    public int weight;

    @SerializedName("totalQuestion")
    public int totalQuestion;

    @SerializedName("allergicHistory")
    public String allergicHistory;

    @SerializedName("caseHistory")
    public String caseHistory;
    @SerializedName("templateId")
    public int templateId; //模板id
    @SerializedName("type")
    public int type; //关联问诊单的类型｜1:图文咨询 2:语音咨询 3:视频咨询 4线下回方

    @SerializedName("diseaseDescription")
    public String diseaseDescription;

    @SerializedName("userId")
    public int userId;

    @SerializedName("enableSelfDesc")
    public boolean enableSelfDesc;
    /**
     * ownerId is a String here, while userId above is an int.
     */
    @SerializedName("ownerId")
    public String ownerId;

    /**
     * Declared as List<?>, so Gson decodes each element as a generic value (a string, a Double or
     * a map) rather than a typed bean; the sample shows an empty array.
     */
    @SerializedName("tongueImages")
    public List<?> tongueImages;

    @SerializedName("checklistImages")
    public List<?> checklistImages;

    /**
     * Uses the same element type as InquiryInfo, so categories decode the same way in both
     * classes.
     */
    @SerializedName("inquiryQuestionCategoryVos")
    public List<InquiryQuestionCategoryVosBean> inquiryQuestionCategoryVos;

    /**
     * Elements are LabelsBean below, with int ids; InquiryInfo uses InquiryLabel, with String ids,
     * instead.
     */
    @SerializedName("labels")
    public List<LabelsBean> labels;

    /**
     * Label entry with a numeric id and objectId, audit times and users, a type and a title.
     */
    public static class LabelsBean implements Serializable {
        /**
         * id : 14
         * objectId : 11
         * createTime : 2020-09-04T08:06:03.000+00:00
         * updateTime : 2020-09-04T08:06:03.000+00:00
         * createBy : 1
         * updateBy : 1
         * type : 2
         * title : 摸头发
         */

        @SerializedName("id")
        public int id;

        @SerializedName("objectId")
        public int objectId;

        @SerializedName("createTime")
        public String createTime;

        @SerializedName("updateTime")
        public String updateTime;

        @SerializedName("createBy")
        public int createBy;

        @SerializedName("updateBy")
        public int updateBy;

        /**
         * A plain int; the sample gives 2, and nothing here checks its range.
         */
        @SerializedName("type")
        public int type;

        @SerializedName("title")
        public String title;
    }
}
