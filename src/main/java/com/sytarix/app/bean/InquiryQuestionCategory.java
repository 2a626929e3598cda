/*
 * Gson-mapped question category holding an id, the owning inquiry id, a title and a list of
 * QuestionBean entries. It has the same fields and keys as InquiryQuestionCategoryVosBean, but it
 * is a separate type, so neither can stand in for the other.
 */
package com.sytarix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class InquiryQuestionCategory implements Serializable {

     /*
      	{
            "id": "1297129059604836352",
            "title": "huatsaas",
            "inquiryId": "1297124941793042432",
            "createTime": "2020-08-23T18:21:15.000+00:00",
            "updateTime": "2020-08-23T18:21:15.000+00:00",
            "createBy": "1269901408756748288",
            "updateBy": "1269901408756748288",
            "inquiryQuestionVos": [...]
        }

     */

    @SerializedName("id")
    public String id;

    @SerializedName("inquiryId")
    public String inquiryId;

    @SerializedName("title")
    public String title;

    /**
     * Starts null when the key is absent.
     */
    @SerializedName("inquiryQuestionVos")
    public List<QuestionBean> inquiryQuestionVos;
}
