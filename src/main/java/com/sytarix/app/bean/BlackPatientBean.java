/*
 * Pairs a pk_patient id with an int isblack flag, both public fields.
 */
package com.sytarix.app.bean;

public class BlackPatientBean {
    public String pk_patient;
    public int isblack;
}
