/*
 * Recursive node: each MusenumLeft holds id, text, code and pk_dic strings, a select flag, and a
 * children list of further MusenumLeft nodes, so one type describes every level of the tree.
 */
package com.sytarix.app.bean;

import java.util.List;

public class MusenumLeft {
    private String id;
    private String text;
    private String code;
    private String pk_dic;
    /**
     * Null for a node whose children were never set; code walking the tree must check for null as
     * well as empty.
     */
    private List<MusenumLeft> children;
    private boolean select;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPk_dic() {
        return pk_dic;
    }

    public void setPk_dic(String pk_dic) {
        this.pk_dic = pk_dic;
    }

    public List<MusenumLeft> getChildren() {
        return children;
    }

    public void setChildren(List<MusenumLeft> children) {
        this.children = children;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
