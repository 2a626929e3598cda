/*
 * One search hit: its type, its id and the value shown for it.
 */
package com.sytarix.app.bean;

public class SearchResultBean {
    public String type; //搜索类型
    public String id;
    public String value;
}
