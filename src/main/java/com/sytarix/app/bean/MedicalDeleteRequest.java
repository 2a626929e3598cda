/*
 * Request body listing ids to delete; the list starts empty rather than null.
 */
package com.sytarix.app.bean;

import java.util.ArrayList;

public class MedicalDeleteRequest {
    public ArrayList<String> ids;

    public MedicalDeleteRequest() {
        ids = new ArrayList<>();
    }

}
