/*
 * Models a three-level region tree: a province with its pk_ id holds a list of cities
 * (ChildrenBeanX), and each city holds a list of areas (ChildrenBean), again each with a name and
 * a pk_ id. It has only accessors, which store and return the lists themselves rather than copies.
 */
package com.sytarix.app.bean;

import java.util.List;

public class AddressSelect {
    private String province;
    private String pk_province;
    private List<ChildrenBeanX> children;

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

    public List<ChildrenBeanX> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBeanX> children) {
        this.children = children;
    }

    /**
     * Second level of the tree; its children list holds the areas of this city and stays null
     * until set.
     */
    public static class ChildrenBeanX {
        private String city;
        private String pk_city;
        private List<ChildrenBean> children;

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

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        /**
         * Leaf level: an area name and its id, with no further children.
         */
        public static class ChildrenBean {
            private String area;
            private String pk_area;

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
        }
    }
}
