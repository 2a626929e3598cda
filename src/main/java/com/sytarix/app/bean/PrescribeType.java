/*
 * Describes one entry that can nest. It holds scalar fields for codes, names, units, costs and
 * four tally groups, a list of child entries of the same type, and two lists of
 * Dictionaries.ChildrenBean, all exposed through getters and setters. Implementing Parcelable lets
 * a whole tree pass between Android components. writeToParcel writes the fields in one fixed
 * sequence and recurses into children through writeTypedList, and the protected Parcel constructor
 * reads the same sequence back, using CREATOR for each child. The two non-parcel constructors set
 * at most imgId and dt_name.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PrescribeType implements Parcelable {
    /**
     * imgId and isSelect are the first two values in the parcel stream, with isSelect written
     * before imgId.
     */
    private int imgId;
    /**
     * Exposed as isSelect() and setSelect(), and parceled as a single byte: 1 for true, 0 for
     * false.
     */
    private boolean isSelect;
    private String accessories;
    private String dt_abbreviation;
    private String dt_code;
    /**
     * The three doubles (dt_cost, dt_mincost, dt_minquantity) go through writeDouble and
     * readDouble, so their full precision survives parceling.
     */
    private double dt_cost;
    /**
     * These four int switches are parceled in the order isaccessories, isexcess, ishalf,
     * isprocessing, which differs from their declaration order.
     */
    private int dt_isaccessories;
    private int dt_ishalf;
    private int dt_isexcess;
    private int dt_isprocessing;
    private double dt_mincost;
    private double dt_minquantity;
    private String dt_name;
    private String dt_remarks;
    private String dt_unit;
    private String dt_unitname;
    private String pk_drugTypes;
    private String pk_father;
    private String processing;
    /**
     * Tally fields come in four groups of a left String, a right String and an int value. Each
     * group is parceled in that order, and group four is declared further down beside its
     * accessors.
     */
    private String tally1_left;
    private String tally1_right;
    private int tally1_value;
    private String tally2_left;
    private String tally2_right;
    private int tally2_value;
    private String tally3_left;
    private String tally3_right;
    private int tally3_value;
    /**
     * Typed as Object and left out of writeToParcel, so after a parcel round trip this field is
     * null whatever it held before.
     */
    private Object unixtimestamp;
    /**
     * Children are PrescribeType too, so entries form a tree of any depth. Parceling walks that
     * tree recursively; a null list stays null after a round trip, and an empty list comes back
     * empty.
     */
    private List<PrescribeType> children;
    private String drug_level;
    /**
     * drug_level is a single String and drug_levels a list of Dictionaries.ChildrenBean. Both are
     * parceled, but nothing in this class ties the String to an element of the list.
     */
    private List<Dictionaries.ChildrenBean> drug_levels;
    private String drug_Packmethods;
    private String dt_matrixing;
    private String dt_matrixunit;
    private String dt_packspecs;
    private String dt_packunit;
    private String dt_packing;

    /**
     * Group four accessors appear ahead of their fields; declaration order inside the class does
     * not matter to Java.
     */
    public String getTally4_left() {
        return tally4_left;
    }

    public void setTally4_left(String tally4_left) {
        this.tally4_left = tally4_left;
    }

    public String getTally4_right() {
        return tally4_right;
    }

    public void setTally4_right(String tally4_right) {
        this.tally4_right = tally4_right;
    }

    public int getTally4_value() {
        return tally4_value;
    }

    public void setTally4_value(int tally4_value) {
        this.tally4_value = tally4_value;
    }

    private String tally4_left;
    private String tally4_right;
    private int tally4_value;

    public String getDrug_mmode() {
        return drug_mmode;
    }

    public void setDrug_mmode(String drug_mmode) {
        this.drug_mmode = drug_mmode;
    }

    public List<Dictionaries.ChildrenBean> getDrug_mmods() {
        return drug_mmods;
    }

    public void setDrug_mmods(List<Dictionaries.ChildrenBean> drug_mmods) {
        this.drug_mmods = drug_mmods;
    }

    /**
     * drug_mmode and drug_mmods are the last String and the last list written to the parcel, in
     * that order.
     */
    private String drug_mmode;
    private List<Dictionaries.ChildrenBean> drug_mmods;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getDrug_level() {
        return drug_level;
    }

    public void setDrug_level(String drug_level) {
        this.drug_level = drug_level;
    }

    public List<Dictionaries.ChildrenBean> getDrug_levels() {
        return drug_levels;
    }

    public void setDrug_levels(List<Dictionaries.ChildrenBean> drug_levels) {
        this.drug_levels = drug_levels;
    }

    /**
     * Leaves every field at its default: null references, 0 numbers and false isSelect.
     */
    public PrescribeType() {
    }

    /**
     * Sets only imgId and dt_name, so getChildren() and the other list getters return null until
     * their setters are called.
     */
    public PrescribeType(int imgId, String dt_name) {
        this.imgId = imgId;
        this.dt_name = dt_name;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getAccessories() {
        return accessories;
    }

    public void setAccessories(String accessories) {
        this.accessories = accessories;
    }

    public String getDt_abbreviation() {
        return dt_abbreviation;
    }

    public void setDt_abbreviation(String dt_abbreviation) {
        this.dt_abbreviation = dt_abbreviation;
    }

    public String getDt_code() {
        return dt_code;
    }

    public void setDt_code(String dt_code) {
        this.dt_code = dt_code;
    }

    public double getDt_cost() {
        return dt_cost;
    }

    public void setDt_cost(double dt_cost) {
        this.dt_cost = dt_cost;
    }

    public int getDt_isaccessories() {
        return dt_isaccessories;
    }

    public void setDt_isaccessories(int dt_isaccessories) {
        this.dt_isaccessories = dt_isaccessories;
    }

    public int getDt_ishalf() {
        return dt_ishalf;
    }

    public void setDt_ishalf(int dt_ishalf) {
        this.dt_ishalf = dt_ishalf;
    }

    public int getDt_isexcess() {
        return dt_isexcess;
    }

    public void setDt_isexcess(int dt_isexcess) {
        this.dt_isexcess = dt_isexcess;
    }

    public int getDt_isprocessing() {
        return dt_isprocessing;
    }

    public void setDt_isprocessing(int dt_isprocessing) {
        this.dt_isprocessing = dt_isprocessing;
    }

    public double getDt_mincost() {
        return dt_mincost;
    }

    public void setDt_mincost(double dt_mincost) {
        this.dt_mincost = dt_mincost;
    }

    public double getDt_minquantity() {
        return dt_minquantity;
    }

    public void setDt_minquantity(double dt_minquantity) {
        this.dt_minquantity = dt_minquantity;
    }

    public String getDt_name() {
        return dt_name;
    }

    public void setDt_name(String dt_name) {
        this.dt_name = dt_name;
    }

    public String getDt_remarks() {
        return dt_remarks;
    }

    public void setDt_remarks(String dt_remarks) {
        this.dt_remarks = dt_remarks;
    }

    public String getDt_unit() {
        return dt_unit;
    }

    public void setDt_unit(String dt_unit) {
        this.dt_unit = dt_unit;
    }

    public String getDt_unitname() {
        return dt_unitname;
    }

    public void setDt_unitname(String dt_unitname) {
        this.dt_unitname = dt_unitname;
    }

    public String getPk_drugTypes() {
        return pk_drugTypes;
    }

    public void setPk_drugTypes(String pk_drugTypes) {
        this.pk_drugTypes = pk_drugTypes;
    }

    public String getPk_father() {
        return pk_father;
    }

    public void setPk_father(String pk_father) {
        this.pk_father = pk_father;
    }

    public String getProcessing() {
        return processing;
    }

    public void setProcessing(String processing) {
        this.processing = processing;
    }

    public String getTally1_left() {
        return tally1_left;
    }

    public void setTally1_left(String tally1_left) {
        this.tally1_left = tally1_left;
    }

    public String getTally1_right() {
        return tally1_right;
    }

    public void setTally1_right(String tally1_right) {
        this.tally1_right = tally1_right;
    }

    public int getTally1_value() {
        return tally1_value;
    }

    public void setTally1_value(int tally1_value) {
        this.tally1_value = tally1_value;
    }

    public String getTally2_left() {
        return tally2_left;
    }

    public void setTally2_left(String tally2_left) {
        this.tally2_left = tally2_left;
    }

    public String getTally2_right() {
        return tally2_right;
    }

    public void setTally2_right(String tally2_right) {
        this.tally2_right = tally2_right;
    }

    public int getTally2_value() {
        return tally2_value;
    }

    public void setTally2_value(int tally2_value) {
        this.tally2_value = tally2_value;
    }

    public String getTally3_left() {
        return tally3_left;
    }

    public void setTally3_left(String tally3_left) {
        this.tally3_left = tally3_left;
    }

    public String getTally3_right() {
        return tally3_right;
    }

    public void setTally3_right(String tally3_right) {
        this.tally3_right = tally3_right;
    }

    public int getTally3_value() {
        return tally3_value;
    }

    public void setTally3_value(int tally3_value) {
        this.tally3_value = tally3_value;
    }

    public Object getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(Object unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }

    public List<PrescribeType> getChildren() {
        return children;
    }

    public void setChildren(List<PrescribeType> children) {
        this.children = children;
    }

    public String getDrug_Packmethods() {
        return drug_Packmethods;
    }

    public void setDrug_Packmethods(String drug_Packmethods) {
        this.drug_Packmethods = drug_Packmethods;
    }

    public String getDt_matrixing() {
        return dt_matrixing;
    }

    public void setDt_matrixing(String dt_matrixing) {
        this.dt_matrixing = dt_matrixing;
    }

    public String getDt_matrixunit() {
        return dt_matrixunit;
    }

    public void setDt_matrixunit(String dt_matrixunit) {
        this.dt_matrixunit = dt_matrixunit;
    }

    public String getDt_packspecs() {
        return dt_packspecs;
    }

    public void setDt_packspecs(String dt_packspecs) {
        this.dt_packspecs = dt_packspecs;
    }

    public String getDt_packunit() {
        return dt_packunit;
    }

    public void setDt_packunit(String dt_packunit) {
        this.dt_packunit = dt_packunit;
    }

    public String getDt_packing() {
        return dt_packing;
    }

    public void setDt_packing(String dt_packing) {
        this.dt_packing = dt_packing;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // isSelect goes out as a byte, 1 for true and 0 for false, and the constructor turns any
        // nonzero byte back into true.
        dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
        dest.writeInt(this.imgId);
        dest.writeString(this.accessories);
        dest.writeString(this.dt_abbreviation);
        dest.writeString(this.dt_code);
        dest.writeDouble(this.dt_cost);
        dest.writeInt(this.dt_isaccessories);
        // dt_isexcess is written before dt_ishalf, the reverse of their declaration order. The
        // constructor reads them in this same swapped order, which is what keeps the two values in
        // place.
        dest.writeInt(this.dt_isexcess);
        dest.writeInt(this.dt_ishalf);
        dest.writeInt(this.dt_isprocessing);
        dest.writeDouble(this.dt_mincost);
        dest.writeDouble(this.dt_minquantity);
        dest.writeString(this.dt_name);
        dest.writeString(this.dt_remarks);
        dest.writeString(this.dt_unit);
        dest.writeString(this.dt_unitname);
        dest.writeString(this.pk_drugTypes);
        dest.writeString(this.pk_father);
        dest.writeString(this.processing);
        dest.writeString(this.tally1_left);
        dest.writeString(this.tally1_right);
        dest.writeInt(this.tally1_value);
        dest.writeString(this.tally2_left);
        dest.writeString(this.tally2_right);
        dest.writeInt(this.tally2_value);
        dest.writeString(this.tally3_left);
        dest.writeString(this.tally3_right);
        dest.writeInt(this.tally3_value);
        dest.writeString(this.tally4_left);
        dest.writeString(this.tally4_right);
        dest.writeInt(this.tally4_value);
        // writeTypedList writes the list size and then each child through its own writeToParcel,
        // so a tree is written depth first. For a null list it writes -1 in place of a size.
        dest.writeTypedList(this.children);
        dest.writeString(this.drug_level);
        // Dictionaries.ChildrenBean must be Parcelable for writeTypedList to accept it, and its
        // CREATOR is what the constructor uses to read these elements back.
        dest.writeTypedList(this.drug_levels);
        dest.writeString(this.drug_Packmethods);
        dest.writeString(this.dt_matrixing);
        dest.writeString(this.dt_matrixunit);
        dest.writeString(this.dt_packspecs);
        dest.writeString(this.dt_packunit);
        dest.writeString(this.dt_packing);
        dest.writeString(this.drug_mmode);
        dest.writeTypedList(this.drug_mmods);
    }

    /**
     * Reads in exactly the order writeToParcel writes, one value per field; a null String comes
     * back as null.
     */
    protected PrescribeType(Parcel in) {
        // Any nonzero byte counts as true, matching the 1 or 0 written for isSelect.
        this.isSelect = in.readByte() != 0;
        this.imgId = in.readInt();
        this.accessories = in.readString();
        this.dt_abbreviation = in.readString();
        this.dt_code = in.readString();
        this.dt_cost = in.readDouble();
        this.dt_isaccessories = in.readInt();
        // Reads dt_isexcess before dt_ishalf to match the write order.
        this.dt_isexcess = in.readInt();
        this.dt_ishalf = in.readInt();
        this.dt_isprocessing = in.readInt();
        this.dt_mincost = in.readDouble();
        this.dt_minquantity = in.readDouble();
        this.dt_name = in.readString();
        this.dt_remarks = in.readString();
        this.dt_unit = in.readString();
        this.dt_unitname = in.readString();
        this.pk_drugTypes = in.readString();
        this.pk_father = in.readString();
        this.processing = in.readString();
        this.tally1_left = in.readString();
        this.tally1_right = in.readString();
        this.tally1_value = in.readInt();
        this.tally2_left = in.readString();
        this.tally2_right = in.readString();
        this.tally2_value = in.readInt();
        this.tally3_left = in.readString();
        this.tally3_right = in.readString();
        this.tally3_value = in.readInt();
        this.tally4_left = in.readString();
        this.tally4_right = in.readString();
        this.tally4_value = in.readInt();
        // createTypedArrayList rebuilds each child through PrescribeType.CREATOR, which calls this
        // same constructor, so nested children are read recursively. A -1 size marker gives null.
        this.children = in.createTypedArrayList(PrescribeType.CREATOR);
        this.drug_level = in.readString();
        // Uses the ChildrenBean CREATOR; drug_mmods is read the same way at the end.
        this.drug_levels = in.createTypedArrayList(Dictionaries.ChildrenBean.CREATOR);
        this.drug_Packmethods = in.readString();
        this.dt_matrixing = in.readString();
        this.dt_matrixunit = in.readString();
        this.dt_packspecs = in.readString();
        this.dt_packunit = in.readString();
        this.dt_packing = in.readString();
        this.drug_mmode = in.readString();
        this.drug_mmods = in.createTypedArrayList(Dictionaries.ChildrenBean.CREATOR);
    }

    /**
     * Android finds this static CREATOR to unparcel instances. It is also passed to
     * createTypedArrayList for children, and newArray returns an array of nulls.
     */
    public static final Creator<PrescribeType> CREATOR = new Creator<PrescribeType>() {
        @Override
        public PrescribeType createFromParcel(Parcel source) {
            return new PrescribeType(source);
        }

        @Override
        public PrescribeType[] newArray(int size) {
            return new PrescribeType[size];
        }
    };
}
