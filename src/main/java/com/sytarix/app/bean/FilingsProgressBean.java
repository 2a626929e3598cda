/*
 * Serializable snapshot of a doctor's filing details plus a list of progress steps. Each step is
 * an inner Progress record with its own status flag, operator, time and explanation.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class FilingsProgressBean implements Serializable {

    public String cellphone;
    public String pk_subscriber;
    public String username;
    public String IsTrainPhysician;
    public String doctorlicence;
    public String PhysicianClass;
    public String creationtime;
    public String unixtimestamp;
    public String PracticeRange;
    /**
     * An int here, but the same-named field in Progress is a String.
     */
    public int fstatusflag;
    public String PhysicianJobtitle;
    public String PhysicianLevel;
    public String IDQualification;
    public String PracticeAgency;
    public String EnrollPlace;
    public String DtQualification;
    /**
     * Starts null, so a caller must check it before iterating.
     */
    public ArrayList<Progress> progress;

    public static class Progress implements Serializable {

        public String fstatusflag;
        public String maintainer;
        public String id;
        public String operatetime;
        public String explain;
    }
}
