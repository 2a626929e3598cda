/*
 * Maps a reply whose data list holds groups, each with a children list of id/text entries. Only
 * the innermost entries carry state of their own (checked) and are Parcelable, so a single entry
 * can be passed alone between components. Getters return the stored lists themselves.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The whole reply envelope of bd_dictionaries; checked is local state.
 */
public class DepartmentInfo {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One group of the data list; it holds only its children list.
     */
    public static class DataBean {
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Parcelable {
            private String id;
            private String text;
            private boolean checked;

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

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public ChildrenBean() {
            }

            /**
             * Reads id, text and checked in the order writeToParcel writes them; the boolean
             * travels as one byte, 1 for true and 0 for false, and any non-zero byte reads back as
             * true.
             */
            protected ChildrenBean(Parcel in) {
                id = in.readString();
                text = in.readString();
                checked = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(id);
                dest.writeString(text);
                dest.writeByte((byte) (checked ? 1 : 0));
            }

            /**
             * Returns 0: no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * CREATOR is the static field Android looks up to rebuild a ChildrenBean and its
             * arrays.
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
}
