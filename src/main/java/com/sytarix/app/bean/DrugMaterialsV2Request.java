/*
 * Request body pairing a drug-level key with a list of Materials entries; both fields are public
 * and start null.
 */
package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.List;

public class DrugMaterialsV2Request implements Serializable {

    /**
     * pk_druglevel : DRUGLEVEL00000000000000000000000000
     * matsexistent : [{"jingyanfang_id":"dd8babe57c8f424ab9dfb0a5abf88360","jingyanfang_name":"血栓通","materials":[{"materials_id":"MATERIAL00000000000000000000000000","quantity":"100","unit":"007f4bf2e4504852a991aeadf8dab052"},{"materials_id":"MATERIAL00000000000000000000000001","quantity":"90","unit":"007f4bf2e4504852a991aeadf8dab053"}]}]
     */

    public String pk_druglevel;
    /**
     * Starts null, so a caller must assign a list before adding entries.
     */
    public List<Materials> matsexistent;

}
