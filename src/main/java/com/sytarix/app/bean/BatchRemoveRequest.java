/*
 * Holds a single public list of string ids, with no accessors.
 */
package com.sytarix.app.bean;

import java.util.List;

public class BatchRemoveRequest {
    public List<String> ids;
}
