/*
 * Plain holder of two public string fields, autograph and unixtimestamp.
 */
package com.sytarix.app.bean;

public class AutographBean {
    public String autograph;
    public String unixtimestamp;
}
