/*
 * Pairs one Materials item with a selection flag, which starts false and changes only through
 * setSelect.
 */
package com.sytarix.app.bean;

public class Paste {
    /**
     * 判断是否需要选中
     **/
    private boolean isSelect;

    private Materials materials;

    /**
     * Leaves materials null until setMaterials is called.
     */
    public Paste() {
    }

    public Paste(Materials materials) {
        this.materials = materials;

    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }


    public Materials getMaterials() {
        return materials;
    }

    public void setMaterials(Materials materials) {
        this.materials = materials;
    }
}
