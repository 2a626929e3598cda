/*
 * Serializable wrapper for a public list of strings, rows, which starts null.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.List;

public class DialecticalBean implements Serializable {

    public List<String> rows;
}
