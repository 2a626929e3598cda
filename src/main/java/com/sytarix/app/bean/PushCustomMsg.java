/*
 * Three values with getters and setters: an int type and two strings, pk_noticetype and ntypename;
 * type is 0 until set.
 */
package com.sytarix.app.bean;

public class PushCustomMsg {
    private int type;
    private String pk_noticetype;
    private String ntypename;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getPk_noticetype() {
        return pk_noticetype;
    }

    public void setPk_noticetype(String pk_noticetype) {
        this.pk_noticetype = pk_noticetype;
    }

    public String getNtypename() {
        return ntypename;
    }

    public void setNtypename(String ntypename) {
        this.ntypename = ntypename;
    }
}
