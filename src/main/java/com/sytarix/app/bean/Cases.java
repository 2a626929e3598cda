/*
 * Wraps one case file path as a list item: it is Parcelable for passing between components and a
 * MultiItemEntity so a multi-type adapter can pick a layout per item.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Cases implements Parcelable, MultiItemEntity {
    private String case_filepath;

    public String getCase_filepath() {
        return case_filepath;
    }

    public void setCase_filepath(String case_filepath) {
        this.case_filepath = case_filepath;
    }

    /**
     * TextUtils.isEmpty treats both null and "" as empty, so new Cases() and new Cases("") both
     * give type 1.
     */
    @Override
    public int getItemType() {
        // 1: the add-file tile (no path), 0: a file
        return TextUtils.isEmpty(case_filepath) ? 1 : 0;
    }

    public Cases() {
    }

    public Cases(String case_filepath) {
        this.case_filepath = case_filepath;
    }

    /**
     * Reads back the single string that writeToParcel wrote.
     */
    protected Cases(Parcel in) {
        case_filepath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(case_filepath);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Cases> CREATOR = new Creator<Cases>() {
        @Override
        public Cases createFromParcel(Parcel in) {
            return new Cases(in);
        }

        @Override
        public Cases[] newArray(int size) {
            return new Cases[size];
        }
    };
}
