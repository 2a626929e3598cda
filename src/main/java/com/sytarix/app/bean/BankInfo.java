/*
 * Holds seven string fields of bank card details with plain getters and setters and Parcelable
 * support for passing an instance between Android components. No value is checked or formatted
 * here; each is stored as given, null included.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BankInfo implements Parcelable {
    private String cardbelonger;
    private String idCard;
    private String bankname;
    private String bankbranch;
    private String bankcard;
    private String bankphone;
    private String pk_subank;

    public String getCardbelonger() {
        return cardbelonger;
    }

    public void setCardbelonger(String cardbelonger) {
        this.cardbelonger = cardbelonger;
    }

    public String getIdCard() {
        return idCard;
    }

    public void setIdCard(String idCard) {
        this.idCard = idCard;
    }

    public String getBankname() {
        return bankname;
    }

    public void setBankname(String bankname) {
        this.bankname = bankname;
    }

    public String getBankbranch() {
        return bankbranch;
    }

    public void setBankbranch(String bankbranch) {
        this.bankbranch = bankbranch;
    }

    public String getBankcard() {
        return bankcard;
    }

    public void setBankcard(String bankcard) {
        this.bankcard = bankcard;
    }

    public String getBankphone() {
        return bankphone;
    }

    public void setBankphone(String bankphone) {
        this.bankphone = bankphone;
    }

    public String getPk_subank() {
        return pk_subank;
    }

    public void setPk_subank(String pk_subank) {
        this.pk_subank = pk_subank;
    }

    /**
     * Needed explicitly because the Parcel constructor would otherwise remove the implicit
     * no-argument one; every field starts null.
     */
    public BankInfo() {
    }

    /**
     * Reads the seven strings in the order writeToParcel writes them; reordering or adding a field
     * on only one side would put, for example, the idCard value into bankname.
     */
    protected BankInfo(Parcel in) {
        cardbelonger = in.readString();
        idCard = in.readString();
        bankname = in.readString();
        bankbranch = in.readString();
        bankcard = in.readString();
        bankphone = in.readString();
        pk_subank = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(cardbelonger);
        dest.writeString(idCard);
        dest.writeString(bankname);
        dest.writeString(bankbranch);
        dest.writeString(bankcard);
        dest.writeString(bankphone);
        dest.writeString(pk_subank);
    }

    /**
     * Returns 0 since only strings are written, no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Static CREATOR that Android finds by name to rebuild BankInfo objects and typed arrays from
     * a Parcel.
     */
    public static final Creator<BankInfo> CREATOR = new Creator<BankInfo>() {
        @Override
        public BankInfo createFromParcel(Parcel in) {
            return new BankInfo(in);
        }

        @Override
        public BankInfo[] newArray(int size) {
            return new BankInfo[size];
        }
    };
}
