/*
 * Holds the fields of a share item as public Strings, with no behaviour.
 */
package com.sytarix.app.bean;

public class ShareBean {
    public String share_links;
    public String share_pkey;
    public String portrait;
    public String share_timestamp;
    public String share_desc;
    public String share_id;
    public String share_title;
}
