/*
 * Maps a reply of data groups whose children are id/text entries usable directly as picker items
 * through IPickerViewData.
 */
package com.sytarix.app.bean;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * The whole reply envelope of bd_dictionaries.
 */
public class JobTitleBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private List<ChildrenBean> children;

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Implements IPickerViewData so a picker view can show the entry without a separate
         * wrapper.
         */
        public static class ChildrenBean implements IPickerViewData {
            private String id;
            private String text;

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

            /**
             * The picker label is the text field; id is kept only for the caller to read back
             * after a choice.
             */
            @Override
            public String getPickerViewText() {
                return text;
            }
        }
    }
}
