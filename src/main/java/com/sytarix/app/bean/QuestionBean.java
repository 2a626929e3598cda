/*
 * Maps one question and its selectable options from JSON with Gson. Every field has an explicit
 * SerializedName, so renaming a Java field does not change the JSON key it reads or writes. The
 * booleans default to false and options stays null when the JSON has no options array. Both
 * classes are Serializable, so a filled question can be passed along whole.
 */
package com.sytarix.app.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QuestionBean implements Serializable {

    @SerializedName("answer")
    public String answer;
    @SerializedName("categoryId")
    public String categoryId;
    @SerializedName("checked")
    public boolean checked;
    @SerializedName("createBy")
    public int createBy;
    @SerializedName("id")
    public String id;
    @SerializedName("questionId")
    public String questionId;
    @SerializedName("title")
    public String title;
    @SerializedName("type")
    public int type;
    @SerializedName("options")
    public List<OptionsBean> options;


    /**
     * An option of the enclosing question. Its selected flag is kept per option, separate from the
     * question's own checked flag.
     */
    public static class OptionsBean implements Serializable {

        @SerializedName("id")
        public String id;
        @SerializedName("questionId")
        public String questionId;
        @SerializedName("questionOptionId")
        public String questionOptionId;
        @SerializedName("title")
        public String title;
        @SerializedName("selected")
        public boolean selected;
    }
}
