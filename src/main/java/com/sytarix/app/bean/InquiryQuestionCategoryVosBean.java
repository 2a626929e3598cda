/*
 * Gson-mapped question category that serves as the element type of the category lists in
 * InquiryInfo and InquiryAddBean. Each entry names its inquiry and carries a title and its
 * questions.
 */
package com.sytarix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquiryQuestionCategoryVosBean implements Serializable {


    /**
     * id : dcb9443ac0cc40f891a96d8ac99d270e
     * inquiryId : 1293411836898574336
     * title : 一组平均分
     * inquiryQuestionVos : [{"id":"a99b6bf7ea2e4f03ade67e242cd08bc9","title":"请问几位阿","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"","label3":[],"answer":{"content":"释放","imageIds":[],"optionIds":[]},"subQuestionVos":[{"id":"a99b6bf7ea2e4f03ade67e242cd08bc8","title":"反反复复","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"111","label3":[],"answer":{"content":"范德萨","imageIds":[],"optionIds":["6742b76f2dd24dbb823667502a4d7670"]}},{"id":"a99b6bf7ea2e4f03ade67e242cd08bc7","title":"当月","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"22","label3":[],"answer":{"content":"氨发放","imageIds":[],"optionIds":["6742b76f2dd24dbb823667502a4d7669"]}}]},{"id":"a99b6bf7ea2e4f03ade67e242cd08bc0","title":"搜狗十分","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"221","label3":[],"answer":{"content":"","imageIds":[],"optionIds":[]},"subQuestionVos":[]},{"id":"6a88b1bdd5ae4f58be3b23e64b5d8de7","title":"范德萨","categoryId":"dcb9443ac0cc40f891a96d8ac99d270e","sort":10,"label2":"","label3":[],"answer":{"content":"按时打算","imageIds":[],"optionIds":[]},"subQuestionVos":[]}]
     */

    @SerializedName("id")
    public String id;

    /**
     * Links the category to its inquiry; in the sample it equals InquiryInfo's sample id.
     */
    @SerializedName("inquiryId")
    public String inquiryId;

    /**
     * Display title of the category group, kept as received.
     */
    @SerializedName("title")
    public String title;

    /**
     * Each element decodes into a QuestionBean. In the sample, every question's categoryId repeats
     * this category's id. The first question carries two sub-questions with their own answers, and
     * the other two have empty sub-question lists.
     */
    @SerializedName("inquiryQuestionVos")
    public List<QuestionBean> inquiryQuestionVos;
}
