/*
 * Wraps one int count, which is 0 when it has not been set.
 */
package com.sytarix.app.bean;

public class TotalBean {
    public int total;
}
