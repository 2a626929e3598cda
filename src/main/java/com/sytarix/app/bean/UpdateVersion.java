package com.sytarix.app.bean;

public class UpdateVersion {
    private int versioncode;

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }
}
