/*
 * A small selectable item made of a name, an id and a checked flag. It can be passed through an
 * Android Parcel, where the Parcel constructor and writeToParcel read and write the same three
 * values in the same order. CREATOR rebuilds instances from that Parcel.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class UsedConsulation implements Parcelable {
    /**
     * The public no-argument constructor lets callers build an instance and fill the public fields
     * directly.
     */
    public UsedConsulation() {
    }

    public String name;
    public String id;
    public boolean checked;

    protected UsedConsulation(Parcel in) {
        name = in.readString();
        id = in.readString();
        // A Parcel has no boolean read here, so the flag comes back as a byte, and any nonzero
        // value means true.
        checked = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order of name, id, then the checked byte must match the read order in the
        // Parcel constructor. Otherwise the values shift into the wrong fields.
        dest.writeString(name);
        dest.writeString(id);
        dest.writeByte((byte) (checked ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UsedConsulation> CREATOR = new Creator<UsedConsulation>() {
        @Override
        public UsedConsulation createFromParcel(Parcel in) {
            return new UsedConsulation(in);
        }

        @Override
        public UsedConsulation[] newArray(int size) {
            return new UsedConsulation[size];
        }
    };
}
