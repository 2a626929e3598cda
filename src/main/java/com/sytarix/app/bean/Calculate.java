/*
 * Holds eleven string fields, costs, drug quantities, packing details and a footnote, with only
 * getters and setters and no logic. Numeric values such as cost_medicinals or drug_count are kept
 * as text exactly as received, so any caller doing arithmetic must parse them and deal with null
 * or non-numeric values itself.
 */
package com.sytarix.app.bean;

public class Calculate {
    /**
     * Both cost fields are Strings; an absent value stays null rather than becoming zero.
     */
    private String cost_medicinals;
    private String cost_process;
    private String drug_sumweight;
    private String drug_frequency;
    /**
     * drug_assist and drug_assistunit, like drug_packspecs and drug_packunit, are separate
     * strings, so showing an amount with its unit means joining the two in the caller.
     */
    private String drug_assist;
    private String drug_assistunit;
    private String drug_packing;
    private String drug_packspecs;
    private String drug_packunit;
    /**
     * Kept as a String like the other quantities; nothing here checks that it is a whole number.
     */
    private String drug_count;
    private String dt_footnote;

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

    public String getDrug_sumweight() {
        return drug_sumweight;
    }

    public void setDrug_sumweight(String drug_sumweight) {
        this.drug_sumweight = drug_sumweight;
    }

    public String getDrug_frequency() {
        return drug_frequency;
    }

    public void setDrug_frequency(String drug_frequency) {
        this.drug_frequency = drug_frequency;
    }

    public String getDrug_assist() {
        return drug_assist;
    }

    public void setDrug_assist(String drug_assist) {
        this.drug_assist = drug_assist;
    }

    public String getDrug_assistunit() {
        return drug_assistunit;
    }

    public void setDrug_assistunit(String drug_assistunit) {
        this.drug_assistunit = drug_assistunit;
    }

    public String getDrug_packing() {
        return drug_packing;
    }

    public void setDrug_packing(String drug_packing) {
        this.drug_packing = drug_packing;
    }

    public String getDrug_packspecs() {
        return drug_packspecs;
    }

    public void setDrug_packspecs(String drug_packspecs) {
        this.drug_packspecs = drug_packspecs;
    }

    public String getDrug_packunit() {
        return drug_packunit;
    }

    public void setDrug_packunit(String drug_packunit) {
        this.drug_packunit = drug_packunit;
    }

    public String getDrug_count() {
        return drug_count;
    }

    public void setDrug_count(String drug_count) {
        this.drug_count = drug_count;
    }

    public String getDt_footnote() {
        return dt_footnote;
    }

    public void setDt_footnote(String dt_footnote) {
        this.dt_footnote = dt_footnote;
    }
}
