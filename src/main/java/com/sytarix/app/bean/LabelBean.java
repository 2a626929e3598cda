/*
 * Serializable label with a String id, a title and an int type, all public.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class LabelBean implements Serializable {


    /**
     * id : 218db733f1d74b0dbbbda96053a90775
     * title :
     * type : 1
     */

    public String id;

    public String title;

    public int type;
}
