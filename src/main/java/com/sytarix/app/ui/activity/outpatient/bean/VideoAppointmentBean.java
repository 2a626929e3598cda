/*
 * Describes one day of video appointment settings: its date, a formatted date, a weekday number
 * and name, and one AddOutPatientRule for each of the morning, afternoon and evening periods. Each
 * period field stays null until something sets it, so callers must check a period before reading
 * its rule.
 */
package com.sytarix.app.ui.activity.outpatient.bean;

import java.io.Serializable;

public class VideoAppointmentBean implements Serializable {
    /**
     * The period fields are declared afternoon, evening, morning, so reach them by getter name and
     * not by position.
     */
    private AddOutPatientRule afternoon;
    private AddOutPatientRule evening;
    private AddOutPatientRule morning;
    private String date;
    //格式化时间
    private String formatDate;
    //周一-周日
    private int weekday;
    /**
     * weekdayName is stored apart from weekday; the setters do not keep the two consistent.
     */
    private String weekdayName;

    public AddOutPatientRule getAfternoon() {
        return afternoon;
    }

    public void setAfternoon(AddOutPatientRule afternoon) {
        this.afternoon = afternoon;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public AddOutPatientRule getEvening() {
        return evening;
    }

    public void setEvening(AddOutPatientRule evening) {
        this.evening = evening;
    }

    public String getFormatDate() {
        return formatDate;
    }

    public void setFormatDate(String formatDate) {
        this.formatDate = formatDate;
    }

    public AddOutPatientRule getMorning() {
        return morning;
    }

    public void setMorning(AddOutPatientRule morning) {
        this.morning = morning;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }

    public String getWeekdayName() {
        return weekdayName;
    }

    public void setWeekdayName(String weekdayName) {
        this.weekdayName = weekdayName;
    }
}
