/*
 * Holds one address record as ten text fields and one int flag, with plain getters and setters and
 * Android Parcelable support so an instance can be passed between components in an Intent or
 * Bundle. Province, city and area are each stored twice, as a display name and a matching pk_
 * field. The Parcel constructor and writeToParcel must list the fields in the same order, because
 * a Parcel keeps no field names.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Address implements Parcelable {
    private String consignee;
    private String contactnumber;
    private String fulladdress;
    private String detailedaddress;
    private String province;
    private String pk_province;
    private String city;
    private String pk_city;
    private String area;
    private String pk_area;
    /**
     * Carried as an int, not a boolean, both in the accessors and in the parcel
     * (writeInt/readInt).
     */
    private int isdefault;

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getFulladdress() {
        return fulladdress;
    }

    public void setFulladdress(String fulladdress) {
        this.fulladdress = fulladdress;
    }

    public String getDetailedaddress() {
        return detailedaddress;
    }

    public void setDetailedaddress(String detailedaddress) {
        this.detailedaddress = detailedaddress;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getPk_province() {
        return pk_province;
    }

    public void setPk_province(String pk_province) {
        this.pk_province = pk_province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getPk_city() {
        return pk_city;
    }

    public void setPk_city(String pk_city) {
        this.pk_city = pk_city;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getPk_area() {
        return pk_area;
    }

    public void setPk_area(String pk_area) {
        this.pk_area = pk_area;
    }

    public int getIsdefault() {
        return isdefault;
    }

    public void setIsdefault(int isdefault) {
        this.isdefault = isdefault;
    }

    /**
     * Declared explicitly because writing the Parcel constructor removes Java's implicit
     * no-argument constructor; a new instance starts with every String null and isdefault 0.
     */
    public Address() {
    }

    /**
     * Reads the same eleven values in the order writeToParcel wrote them; adding a field on one
     * side only, or reordering, shifts each later value into the wrong field, e.g. province would
     * receive the pk_province value.
     */
    protected Address(Parcel in) {
        consignee = in.readString();
        contactnumber = in.readString();
        fulladdress = in.readString();
        detailedaddress = in.readString();
        province = in.readString();
        pk_province = in.readString();
        city = in.readString();
        pk_city = in.readString();
        area = in.readString();
        pk_area = in.readString();
        isdefault = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(consignee);
        dest.writeString(contactnumber);
        dest.writeString(fulladdress);
        dest.writeString(detailedaddress);
        dest.writeString(province);
        dest.writeString(pk_province);
        dest.writeString(city);
        dest.writeString(pk_city);
        dest.writeString(area);
        dest.writeString(pk_area);
        dest.writeInt(isdefault);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild an Address from a Parcel and
     * to allocate typed arrays.
     */
    public static final Creator<Address> CREATOR = new Creator<Address>() {
        @Override
        public Address createFromParcel(Parcel in) {
            return new Address(in);
        }

        @Override
        public Address[] newArray(int size) {
            return new Address[size];
        }
    };
}
