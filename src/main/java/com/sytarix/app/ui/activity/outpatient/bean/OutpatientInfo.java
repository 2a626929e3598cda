/*
 * Carries one outpatient clinic's settings as serializable data: its id and name, a location given
 * as province, city and area (each with a name and a code), an address detail, an enabled flag,
 * two fees and two rule lists. Getters return fields as stored and setters overwrite them without
 * checks, so values pass through unchanged.
 */
package com.sytarix.app.ui.activity.outpatient.bean;

import java.io.Serializable;
import java.util.List;

public class OutpatientInfo implements Serializable {
    private long id;
    private String name;
    /**
     * Each place level is stored as a display name plus a separate code. Nothing ties the two
     * together, so updating a name without its code leaves them out of step.
     */
    private String province;
    private String provinceCode;
    private String city;
    private String cityCode;
    private String area;
    private String areaCode;
    private String detail;
    private boolean enable;
    private int outpatient;
    /**
     * Both fees are whole numbers, and this class does no unit conversion.
     */
    private int bookingFee;
    private int registrationFee;
    /**
     * For Java serialization of this object to succeed, the elements of both rule lists must be
     * Serializable as well. A null list serializes without error.
     */
    private List<AddOutPatientRule> settingRules;
    private List<VideoAppointmentBean> rules;

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public void setProvinceCode(String provinceCode) {
        this.provinceCode = provinceCode;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getDetail() {
        return detail;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public int getOutpatient() {
        return outpatient;
    }

    public void setOutpatient(int outpatient) {
        this.outpatient = outpatient;
    }

    public int getBookingFee() {
        return bookingFee;
    }

    public void setBookingFee(int bookingFee) {
        this.bookingFee = bookingFee;
    }

    public int getRegistrationFee() {
        return registrationFee;
    }

    public void setRegistrationFee(int registrationFee) {
        this.registrationFee = registrationFee;
    }

    public List<AddOutPatientRule> getSettingRules() {
        return settingRules;
    }

    public void setSettingRules(List<AddOutPatientRule> settingRules) {
        this.settingRules = settingRules;
    }

    public List<VideoAppointmentBean> getRules() {
        return rules;
    }

    public void setRules(List<VideoAppointmentBean> rules) {
        this.rules = rules;
    }
}
