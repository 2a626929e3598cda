/*
 * Adapts Materials to SectionEntity: one constructor builds a titled header row, the other an item
 * row wrapping one Materials.
 */
package com.sytarix.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class PasteSection extends SectionEntity<Materials> {

    public PasteSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public PasteSection(Materials materials) {
        super(materials);
    }
}
