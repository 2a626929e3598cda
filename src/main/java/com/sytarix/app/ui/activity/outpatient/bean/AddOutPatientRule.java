/*
 * Holds one outpatient scheduling rule: its period, weekday, cycle, number-source counts, release
 * timing and flags such as rest and post-booking announcement. It is plain state behind getters
 * and setters with no checks, so any value, including null strings and zero counts, is stored and
 * later sent unchanged. The presenters serialize it with JsonUtil into a request body, one rule at
 * a time when a rule is added and as a list when video appointment settings are saved.
 * VideoAppointmentBean holds one instance for each of its morning, afternoon and evening slots.
 * Being Serializable, a whole rule can be put into an Intent or Bundle extra.
 */
package com.sytarix.app.ui.activity.outpatient.bean;

import java.io.Serializable;

public class AddOutPatientRule implements Serializable {
    //周规则名称
    private String cycleValue;
    //周规则id
    private String id;
    //本规则的号源数量
    private int number;
    /**
     * consultingRoom is a long, while the id and doctor fields are strings; the setter accepts any
     * value, including zero.
     */
    private long consultingRoom;
    //循环规则
    private int cycle;
    private String doctor;
    /**
     * endTime and startTime are free strings; no format or ordering between them is enforced here,
     * so whatever the caller sets goes into the JSON body as it is.
     */
    private String endTime;
    //放号时间（提前N天），首放号源天数
    private int firstTime;
    //半小时视频预约的数量
    private int halfHourNumber;
    //预约当日是否放号
    private int numberAllocationTime;
    //是否设置休息
    private boolean restVisit;
    //规则时间，预约时间选择
    private String ruleTime;
    //预约成功后是否下发公告
    private boolean sendAnnouncement;
    private String startTime;
    //时间段 10、20、30（上、下、晚）
    private int time;
    /**
     * type is a bare int with no allowed values defined in this class.
     */
    private int type;
    //星期
    private int weekday;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCycleValue() {
        return cycleValue;
    }

    public void setCycleValue(String cycleValue) {
        this.cycleValue = cycleValue;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public long getConsultingRoom() {
        return consultingRoom;
    }

    public void setConsultingRoom(long consultingRoom) {
        this.consultingRoom = consultingRoom;
    }

    public int getCycle() {
        return cycle;
    }

    public void setCycle(int cycle) {
        this.cycle = cycle;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public int getFirstTime() {
        return firstTime;
    }

    public void setFirstTime(int firstTime) {
        this.firstTime = firstTime;
    }

    public int getHalfHourNumber() {
        return halfHourNumber;
    }

    public void setHalfHourNumber(int halfHourNumber) {
        this.halfHourNumber = halfHourNumber;
    }

    public int getNumberAllocationTime() {
        return numberAllocationTime;
    }

    public void setNumberAllocationTime(int numberAllocationTime) {
        this.numberAllocationTime = numberAllocationTime;
    }

    public boolean isRestVisit() {
        return restVisit;
    }

    public void setRestVisit(boolean restVisit) {
        this.restVisit = restVisit;
    }

    public String getRuleTime() {
        return ruleTime;
    }

    public void setRuleTime(String ruleTime) {
        this.ruleTime = ruleTime;
    }

    public boolean isSendAnnouncement() {
        return sendAnnouncement;
    }

    public void setSendAnnouncement(boolean sendAnnouncement) {
        this.sendAnnouncement = sendAnnouncement;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getWeekday() {
        return weekday;
    }

    public void setWeekday(int weekday) {
        this.weekday = weekday;
    }
}
