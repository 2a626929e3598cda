/*
 * Serializable holder for a single url string.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class ImageUrlBean implements Serializable{

    public String url;
}
