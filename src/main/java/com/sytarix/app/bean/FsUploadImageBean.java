/*
 * Serializable holder for a single url string from an image upload.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class FsUploadImageBean implements Serializable{

    public String url;
}
