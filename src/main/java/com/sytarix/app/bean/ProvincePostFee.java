/*
 * Stores one province's freight and cost figures as ints, next to String keys, with a getter and
 * setter for each. The class is Serializable, so an instance can be passed wherever Java
 * serialization is used. Int fields start at 0 and String fields start at null until they are set.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class ProvincePostFee implements Serializable {

    /**
     * The money-like values are whole ints, and no unit or range is enforced, so negative or
     * overflowing values are stored exactly as given.
     */
    private int shopFreight;
    private int basicCost;
    private int basicFreight;
    private int id;
    private int otherFreight;
    private String pkFather;
    private String pkProvince;
    private String province;

    /**
     * The getter is spelled getShopfreight while the setter is setShopFreight, so code that
     * matches accessors by name must use these exact spellings.
     */
    public int getShopfreight() {
        return shopFreight;
    }

    public void setShopFreight(int shopFreight) {
        this.shopFreight = shopFreight;
    }

    public int getBasicCost() {
        return basicCost;
    }

    public void setBasicCost(int basicCost) {
        this.basicCost = basicCost;
    }

    public int getBasicFreight() {
        return basicFreight;
    }

    public void setBasicFreight(int basicFreight) {
        this.basicFreight = basicFreight;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getOtherFreight() {
        return otherFreight;
    }

    public void setOtherFreight(int otherFreight) {
        this.otherFreight = otherFreight;
    }

    public String getPkFather() {
        return pkFather;
    }

    public void setPkFather(String pkFather) {
        this.pkFather = pkFather;
    }

    public String getPkProvince() {
        return pkProvince;
    }

    public void setPkProvince(String pkProvince) {
        this.pkProvince = pkProvince;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }
}
