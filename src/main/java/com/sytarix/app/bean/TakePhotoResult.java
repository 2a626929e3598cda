/*
 * Holds the code and timestamp string returned for a taken photo, using plain accessors.
 */
package com.sytarix.app.bean;

public class TakePhotoResult {
    /**
     * Both values stay null until they are set, and neither is checked or parsed here.
     */
    private String pk_code;
    private String unixtimestamp;

    public String getPk_code() {
        return pk_code;
    }

    public void setPk_code(String pk_code) {
        this.pk_code = pk_code;
    }

    public String getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(String unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }
}
