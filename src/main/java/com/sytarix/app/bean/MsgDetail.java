/*
 * Holds a single notice behind plain getters and setters: its pk_notice key, a creator, an unread
 * marker, the pk_noticetype it belongs to, and its content and time strings. Nothing is computed
 * or checked.
 */
package com.sytarix.app.bean;

public class MsgDetail {

    private String pk_notice;
    private String creator;
    /**
     * An int, not a boolean, and nothing in this class says which values mean unread; it reads 0
     * until set.
     */
    private int isUnread;
    /**
     * Shares its name with the field in MsgBean.
     */
    private String pk_noticetype;
    private String noticecontent;
    private String noticetime;

    public String getPk_notice() {
        return pk_notice;
    }

    public void setPk_notice(String pk_notice) {
        this.pk_notice = pk_notice;
    }

    public String getPk_noticetype() {
        return pk_noticetype;
    }

    public void setPk_noticetype(String pk_noticetype) {
        this.pk_noticetype = pk_noticetype;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public int getIsUnread() {
        return isUnread;
    }

    public void setIsUnread(int isUnread) {
        this.isUnread = isUnread;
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
