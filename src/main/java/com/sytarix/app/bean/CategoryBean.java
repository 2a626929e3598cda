/*
 * An id and title pair with a public boolean checked that starts false.
 */
package com.sytarix.app.bean;

public class CategoryBean {
    public String id;
    public String title;

    public boolean checked;
}
