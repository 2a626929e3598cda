/*
 * Carries an id plus page and page size for a paged query. Both ints default to 0.
 */
package com.sytarix.app.bean;

public class QueryMedicalListRequest {
    public String id;
    public int page;
    public int pageSize;
}
