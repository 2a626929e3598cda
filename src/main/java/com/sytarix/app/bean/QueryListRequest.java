/*
 * Carries the filters and paging values for a list query, all as public fields with no logic.
 */
package com.sytarix.app.bean;

public class QueryListRequest {
    public String orderId;
    public String id;
    public String patient;
    public String mrId;
    public String pkPatient;
    public String mrName;
    //是否完整
    public boolean treeIntegrity = true;

    public int page;
    public int pageSize;
}
