/*
 * Serializable holder for two public string fields, drug_unit and pk_materials.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class MaterialsRequestBean implements Serializable {
    public String drug_unit;
    public String pk_materials;
}
