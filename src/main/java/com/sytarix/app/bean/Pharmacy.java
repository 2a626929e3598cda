/*
 * Holds only a boolean select flag, false by default.
 */
package com.sytarix.app.bean;

public class Pharmacy {
    private boolean select;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
