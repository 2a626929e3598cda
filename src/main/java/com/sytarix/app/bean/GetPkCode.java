/*
 * Plain holder for a prescription key, a timestamp and five cost amounts, each with a direct
 * getter and setter. The class implements no interface.
 */
package com.sytarix.app.bean;

public class GetPkCode {

    /**
     * cost_consultation : 7
     * pk_prescribe : 3831984eb4474eb082f2cd932fb201ea
     * unixtimestamp : 2018-07-27 11:09:08.0
     */


    /**
     * cost_express : 123456
     * cost_medicinals : 12345
     * cost_process : 1234
     * cost_total : 12345798
     */

    private String cost_consultation;
    /**
     * All costs are strings, and nothing here parses or adds them. cost_total is stored as
     * received, not computed from the other four.
     */
    private String cost_express;
    private String cost_medicinals;
    private String cost_process;
    private String cost_total;
    private String pk_prescribe;
    /**
     * The first sample above shows a formatted date-time here rather than a number; as a String,
     * the field can hold either form.
     */
    private String unixtimestamp;

    /**
     * Each getter returns the stored string, which is null until set.
     */
    public String getCost_consultation() {
        return cost_consultation;
    }

    public void setCost_consultation(String cost_consultation) {
        this.cost_consultation = cost_consultation;
    }

    public String getCost_express() {
        return cost_express;
    }

    public void setCost_express(String cost_express) {
        this.cost_express = cost_express;
    }

    public String getCost_medicinals() {
        return cost_medicinals;
    }

    public void setCost_medicinals(String cost_medicinals) {
        this.cost_medicinals = cost_medicinals;
    }

    public String getCost_process() {
        return cost_process;
    }

    public void setCost_process(String cost_process) {
        this.cost_process = cost_process;
    }

    public String getCost_total() {
        return cost_total;
    }

    public void setCost_total(String cost_total) {
        this.cost_total = cost_total;
    }

    public String getPk_prescribe() {
        return pk_prescribe;
    }

    public void setPk_prescribe(String pk_prescribe) {
        this.pk_prescribe = pk_prescribe;
    }

    public String getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(String unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }
}
