/*
 * Top-level row of a two-level expandable list that holds MbGyChild rows and reports item type 0
 * at level 0. The base class's sub-item list and this class's own children field are kept pointing
 * at the same list.
 */
package com.sytarix.app.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MbGyParent extends AbstractExpandableItem<MbGyChild> implements MultiItemEntity {
    public String id;
    public String pk_father;
    public String pk_efficacy;
    public String code;
    public String name;
    public String text;
    public String abbreviation;
    public String efficacyremarks;

    public List<MbGyChild> children;

    public boolean isSelect;// 是否选中


    @Override
    public void setSubItems(List<MbGyChild> subItems) {
        // Goes to super first so the base class stores the list too, then the same list is
        // mirrored into children.
        super.setSubItems(subItems);
        children = subItems;
    }

    @Override
    public List<MbGyChild> getSubItems() {
        // Reads children, so a list assigned straight to the public field is returned even if
        // setSubItems was never called.
        return children;
    }

    @Override
    public int getLevel() {
        return 0;
    }

    @Override
    public int getItemType() {
        return 0;
    }

}
