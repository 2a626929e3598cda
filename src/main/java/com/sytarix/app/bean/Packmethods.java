/*
 * Holds four public String values and parcels them in the order code, text, id, foot, which the
 * protected constructor reads back in that same order.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

//packmethod
public class Packmethods implements Parcelable {
    public String code;

    public String text;
    public String id;
    public String foot;

    /**
     * As the sole constructor, it leaves CREATOR as the usual way to obtain an instance.
     */
    protected Packmethods(Parcel in) {
        code = in.readString();
        text = in.readString();
        id = in.readString();
        foot = in.readString();
    }

    public static final Creator<Packmethods> CREATOR = new Creator<Packmethods>() {
        @Override
        public Packmethods createFromParcel(Parcel in) {
            return new Packmethods(in);
        }

        @Override
        public Packmethods[] newArray(int size) {
            return new Packmethods[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(code);
        parcel.writeString(text);
        parcel.writeString(id);
        parcel.writeString(foot);

    }
}
