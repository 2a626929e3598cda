/*
 * Holds a page of appointment order records as plain serializable data. AppointmentOrder wraps a
 * list of RecordsBean entries. Each RecordsBean carries one order's patient details, inquiry link,
 * status and booking slot. No method here computes or checks anything: every getter returns the
 * stored field and every setter overwrites it, so the objects hold whatever the code that fills
 * them puts in. Implementing Serializable lets an instance travel in a Bundle or Intent extra.
 */
package com.sytarix.app.ui.activity.outpatient.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentOrder implements Serializable {
    /**
     * Null until setRecords is called. getRecords hands back this same list object, so changes
     * made through it show up in the holder.
     */
    private List<RecordsBean> records;

    public List<RecordsBean> getRecords() {
        return records;
    }

    public void setRecords(List<RecordsBean> records) {
        this.records = records;
    }

    /**
     * Must stay Serializable too. The outer object holds a list of these, and serializing an
     * AppointmentOrder whose list holds a non-serializable element would throw
     * NotSerializableException.
     */
    public static class RecordsBean implements Serializable {
        private String id;
        private String name;
        private String address;
        private String userName;
        private String userPhone;
        /**
         * Stored as a raw int. Nothing here maps it to a label, so readers must agree on the
         * meaning of each value.
         */
        private int userSex;
        private int years;
        private String orderUser;
        private String orderPortrait;
        private String inquiryId;
        private boolean inquirySubmitted;
        /**
         * The numeric status and its text in statusValue are separate fields. Setting one never
         * updates the other, so whoever fills the bean must keep them consistent.
         */
        private int status;
        private String statusValue;
        private int time;
        /**
         * Times are kept as strings exactly as set. This class does no parsing and no ordering
         * check between start and end.
         */
        private String appointmentTime;
        private String appointmentStartTime;
        private String appointmentEndTime;
        private int appointmentNumber;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public void setUserPhone(String userPhone) {
            this.userPhone = userPhone;
        }

        public int getUserSex() {
            return userSex;
        }

        public void setUserSex(int userSex) {
            this.userSex = userSex;
        }

        public int getYears() {
            return years;
        }

        public void setYears(int years) {
            this.years = years;
        }

        public String getOrderUser() {
            return orderUser;
        }

        public void setOrderUser(String orderUser) {
            this.orderUser = orderUser;
        }

        public String getOrderPortrait() {
            return orderPortrait;
        }

        public void setOrderPortrait(String orderPortrait) {
            this.orderPortrait = orderPortrait;
        }

        public String getInquiryId() {
            return inquiryId;
        }

        public void setInquiryId(String inquiryId) {
            this.inquiryId = inquiryId;
        }

        public boolean isInquirySubmitted() {
            return inquirySubmitted;
        }

        public void setInquirySubmitted(boolean inquirySubmitted) {
            this.inquirySubmitted = inquirySubmitted;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatusValue() {
            return statusValue;
        }

        public void setStatusValue(String statusValue) {
            this.statusValue = statusValue;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getAppointmentStartTime() {
            return appointmentStartTime;
        }

        public void setAppointmentStartTime(String appointmentStartTime) {
            this.appointmentStartTime = appointmentStartTime;
        }

        public String getAppointmentEndTime() {
            return appointmentEndTime;
        }

        public void setAppointmentEndTime(String appointmentEndTime) {
            this.appointmentEndTime = appointmentEndTime;
        }

        public int getAppointmentNumber() {
            return appointmentNumber;
        }

        public void setAppointmentNumber(int appointmentNumber) {
            this.appointmentNumber = appointmentNumber;
        }
    }
}
