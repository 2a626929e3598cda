/*
 * Holds a name and its pk_efficacy id with a select flag that starts false; plain getters and
 * setters, no other logic.
 */
package com.sytarix.app.bean;

public class OfficalLeft {
    private String name;
    private String pk_efficacy;
    private boolean select;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPk_efficacy() {
        return pk_efficacy;
    }

    public void setPk_efficacy(String pk_efficacy) {
        this.pk_efficacy = pk_efficacy;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
