/*
 * A Serializable pair that links a label id to an object id.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class UpdateLabelBean implements Serializable {

    public String labelId;
    public String objectId;
}
