/*
 * Holds one entry (id, text, code) with a list of child entries that have the same three fields
 * plus a select flag. Only the child type is Parcelable, so a chosen child can be passed between
 * components while the parent cannot. Accessors store and return the list itself, not a copy.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Dictionaries {
    private String id;
    private String text;
    private String code;
    private List<ChildrenBean> children;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    /**
     * select starts false and is also written to the parcel, so a selection survives passing the
     * entry to another component.
     */
    public static class ChildrenBean implements Parcelable {
        private String id;
        private String text;
        private String code;
        private boolean select;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }

        public ChildrenBean() {
        }

        /**
         * Reads id, text, code and select in writeToParcel's order; select is a single byte, 1 or
         * 0, and any non-zero byte restores true.
         */
        protected ChildrenBean(Parcel in) {
            id = in.readString();
            text = in.readString();
            code = in.readString();
            select = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(text);
            dest.writeString(code);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Static CREATOR used by Android to rebuild ChildrenBean objects and arrays from a Parcel.
         */
        public static final Creator<ChildrenBean> CREATOR = new Creator<ChildrenBean>() {
            @Override
            public ChildrenBean createFromParcel(Parcel in) {
                return new ChildrenBean(in);
            }

            @Override
            public ChildrenBean[] newArray(int size) {
                return new ChildrenBean[size];
            }
        };
    }
}
