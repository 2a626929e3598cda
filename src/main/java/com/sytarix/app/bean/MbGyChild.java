/*
 * Child row of a two-level expandable list, reporting item type 1 against MbGyParent's type 0,
 * with a selection flag.
 */
package com.sytarix.app.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MbGyChild implements MultiItemEntity {
    public String id;
    public String pk_father;
    public String pk_efficacy;
    public String code;
    public String name;
    public String text;
    public String abbreviation;
    public String efficacyremarks;

    /**
     * A plain String here, unlike the parent's list of children.
     */
    public String children;

    public boolean isSelect;// 是否选中

    @Override
    public int getItemType() {
        return 1;
    }
}
