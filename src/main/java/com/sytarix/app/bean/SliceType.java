/*
 * Immutable pair of an int imgId and a name, set once in the constructor and exposed through
 * getters only.
 */
package com.sytarix.app.bean;

public class SliceType {
    private int imgId;
    private String name;

    public SliceType(int imgId, String name) {
        this.imgId = imgId;
        this.name = name;
    }

    public int getImgId() {
        return imgId;
    }

    public String getName() {
        return name;
    }
}
