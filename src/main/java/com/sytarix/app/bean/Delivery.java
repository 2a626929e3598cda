/*
 * Serializable holder for three string values: a prescription number, a case number and an
 * attached case file path. Each getter and setter reads or writes its field directly with no
 * checks, so null or empty values pass through as given.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class Delivery implements Serializable {
    //处方单号
    private String pk_prescribe;
    /**
     * 病历单号
     */
    private String pk_case;

    /**
     * 附带病历路径
     */
    private String case_filepath;

    public String getPk_case() {
        return pk_case;
    }

    public void setPk_case(String pk_case) {
        this.pk_case = pk_case;
    }

    public String getPk_prescribe() {
        return pk_prescribe;
    }

    public void setPk_prescribe(String pk_prescribe) {
        this.pk_prescribe = pk_prescribe;
    }

    public String getCase_filepath() {
        return case_filepath;
    }

    public void setCase_filepath(String case_filepath) {
        this.case_filepath = case_filepath;
    }
}
