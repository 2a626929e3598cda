/*
 * A Serializable pair of config key and value, both held as text.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class UpdateConfigBean implements Serializable {

    public String configKey;
    public String configValue;
}
