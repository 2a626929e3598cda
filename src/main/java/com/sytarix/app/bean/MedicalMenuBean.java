/*
 * Recursive Serializable node of the medical record directory. Each node holds a name, an int
 * type, a fatherId and an mrId, plus an ArrayList of child MedicalMenuBean nodes, so a whole
 * subtree serializes along with its root. Unlike MedicalMenu, the depth is not fixed. All fields
 * are private behind plain getters and setters with no checks. children stays null until
 * setChildren is called, so code that walks the tree has to test for null at every node.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 病历目录
 */
public class MedicalMenuBean implements Serializable {

    private String id;
    /**
     * Held as a String, so if it is compared as text, "10" orders before "9".
     */
    private String orderNum;
    private String display;
    private String icon;
    private String fieldStr1;
    private String fieldStr2;
    /**
     * Held as a String, like fieldInt4, so any numeric use needs parsing first.
     */
    private String fieldInt3;
    private String fieldInt4;
    /**
     * Defaults to false until setDeleted is called.
     */
    private boolean deleted;

    private String createBy;
    private String updateBy;


    //目录名称
    private String name;

    private int type;
    // 目录id
    private String fatherId;
    // 病历id
    private String mrId;

    /**
     * Each element is a full node of this same type, so nodes can nest to any depth.
     */
    private ArrayList<MedicalMenuBean> children;

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }


    public void setCreateBy(String createBy) {
        this.createBy = createBy;
    }

    public String getCreateBy() {
        return createBy;
    }

    public void setUpdateBy(String updateBy) {
        this.updateBy = updateBy;
    }

    public String getUpdateBy() {
        return updateBy;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setFatherId(String fatherId) {
        this.fatherId = fatherId;
    }

    public String getFatherId() {
        return fatherId;
    }

    public void setMrId(String mrId) {
        this.mrId = mrId;
    }

    public String getMrId() {
        return mrId;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setDisplay(String display) {
        this.display = display;
    }

    public String getDisplay() {
        return display;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public void setFieldStr1(String fieldStr1) {
        this.fieldStr1 = fieldStr1;
    }

    public String getFieldStr1() {
        return fieldStr1;
    }

    public void setFieldStr2(String fieldStr2) {
        this.fieldStr2 = fieldStr2;
    }

    public String getFieldStr2() {
        return fieldStr2;
    }

    public void setFieldInt3(String fieldInt3) {
        this.fieldInt3 = fieldInt3;
    }

    public String getFieldInt3() {
        return fieldInt3;
    }

    public void setFieldInt4(String fieldInt4) {
        this.fieldInt4 = fieldInt4;
    }

    public String getFieldInt4() {
        return fieldInt4;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean getDeleted() {
        return deleted;
    }


    /**
     * Returns the stored list itself, not a copy, so changes made through it alter this node's
     * subtree.
     */
    public ArrayList<MedicalMenuBean> getChildren() {
        return children;
    }

    public void setChildren(ArrayList<MedicalMenuBean> children) {
        this.children = children;
    }

}
