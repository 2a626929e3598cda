/*
 * Wraps a rows list of CustomWords; only the inner class is Serializable, so entries can be
 * serialized one by one but the wrapper cannot.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.List;

public class CustomWordsBean {
    public List<CustomWords> rows;

    public static class CustomWords implements Serializable {
        public int pk_words;
        public String pk_class;
        public String class_title;
        public String describe;
        public String unixtimestamp;
    }
}
