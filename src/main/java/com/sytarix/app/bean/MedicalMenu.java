/*
 * Serializable menu tree with exactly three levels: MedicalMenu holds ChildrenBeanX items, which
 * hold ChildrenBean leaves. Each level carries an id, a name, an int type and a MedicalRecordBean
 * reference.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.List;

public class MedicalMenu implements Serializable{

    public String id;
    public String name;
    public int type;
    public MedicalRecordBean medicalRecord;
    public List<ChildrenBeanX> children;


    public static class ChildrenBeanX implements Serializable {

        public String id;
        public String name;
        public int type;
        public MedicalRecordBean medicalRecord;
        public List<ChildrenBean> children;

        /**
         * Leaf level with no children list, which is where the tree stops.
         */
        public static class ChildrenBean implements Serializable {

            public String id;
            public String name;
            public int type;
            public MedicalRecordBean medicalRecord;
        }

    }
}
