/*
 * Holds a prescription key and a timestamp, both kept as public strings.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class DraftResponseBean implements Serializable {


    /**
     * pk_prescribe : a448d100c93749c8beabd4dc581b5165
     * unixtimestamp : 1603247423048
     */

    public String pk_prescribe;
    public String unixtimestamp;
}
