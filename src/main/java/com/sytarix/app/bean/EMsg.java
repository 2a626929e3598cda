/*
 * Plain holder for a herb key, an inserted single-herb id and a usage type, each with a direct
 * getter and setter.
 */
package com.sytarix.app.bean;

public class EMsg {
    /**
     * 药材
     */
    private String pk_efficacy;
    /**
     * 单味药insert的id
     */
    private String prescript;
    /**
     * 用法，1为内服，2为外用
     */
    private int type;

    public String getPk_efficacy() {
        return pk_efficacy;
    }

    public void setPk_efficacy(String pk_efficacy) {
        this.pk_efficacy = pk_efficacy;
    }

    public String getPrescript() {
        return prescript;
    }

    public void setPrescript(String prescript) {
        this.prescript = prescript;
    }

    /**
     * Stored as a bare int: nothing limits it to 1 or 2, and an unset instance returns 0.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
