/*
 * Holds customer-service contact details with a plain getter and setter for each field.
 * pk_custservice is an int and defaults to 0 when unset. Every other field is text and stays null
 * until it is set, so display code must handle missing values. No field is derived from another.
 */
package com.sytarix.app.bean;

public class ServiceInfo {

    /**
     * All contact values, such as the phone number, chat ids and working hours, are kept as raw
     * text with no format check.
     */
    private String describe;
    private int pk_custservice;
    private String telephone;
    /**
     * The timestamp is held as a String, so a caller must parse it before doing any arithmetic on
     * it.
     */
    private String unixtimestamp;
    private String wechatid;
    private String wechatplus;
    private String wechatqrcoder;
    private String workingtime;

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public int getPk_custservice() {
        return pk_custservice;
    }

    public void setPk_custservice(int pk_custservice) {
        this.pk_custservice = pk_custservice;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    public String getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(String unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }

    public String getWechatid() {
        return wechatid;
    }

    public void setWechatid(String wechatid) {
        this.wechatid = wechatid;
    }

    public String getWechatplus() {
        return wechatplus;
    }

    public void setWechatplus(String wechatplus) {
        this.wechatplus = wechatplus;
    }

    public String getWechatqrcoder() {
        return wechatqrcoder;
    }

    public void setWechatqrcoder(String wechatqrcoder) {
        this.wechatqrcoder = wechatqrcoder;
    }

    public String getWorkingtime() {
        return workingtime;
    }

    public void setWorkingtime(String workingtime) {
        this.workingtime = workingtime;
    }
}
