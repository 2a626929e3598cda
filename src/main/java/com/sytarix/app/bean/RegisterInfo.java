/*
 * Carries a subscriber key, phone text and a timestamp string, with no behaviour.
 */
package com.sytarix.app.bean;

public class RegisterInfo {
    public String pk_subscriber;
    public String phones;
    public String unixtimestamp;
}
