/*
 * A Serializable request that sends a timestamp string together with a subscriber key.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class TimestampRequest implements Serializable {

    public String unixtimestamp;
    public String pk_subscriber;

}
