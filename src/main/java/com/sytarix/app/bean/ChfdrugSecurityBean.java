/*
 * Public fields: an int issecurity, a unixtimestamp string and a pk_patient id.
 */
package com.sytarix.app.bean;

public class ChfdrugSecurityBean {
    public int issecurity;
    public String unixtimestamp;
    public String pk_patient;
}
