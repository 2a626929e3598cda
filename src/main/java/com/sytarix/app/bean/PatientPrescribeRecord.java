/*
 * Plain data holder for one prescription record: Strings and ints set and read through getter and
 * setter pairs, with no constructor, parsing or serialization of its own. Four getters (drugtype,
 * effective, fsflag_code, fsflag_name) return an empty string in place of null. Every other getter
 * returns the stored value as is, null included.
 */
package com.sytarix.app.bean;

/**
 * Only the implicit no-arg constructor exists, so every String starts null and every int 0. The
 * class implements neither Parcelable nor Serializable, so it cannot be put into an Intent extra
 * as is.
 */
public class PatientPrescribeRecord {

    /**
     * iseffective is an int and effective a separate String; nothing in this class keeps the two
     * in step.
     */
    private int iseffective;//是否有效

    private String dialectical;//辨证分型
    private String drugtype;
    /**
     * intpayer and sendType are plain ints with no range check, so any value set is kept; 0 is
     * also what an unset field holds.
     */
    private int intpayer;//付款方式
    private String patient;//患者姓名
    private String sex;//性别
    private String age;//患者年龄
    private String billtype;//处方类型
    private String fstatusflag;//处方状态
    private String cellphone;//电话
    /**
     * cost_total and creationtime are kept as text, so any sum or date math requires the caller to
     * parse them first.
     */
    private String cost_total;
    private String creationtime;
    private String effective;//有效期
    private String pk_prescribe;//处方主键
    private String vbillcode;//处方编号
    private String pk_pharmacy;
    private String pk_doctor;
    private String pk_patinet;
    private String fsflag_name;
    private String fsflag_code;
    private int sendType;//处方发放方式
    private String express_code;//快递公司代码

    /**
     * The timestamp is a String rather than a number, so comparing two records needs parsing
     * first.
     */
    private String unixtimestamp;//时间戳

    /**
     * These four accessors sit above the fields they use, which are declared further down; Java
     * resolves fields anywhere in the class, so the order has no effect.
     */
    public String getPk_Packmethod() {
        return pk_Packmethod;
    }

    public void setPk_Packmethod(String pk_Packmethod) {
        this.pk_Packmethod = pk_Packmethod;
    }

    public String getDrug_Packmethod() {
        return drug_Packmethod;
    }

    public void setDrug_Packmethod(String drug_Packmethod) {
        this.drug_Packmethod = drug_Packmethod;
    }

    public String getPk_packingsize() {
        return pk_packingsize;
    }

    public void setPk_packingsize(String pk_packingsize) {
        this.pk_packingsize = pk_packingsize;
    }

    public String getDrug_packingsize() {
        return drug_packingsize;
    }

    public void setDrug_packingsize(String drug_packingsize) {
        this.drug_packingsize = drug_packingsize;
    }

    private String pk_Packmethod;//煎法
    private String drug_Packmethod;//煎法名称
    private String pk_packingsize;//剂型代码
    private String drug_packingsize;//剂型


    public String getExpress_code() {
        return express_code;
    }

    public void setExpress_code(String express_code) {
        this.express_code = express_code;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(String unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }

    public int getIntpayer() {
        return intpayer;
    }

    public void setIntpayer(int intpayer) {
        this.intpayer = intpayer;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getBilltype() {
        return billtype;
    }

    public void setBilltype(String billtype) {
        this.billtype = billtype;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCost_total() {
        return cost_total;
    }

    public void setCost_total(String cost_total) {
        this.cost_total = cost_total;
    }

    public String getCreationtime() {
        return creationtime;
    }

    public void setCreationtime(String creationtime) {
        this.creationtime = creationtime;
    }

    public String getDialectical() {
        return dialectical;
    }

    public void setDialectical(String dialectical) {
        this.dialectical = dialectical;
    }

    public String getDrugtype() {
        // Substitutes an empty string for null without changing the field. After
        // setDrugtype(null), getDrugtype() gives "" while the field itself is still null.
        return drugtype == null ? "" : drugtype;
    }

    public void setDrugtype(String drugtype) {
        this.drugtype = drugtype;
    }

    public String getEffective() {
        // Same null-to-empty rule as getDrugtype, so callers can test isEmpty() without a null
        // check.
        return effective == null ? "" : effective;
    }

    public void setEffective(String effective) {
        this.effective = effective;
    }

    public String getFsflag_code() {
        // Returns "" when the code is unset, so an unset code and an empty one look the same to
        // callers.
        return fsflag_code == null ? "" : fsflag_code;
    }

    public void setFsflag_code(String fsflag_code) {
        this.fsflag_code = fsflag_code;
    }

    public String getFsflag_name() {
        // Also maps null to "".
        return fsflag_name == null ? "" : fsflag_name;
    }

    public void setFsflag_name(String fsflag_name) {
        this.fsflag_name = fsflag_name;
    }

    public String getFstatusflag() {
        // Unlike the four getters that map null to "", this one returns null when fstatusflag is
        // unset.
        return fstatusflag;
    }

    public void setFstatusflag(String fstatusflag) {
        this.fstatusflag = fstatusflag;
    }

    public int getIseffective() {
        return iseffective;
    }

    public void setIseffective(int iseffective) {
        this.iseffective = iseffective;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public String getPk_doctor() {
        return pk_doctor;
    }

    public void setPk_doctor(String pk_doctor) {
        this.pk_doctor = pk_doctor;
    }

    public String getPk_patinet() {
        return pk_patinet;
    }

    public void setPk_patinet(String pk_patinet) {
        this.pk_patinet = pk_patinet;
    }

    public String getPk_pharmacy() {
        return pk_pharmacy;
    }

    public void setPk_pharmacy(String pk_pharmacy) {
        this.pk_pharmacy = pk_pharmacy;
    }

    public String getPk_prescribe() {
        return pk_prescribe;
    }

    public void setPk_prescribe(String pk_prescribe) {
        this.pk_prescribe = pk_prescribe;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getVbillcode() {
        return vbillcode;
    }

    public void setVbillcode(String vbillcode) {
        this.vbillcode = vbillcode;
    }
}
