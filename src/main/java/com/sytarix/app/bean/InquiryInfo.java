/*
 * Serializable, Gson-mapped inquiry record in which each @SerializedName binds a field to its JSON
 * key. It holds scalar patient and form fields, two image lists, the question categories and
 * labels, plus a checked flag that is set locally.
 */
package com.sytarix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class InquiryInfo implements Serializable {
    /**
     * id : 1293411836898574336
     * name : 请问几位
     * title : w;kg;
     * type : 1
     * diseaseDescription : 11
     * caseHistory : 病史主要特征
     * sex : 1
     * age : 11
     * weight : 0
     * height : 0
     * price : 11
     * totalQuestion : 3
     * inquiryQuestionCategoryVos : [{"id":"dcb9443ac0cc40f891a96d8ac99d270e","inquiryId":"1293411836898574336","title":"一组平均分","inquiryQuestionVos":[{"id":"a99b6bf7ea2e4f03ade67e242cd08bc9","title":"请问几位阿","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"","label3":[],"answer":{"content":"释放","imageIds":[],"optionIds":[]},"subQuestionVos":[{"id":"a99b6bf7ea2e4f03ade67e242cd08bc8","title":"反反复复","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"111","label3":[],"answer":{"content":"范德萨","imageIds":[],"optionIds":["6742b76f2dd24dbb823667502a4d7670"]}},{"id":"a99b6bf7ea2e4f03ade67e242cd08bc7","title":"当月","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"22","label3":[],"answer":{"content":"氨发放","imageIds":[],"optionIds":["6742b76f2dd24dbb823667502a4d7669"]}}]},{"id":"a99b6bf7ea2e4f03ade67e242cd08bc0","title":"搜狗十分","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"221","label3":[],"answer":{"content":"","imageIds":[],"optionIds":[]},"subQuestionVos":[]},{"id":"6a88b1bdd5ae4f58be3b23e64b5d8de7","title":"范德萨","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"","label3":[],"answer":{"content":"按时打算","imageIds":[],"optionIds":[]},"subQuestionVos":[]}]}]
     * labels : [{"id":"2","title":"标签三一"},{"id":"3","title":"标签"}]
     * submit : true
     * submitTime : 2020-08-13T02:08:53.505+00:00
     * allergicHistory : 阿斯顿撒
     * enableSelfDesc : false
     * userIdStr : ******
     * ownerIdStr : ******
     */

    @SerializedName("id")
    public String id;

    @SerializedName("name")
    public String name;

    @SerializedName("title")
    public String title;

    @SerializedName("type")
    public int type; //关联问诊单的类型｜1:图文咨询 2:语音咨询 3:视频咨询 4线下回方

    @SerializedName("diseaseDescription")
    public String diseaseDescription;

    @SerializedName("caseHistory")
    public String caseHistory;

    @SerializedName("sex")
    public int sex;

    @SerializedName("age")
    public int age;

    /**
     * weight and height are float here but int in InquiryAddBean, so a fractional value such as
     * 62.5 keeps its fraction in this class.
     */
    @SerializedName("weight")
    public float weight;

    @SerializedName("height")
    public float height;

    @SerializedName("price")
    public int price;

    @SerializedName("totalQuestion")
    public int totalQuestion;

    /**
     * userId and ownerId are Strings here, unlike InquiryAddBean's int userId. The sample id above
     * has 19 digits, more than an int can hold.
     */
    @SerializedName("userId")
    public String userId;

    @SerializedName("ownerId")
    public String ownerId;

    /**
     * Unset, submit is false and submitTime is null.
     */
    @SerializedName("submit")
    public boolean submit;

    @SerializedName("submitTime")
    public String submitTime;

    @SerializedName("allergicHistory")
    public String allergicHistory;

    @SerializedName("enableSelfDesc")
    public boolean enableSelfDesc;

    @SerializedName("userIdStr")
    public String userIdStr;

    @SerializedName("ownerIdStr")
    public String ownerIdStr;

    /**
     * Starts as an empty list, and Gson keeps that default when the key is absent because the
     * implicit no-argument constructor runs first; an explicit JSON null still sets it to null.
     */
    @SerializedName("tongueImages")
    public List<String> tongueImages = new ArrayList<>(); //舌苔照片

    /**
     * Same rule as tongueImages: empty by default, null only when the JSON says null.
     */
    @SerializedName("checklistImages")
    public List<String> checklistImages = new ArrayList<>(); //检查单照片


    @SerializedName("inquiryQuestionCategoryVos")
    public List<InquiryQuestionCategoryVosBean> inquiryQuestionCategoryVos;

    @SerializedName("labels")
    public List<InquiryLabel> labels;

    public boolean checked = false;

    /**
     * Lighter label entry with a String id and a title, unlike InquiryAddBean.LabelsBean.
     */
    public static class InquiryLabel implements Serializable {
        @SerializedName("id")
        public String id;

        @SerializedName("title")
        public String title;

    }
}
