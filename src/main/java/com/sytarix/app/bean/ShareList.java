/*
 * Holds one subscriber entry for a share list, with a plain getter and setter for each field.
 * Every value, including approve and attentiontime, is stored as a String without parsing, so
 * callers compare or format them as text. A field stays null until its setter is called.
 */
package com.sytarix.app.bean;

public class ShareList {
    private String pk_subscriber;
    private String username;
    private String attentiontime;
    /**
     * This approve is a String, whereas UserInfo keeps an int field of the same name. Code that
     * copies between the two has to convert it.
     */
    private String approve;
    private String portrait;


    public String getPk_subscriber() {
        return pk_subscriber;
    }

    public void setPk_subscriber(String pk_subscriber) {
        this.pk_subscriber = pk_subscriber;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getAttentiontime() {
        return attentiontime;
    }

    public void setAttentiontime(String attentiontime) {
        this.attentiontime = attentiontime;
    }

    public String getApprove() {
        return approve;
    }

    public void setApprove(String approve) {
        this.approve = approve;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }
}
