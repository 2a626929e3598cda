package com.sytarix.app.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * type, dosage and unit from the sample have no field in this class, so they are dropped when
 * read.
 */
public class JingYanFangBean implements Serializable {
    /**
     * p_id : e66eb0a9c60b44269207650e634795ab
     * p_name : 天香活络丸
     * type : 1
     * dosage : 11
     * unit :
     * childrens : [{"quantity":"14","unitname":"克","unit":"0e66101ed96a4a6fbb2c4c342b4bc8f5","material_rate":"1107","materials_id":"b4924db6774b4adebd6f3ecc32a85f03","materials_type":"1"}]
     */

    public String p_id;
    public String p_name;
    /*type         类型，1煎服，2外用
dosage       剂量
unit            单位（克）*/

    public boolean editState = false;//是否可编辑,默认不可编辑
    /**
     * Both flags are screen state and start false. childrens starts as an empty list.
     */
    public boolean useState = false;//是否没会话中
//children  产品成分
    /**
     * quantity : 14
     * unitname : 克
     * unit : 0e66101ed96a4a6fbb2c4c342b4bc8f5
     * material_rate : 1107
     * materials_id : b4924db6774b4adebd6f3ecc32a85f03
     * materials_type : 1
     */

    public List<Materials> childrens = new ArrayList<>();
}
