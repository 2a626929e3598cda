/*
 * A name paired with an int total, both public fields.
 */
package com.sytarix.app.bean;

public class Consulation {
    public String name;
    public int total;
}
