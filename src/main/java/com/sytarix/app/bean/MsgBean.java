/*
 * Holds one notice type's data behind plain getters and setters: pk_noticetype, the ntype*
 * strings, an int noticecount, and noticecontent and noticetime strings. There is no validation or
 * derived value, and unlike most beans here it is not Serializable.
 */
package com.sytarix.app.bean;

public class MsgBean  {

    private String pk_noticetype;
    private String ntypecode;
    private String ntypename;
    private String ntypeforshort;
    private String ntypeimage;
    /**
     * Kept as a String, so if it is sorted as text, "10" comes before "9".
     */
    private String ntypeorder;
    /**
     * A primitive int, so it reads 0 until setNoticecount is called, never null.
     */
    private int noticecount;
    private String noticecontent;
    /**
     * Stored as raw text; no date parsing happens here.
     */
    private String noticetime;

    public String getPk_noticetype() {
        return pk_noticetype;
    }

    public void setPk_noticetype(String pk_noticetype) {
        this.pk_noticetype = pk_noticetype;
    }

    public String getNtypecode() {
        return ntypecode;
    }

    public void setNtypecode(String ntypecode) {
        this.ntypecode = ntypecode;
    }

    public String getNtypename() {
        return ntypename;
    }

    public void setNtypename(String ntypename) {
        this.ntypename = ntypename;
    }

    public String getNtypeforshort() {
        return ntypeforshort;
    }

    public void setNtypeforshort(String ntypeforshort) {
        this.ntypeforshort = ntypeforshort;
    }

    public String getNtypeimage() {
        return ntypeimage;
    }

    public void setNtypeimage(String ntypeimage) {
        this.ntypeimage = ntypeimage;
    }

    public String getNtypeorder() {
        return ntypeorder;
    }

    public void setNtypeorder(String ntypeorder) {
        this.ntypeorder = ntypeorder;
    }

    public int getNoticecount() {
        return noticecount;
    }

    public void setNoticecount(int noticecount) {
        this.noticecount = noticecount;
    }

    public String getNoticecontent() {
        return noticecontent;
    }

    public void setNoticecontent(String noticecontent) {
        this.noticecontent = noticecontent;
    }

    public String getNoticetime() {
        return noticetime;
    }

    public void setNoticetime(String noticetime) {
        this.noticetime = noticetime;
    }
}
