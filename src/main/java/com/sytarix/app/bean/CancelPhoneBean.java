/*
 * Public fields: two ints, fstatusflag and pk_logoff, and a string unixtimestamp.
 */
package com.sytarix.app.bean;

public class CancelPhoneBean {
    public int fstatusflag;
    public int pk_logoff;
    public String unixtimestamp;
}
