/*
 * Carries a list of id strings to delete; the list starts empty, not null.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class DeleteMedicalMenu implements Serializable {
    public ArrayList<String> ids = new ArrayList<>();
}
