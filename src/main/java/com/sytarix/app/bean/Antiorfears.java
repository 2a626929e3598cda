/*
 * Carries four public string fields, a pk_object id and three name strings, and implements
 * Parcelable so it can be passed between Android components.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Antiorfears implements Parcelable {
    public String pk_object;
    public String pk_object_name;
    public String pk_materials_name;
    public String pk_antiorfear_name;

    public Antiorfears() {
    }

    /**
     * Reads the four strings in the exact order writeToParcel writes them; a Parcel stores values
     * without names, so the two lists must change together.
     */
    protected Antiorfears(Parcel in) {
        pk_object = in.readString();
        pk_object_name = in.readString();
        pk_materials_name = in.readString();
        pk_antiorfear_name = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pk_object);
        dest.writeString(pk_object_name);
        dest.writeString(pk_materials_name);
        dest.writeString(pk_antiorfear_name);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Antiorfears> CREATOR = new Creator<Antiorfears>() {
        @Override
        public Antiorfears createFromParcel(Parcel in) {
            return new Antiorfears(in);
        }

        @Override
        public Antiorfears[] newArray(int size) {
            return new Antiorfears[size];
        }
    };
}
