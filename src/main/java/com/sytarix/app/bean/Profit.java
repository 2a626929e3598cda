/*
 * Plain data holder of five String values, each with a getter and setter and no other logic.
 * allProfit is stored as given, not computed from the other fields.
 */
package com.sytarix.app.bean;

public class Profit {

    /**
     * All five amounts are text, so arithmetic needs parsing by the caller, and each is null until
     * set.
     */
    private String allProfit;
    private String cost_consultation;
    private String cost_medicinals;
    private String cost_participator;
    private String withdraw;

    public String getAllProfit() {
        return allProfit;
    }

    public void setAllProfit(String allProfit) {
        this.allProfit = allProfit;
    }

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

    public String getCost_participator() {
        return cost_participator;
    }

    public void setCost_participator(String cost_participator) {
        this.cost_participator = cost_participator;
    }

    public String getWithdraw() {
        return withdraw;
    }

    public void setWithdraw(String withdraw) {
        this.withdraw = withdraw;
    }
}
