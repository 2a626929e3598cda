/*
 * Pairs a search type with the text being searched for.
 */
package com.sytarix.app.bean;

public class SearchBean {
    public String type; //搜索类型
    public String value; //搜索内容
}
