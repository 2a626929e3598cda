/*
 * Holds one image string and is Serializable so it can be passed between screens.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class XieDingFangPic implements Serializable {

    public String image;
}
