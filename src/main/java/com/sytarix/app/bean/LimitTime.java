/*
 * Serializable time string with a checked flag that starts false.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class LimitTime implements Serializable {
    public String time;
    public boolean checked = false;
}
