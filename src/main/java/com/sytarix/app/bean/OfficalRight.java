/*
 * Parcelable record of string fields, a List of Materials details and a local isSq flag. A Parcel
 * carries no field names, so the Parcel constructor must read fields in exactly the order
 * writeToParcel writes them; moving or adding a field on only one side shifts every later read.
 * CREATOR rebuilds instances through that constructor. The getters and setters are plain field
 * access.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OfficalRight implements Parcelable {

    private String efficacy;
    private String p_code;
    private String p_forshort;
    private String p_name;
    private String pk_efficacy;
    private String pk_prescript;
    private String pk_rxtype;
    private String rxtype;
    private String unixtimestamp;
    private String p_remarks;
    private String indications;
    /**
     * Written with writeTypedList and rebuilt with createTypedArrayList(Materials.CREATOR), so
     * Materials has to be Parcelable itself; a null list comes back as null.
     */
    private List<Materials> details;
    // 辅助数据
    private boolean isSq;

    /**
     * Android finds this field by the name CREATOR, so it must stay public, static and keep that
     * name for unparcelling to work.
     */
    public static final Creator<OfficalRight> CREATOR = new Creator<OfficalRight>() {
        @Override
        public OfficalRight createFromParcel(Parcel parcel) {
            return new OfficalRight(parcel);
        }

        @Override
        public OfficalRight[] newArray(int i) {
            // Returns an array of i null slots for the framework to fill.
            return new OfficalRight[i];
        }
    };

    /**
     * Leaves every reference field null and isSq false.
     */
    public OfficalRight() {
    }

    protected OfficalRight(Parcel in) {
        // The read order here mirrors writeToParcel step for step: eleven strings, then the
        // details list, then the flag byte.
        efficacy = in.readString();
        p_code = in.readString();
        p_forshort = in.readString();
        p_name = in.readString();
        pk_efficacy = in.readString();
        pk_prescript = in.readString();
        pk_rxtype = in.readString();
        rxtype = in.readString();
        unixtimestamp = in.readString();
        p_remarks = in.readString();
        indications = in.readString();
        details = in.createTypedArrayList(Materials.CREATOR);
        // Any non-zero byte reads as true, which matches the 1 or 0 written below.
        isSq = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Keep this order in step with the Parcel constructor.
        parcel.writeString(efficacy);
        parcel.writeString(p_code);
        parcel.writeString(p_forshort);
        parcel.writeString(p_name);
        parcel.writeString(pk_efficacy);
        parcel.writeString(pk_prescript);
        parcel.writeString(pk_rxtype);
        parcel.writeString(rxtype);
        parcel.writeString(unixtimestamp);
        parcel.writeString(p_remarks);
        parcel.writeString(indications);
        // A null list is written as a marker that reads back as null, not as an empty list.
        parcel.writeTypedList(details);
        // Writes 1 for true and 0 for false.
        parcel.writeByte((byte) (isSq ? 1 : 0));
    }

    public String getEfficacy() {
        return efficacy;
    }

    public void setEfficacy(String efficacy) {
        this.efficacy = efficacy;
    }

    public String getP_code() {
        return p_code;
    }

    public void setP_code(String p_code) {
        this.p_code = p_code;
    }

    public String getP_forshort() {
        return p_forshort;
    }

    public void setP_forshort(String p_forshort) {
        this.p_forshort = p_forshort;
    }

    public String getP_name() {
        return p_name;
    }

    public void setP_name(String p_name) {
        this.p_name = p_name;
    }

    public String getPk_efficacy() {
        return pk_efficacy;
    }

    public void setPk_efficacy(String pk_efficacy) {
        this.pk_efficacy = pk_efficacy;
    }

    public String getPk_prescript() {
        return pk_prescript;
    }

    public void setPk_prescript(String pk_prescript) {
        this.pk_prescript = pk_prescript;
    }

    public String getPk_rxtype() {
        return pk_rxtype;
    }

    public void setPk_rxtype(String pk_rxtype) {
        this.pk_rxtype = pk_rxtype;
    }

    public String getRxtype() {
        return rxtype;
    }

    public void setRxtype(String rxtype) {
        this.rxtype = rxtype;
    }

    public String getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(String unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }

    public String getP_remarks() {
        return p_remarks;
    }

    public void setP_remarks(String p_remarks) {
        this.p_remarks = p_remarks;
    }

    public List<Materials> getDetails() {
        return details;
    }

    public void setDetails(List<Materials> details) {
        this.details = details;
    }

    /**
     * The getter is named isSq and the setter setSq, with no "Is" part.
     */
    public boolean isSq() {
        return isSq;
    }

    public void setSq(boolean isSq) {
        this.isSq = isSq;
    }

    public String getIndications() {
        return indications;
    }

    public void setIndications(String indications) {
        this.indications = indications;
    }

}
