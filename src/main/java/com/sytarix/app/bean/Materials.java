/*
 * Parcelable drug item holding identification, pricing, unit, quantity and processing strings, two
 * int flags, a selection flag and an optional list of Antiorfears. The Parcel constructor and
 * writeToParcel must handle the same fields in the same order, and CREATOR rebuilds items from
 * that stream. equals treats two items as the same drug when their key and unit name match, and as
 * a side effect it copies a missing price from one to the other.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

/**
 * Implements Parcelable rather than Serializable, so copies are made by writing to a Parcel and
 * rebuilding through CREATOR.
 */
public class Materials implements Parcelable {


    /*
        drug_code      药品编码
        drug_forshort  药品简码
        drug_name      药品名称
        drug_cost      药品成本
        drug_isaccessories  是否为辅材，0是，1否
        drug_level      药材级别
        drug_levelname  药材级别名称
        drug_price     单价
        drug_rate      药材转化系数
        drug_remarks   备注
        drug_unit      单位
        drug_unitname  单位名称
        isdefault     是否默认药材，0不不是，1是
        defaultvalue  默认用量
        pk_materials   材料编号
        pk_materialsale  材料出售编号
        unixtimestamp    时间戳,  yyyy-MM-dd HH:mm:ss
        */
    private String drug_code;
    private String drug_forshort;
    private String drug_name;
    private String drug_cost;
    private int drug_isaccessories;
    private String drug_level;
    private String drug_levelname;
    private String drug_price;
    //存放虚拟价格
    private String zj_price;
    private String drug_rate;
    private String drug_remarks;
    private String drug_unit;
    private String drug_unitname;
    private int isdefault;
    private String defaultvalue;
    private String pk_materials;
    private String pk_materialsale;
    private String unixtimestamp;
    private String drug_quantity;
    private String drug_origquantity;
    private String drug_processing;
    private String drug_upperlimit;
    //处方修改界面是否被选择
    private boolean isSelect;
    private String processing;
    private String sign;//用于判断新用药，可选项

    /**
     * Written with writeTypedList; a null list is written as a null marker, and
     * createTypedArrayList returns null for it, so null stays null across a Parcel.
     */
    private List<Antiorfears> lAntiorfears;//相反药材列表 可能为null

    /**
     * Reads fields in exactly the order writeToParcel writes them. The stream carries no field
     * names, so a step moved on one side only shifts every later value into the wrong field.
     */
    protected Materials(Parcel in) {
        drug_code = in.readString();
        drug_forshort = in.readString();
        drug_name = in.readString();
        drug_cost = in.readString();
        drug_isaccessories = in.readInt();
        drug_level = in.readString();
        drug_levelname = in.readString();
        drug_price = in.readString();
        drug_rate = in.readString();
        drug_remarks = in.readString();
        drug_unit = in.readString();
        drug_unitname = in.readString();
        isdefault = in.readInt();
        defaultvalue = in.readString();
        pk_materials = in.readString();
        pk_materialsale = in.readString();
        unixtimestamp = in.readString();
        drug_quantity = in.readString();
        drug_origquantity = in.readString();
        drug_processing = in.readString();
        // processing is read before drug_upperlimit, which differs from the declaration order but
        // matches writeToParcel.
        processing = in.readString();
        drug_upperlimit = in.readString();
        // Any non-zero byte becomes true.
        isSelect = in.readByte() != 0;
        lAntiorfears = in.createTypedArrayList(Antiorfears.CREATOR);
        sign = in.readString();
    }

    /**
     * Returns the shared static CREATOR, not a new instance.
     */
    public static Creator<Materials> getCREATOR() {
        return CREATOR;
    }

    /**
     * Two items are equal when pk_materials and drug_unitname both match under TextUtils.equals,
     * which also treats two nulls as equal. Other fields, quantity included, do not affect the
     * result.
     */
    @Override
    public boolean equals(Object anObject) {
        if (!(anObject instanceof Materials)) {
            return false;
        }
        Materials m = (Materials) anObject;
        if (TextUtils.equals(pk_materials, m.getPk_materials()) && TextUtils.equals(drug_unitname, m.getDrug_unitname())) {
            // On a match, a price that is empty (null or "") on one side is copied from the other
            // side. If this item has no price and m has "3.5", both end with "3.5". If both prices
            // are set, neither changes, even when they differ. A lookup such as List.contains
            // calls equals, so it can change prices.
            if (TextUtils.isEmpty(drug_price)) {
                this.setDrug_price(m.getDrug_price());
            } else if (TextUtils.isEmpty(m.getDrug_price())) {
                m.setDrug_price(drug_price);
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Parcelable factory; createFromParcel hands the Parcel to the protected constructor.
     */
    public static final Creator<Materials> CREATOR = new Creator<Materials>() {
        @Override
        public Materials createFromParcel(Parcel in) {
            return new Materials(in);
        }

        @Override
        public Materials[] newArray(int size) {
            return new Materials[size];
        }
    };

    public String getZj_price() {
        return zj_price;
    }

    public void setZj_price(String zj_price) {
        this.zj_price = zj_price;
    }

    public String getDrug_upperlimit() {
        return drug_upperlimit;
    }

    public void setDrug_upperlimit(String drug_upperlimit) {
        this.drug_upperlimit = drug_upperlimit;
    }

    public String getDrug_code() {
        return drug_code;
    }

    public void setDrug_code(String drug_code) {
        this.drug_code = drug_code;
    }

    public String getDrug_forshort() {
        return drug_forshort;
    }

    public void setDrug_forshort(String drug_forshort) {
        this.drug_forshort = drug_forshort;
    }

    public String getDrug_name() {
        return drug_name;
    }

    public void setDrug_name(String drug_name) {
        this.drug_name = drug_name;
    }

    public String getDrug_cost() {
        return drug_cost;
    }

    public void setDrug_cost(String drug_cost) {
        this.drug_cost = drug_cost;
    }

    public int getDrug_isaccessories() {
        return drug_isaccessories;
    }

    public void setDrug_isaccessories(int drug_isaccessories) {
        this.drug_isaccessories = drug_isaccessories;
    }

    public String getDrug_level() {
        return drug_level;
    }

    public void setDrug_level(String drug_level) {
        this.drug_level = drug_level;
    }

    public String getDrug_levelname() {
        return drug_levelname;
    }

    public void setDrug_levelname(String drug_levelname) {
        this.drug_levelname = drug_levelname;
    }

    public String getDrug_price() {
        return drug_price;
    }

    public void setDrug_price(String drug_price) {
        this.drug_price = drug_price;
    }

    public String getDrug_rate() {
        return drug_rate;
    }

    public void setDrug_rate(String drug_rate) {
        this.drug_rate = drug_rate;
    }

    public String getDrug_remarks() {
        return drug_remarks;
    }

    public void setDrug_remarks(String drug_remarks) {
        this.drug_remarks = drug_remarks;
    }

    public String getDrug_unit() {
        return drug_unit;
    }

    public void setDrug_unit(String drug_unit) {
        this.drug_unit = drug_unit;
    }

    public String getDrug_unitname() {
        return drug_unitname;
    }

    public void setDrug_unitname(String drug_unitname) {
        this.drug_unitname = drug_unitname;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    public String getDefaultvalue() {
        return defaultvalue;
    }

    public void setDefaultvalue(String defaultvalue) {
        this.defaultvalue = defaultvalue;
    }

    public String getPk_materials() {
        return pk_materials;
    }

    public void setPk_materials(String pk_materials) {
        this.pk_materials = pk_materials;
    }

    public String getPk_materialsale() {
        return pk_materialsale;
    }

    public void setPk_materialsale(String pk_materialsale) {
        this.pk_materialsale = pk_materialsale;
    }

    public String getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(String unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }

    public String getDrug_quantity() {
        return drug_quantity;
    }

    public void setDrug_quantity(String drug_quantity) {
        this.drug_quantity = drug_quantity;
    }

    public String getDrug_origquantity() {
        return drug_origquantity;
    }

    public void setDrug_origquantity(String drug_origquantity) {
        this.drug_origquantity = drug_origquantity;
    }

    public String getDrug_processing() {
        return drug_processing;
    }

    public void setDrug_processing(String drug_processing) {
        this.drug_processing = drug_processing;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getProcessing() {
        return processing;
    }

    public void setProcessing(String processing) {
        this.processing = processing;
    }

    public List<Antiorfears> getLAntiorfears() {
        return lAntiorfears;
    }

    public void setLAntiorfears(List<Antiorfears> lAntiorfears) {
        this.lAntiorfears = lAntiorfears;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    /**
     * Empty constructor: all strings and the list start null, the ints 0 and isSelect false.
     */
    public Materials() {


    }

    @Override
    public int describeContents() {
        // 0 means the parcel has no special contents such as file descriptors.
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; a new field must be added at
     * the same position on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(drug_code);
        dest.writeString(drug_forshort);
        dest.writeString(drug_name);
        dest.writeString(drug_cost);
        // Written with writeInt, matching readInt on the reading side.
        dest.writeInt(drug_isaccessories);
        dest.writeString(drug_level);
        dest.writeString(drug_levelname);
        dest.writeString(drug_price);
        dest.writeString(drug_rate);
        dest.writeString(drug_remarks);
        dest.writeString(drug_unit);
        dest.writeString(drug_unitname);
        dest.writeInt(isdefault);
        dest.writeString(defaultvalue);
        dest.writeString(pk_materials);
        dest.writeString(pk_materialsale);
        dest.writeString(unixtimestamp);
        dest.writeString(drug_quantity);
        dest.writeString(drug_origquantity);
        dest.writeString(drug_processing);
        dest.writeString(processing);
        dest.writeString(drug_upperlimit);
        dest.writeByte((byte) (isSelect ? 1 : 0));
        // Each element is written through its own writeToParcel; a null list is written as a null
        // marker.
        dest.writeTypedList(lAntiorfears);
        // sign comes last, after the typed list, so the reader must also read it last.
        dest.writeString(sign);
    }
}
