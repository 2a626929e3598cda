/*
 * Pairs a text string with a children list of Materials; accessors store and return that list
 * itself.
 */
package com.sytarix.app.bean;

import java.util.List;

public class PasteJson {
    private String text;
    private List<Materials> children;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public List<Materials> getChildren() {
        return children;
    }

    public void setChildren(List<Materials> children) {
        this.children = children;
    }
}
