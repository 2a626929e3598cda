/*
 * Holds only an id and a title, and is Serializable so it can be passed between components.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class Questionnaire implements Serializable {
    public String id;
    public String title;

}
