/*
 * Holds one profit record as plain text values with a getter and setter for each, and no logic of
 * its own. Amounts, flags and the creation time are all kept as String, so any parsing, summing or
 * null handling is left to the code that reads them. Setting one field never changes another.
 */
package com.sytarix.app.bean;

public class ProfitDetail {


    /**
     * Every field is a String, including the amount-like ones such as revenue, royalty and the two
     * cost fields. No check or conversion happens here, so a caller that adds them up must parse
     * each one and handle null or non-numeric text itself.
     */
    private String vbillcode;
    private String royalty;
    private String revenuetype;
    private String revenue;
    private String pk_doctor;
    private String issettled;
    private String ispayment;
    private String creationtime;
    private String cost_medicinals;
    private String cost_consultation;
    private String doctor;

    /**
     * Nothing in this class links group_type to group_value, so either can be set without the
     * other.
     */
    private String group_type;

    private String group_value;


    /**
     * The accessors are grouped in a different order from the fields. Each getter simply returns
     * its field, which stays null until its setter has been called.
     */
    public String getCost_consultation() {
        return cost_consultation;
    }

    public void setCost_consultation(String cost_consultation) {
        this.cost_consultation = cost_consultation;
    }

    public String getCost_medicinals() {
        return cost_medicinals;
    }

    public void setCost_medicinals(String cost_medicinals) {
        this.cost_medicinals = cost_medicinals;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getIspayment() {
        return ispayment;
    }

    public void setIspayment(String ispayment) {
        this.ispayment = ispayment;
    }

    public String getIssettled() {
        return issettled;
    }

    public void setIssettled(String issettled) {
        this.issettled = issettled;
    }

    public String getPk_doctor() {
        return pk_doctor;
    }

    public void setPk_doctor(String pk_doctor) {
        this.pk_doctor = pk_doctor;
    }

    public String getRevenue() {
        return revenue;
    }

    public void setRevenue(String revenue) {
        this.revenue = revenue;
    }

    public String getRevenuetype() {
        return revenuetype;
    }

    public void setRevenuetype(String revenuetype) {
        this.revenuetype = revenuetype;
    }

    public String getRoyalty() {
        return royalty;
    }

    public void setRoyalty(String royalty) {
        this.royalty = royalty;
    }

    public String getVbillcode() {
        return vbillcode;
    }

    public void setVbillcode(String vbillcode) {
        this.vbillcode = vbillcode;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getGroup_type() {
        return group_type;
    }

    public void setGroup_type(String group_type) {
        this.group_type = group_type;
    }

    public String getGroup_value() {
        return group_value;
    }

    public void setGroup_value(String group_value) {
        this.group_value = group_value;
    }
}
