/*
 * Holds a list of id and text children, each with an isSelect flag that starts false.
 */
package com.sytarix.app.bean;

import java.util.List;

public class CommonWordsTitleBean {
    public List<ChildrenBean> children;

    public static class ChildrenBean {
        public String id;
        public String text;

        public boolean isSelect;
    }
}
