/*
 * Wraps either a section header string or a PatientInfo item, so a sectioned list from the adapter
 * library can show headers and patient rows in one list.
 */
package com.sytarix.app.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

public class WaitingForFollowUpSection extends SectionEntity<PatientInfo> {
    /**
     * This builds a header row, with isHeader and the header text passed straight to
     * SectionEntity.
     */
    public WaitingForFollowUpSection(boolean isHeader, String header) {
        super(isHeader, header);
    }

    /**
     * This builds an item row that carries a patient, which is the content shown under a header.
     */
    public WaitingForFollowUpSection(PatientInfo patientInfo) {
        super(patientInfo);
    }
}
