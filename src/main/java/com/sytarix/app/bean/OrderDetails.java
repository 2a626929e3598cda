/*
 * Carries one record's many values as plain private fields with getters and setters, and
 * implements Android's Parcelable so the whole object can be written to and rebuilt from a Parcel.
 * writeToParcel and the Parcel constructor both walk every field in one fixed sequence, using
 * writeString, writeInt, typed lists, one nested PrescribeType and one generic list. The two
 * methods must stay in step, because a Parcel stores values by position only. Fields are declared
 * in a scattered order among the accessors, and that order has no bearing on the parcel sequence.
 * Except for getDrug_sumweight, which turns a null or empty value into "0", accessors store and
 * return values unchanged.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.List;

public class OrderDetails implements Parcelable {

    /**
     * String fields are parceled with writeString/readString, which keep null distinct from an
     * empty string, so a value that was never set stays null after a round trip rather than
     * becoming "".
     */
    private String additionalremarks;
    private String age;
    private String billtype;
    private String casereport;
    private String cellphone;
    private String cost_consultation;
    private String cost_express;
    private String cost_medicinals;
    private String cost_process;
    private String cost_total;
    private String creationtime;
    private String diagnosis;
    private String trainofthought;
    private String dialectical;
    private String doctor;
    /**
     * drug_count, drug_evyday and drug_frequency are ints, not Strings: they start at 0 on a new
     * instance and cannot hold null. In the parcel layout they take three consecutive writeInt
     * slots right after doctor.
     */
    private int drug_count;
    private int drug_evyday;
    private int drug_frequency;
    private String druglevel;
    private String drugtype;
    private String fsflag_code;
    private String fsflag_name;
    private String fstatusflag;
    /**
     * The five ints iseffective through isurgent are parceled as one unbroken run of
     * writeInt/readInt calls. Every slot is just an int, so reordering any of them in only one of
     * the two methods would swap values silently instead of failing.
     */
    private int iseffective;
    private int ispayment;
    private int isprocessing;
    private int issecurity;
    private int isurgent;
    private String medicat_taboo;
    private String medicat_time;
    private String patient;
    private String pharmacy;
    private String pk_doctor;
    private String pk_druglevel;
    private String pk_drugtype;
    private String pk_patient;
    private String pk_pharmacy;
    private String pk_prescribe;
    private String sex;
    private String unixtimestamp;
    /**
     * vbillcode ends the leading run of scalar fields. The four lists come next in the layout, in
     * the order cases, case_urls, details, xdfangs.
     */
    private String vbillcode;
    /**
     * name : 1009-9-9-11-37-35
     * url : group1/M00/00/50/rBEf2lsT-9WAG83tAAACRt6VPmE3188093
     */

    private List<Cases> cases;
    /**
     * case_urls goes through writeStringList and createStringArrayList, between cases and details.
     * A null list is written as a -1 length and comes back null rather than empty.
     */
    private List<String> case_urls;
    /**
     * details and xdfangs are both Materials lists rebuilt with Materials.CREATOR, and they are
     * written back to back. Exchanging their order in one method alone would not raise an error;
     * it would put each list into the other field.
     */
    private List<Materials> details;
    private List<Materials> xdfangs;
    private String packdescription;
    /**
     * data_code : 1
     * data_title : 处方
     */

    private PrescribeType bd_drugtypes;
    /**
     * Stored exactly as set and parceled raw; only getDrug_sumweight replaces a null or empty
     * value with "0".
     */
    private String drug_sumweight;
    private String mainsuit;
    private String symptom;
    private int intpayer;
    private String recipeimage;
    /**
     * consignee, contactnumber, express_province and express_address follow recipeimage as four
     * consecutive String slots in the parcel.
     */
    private String consignee;
    private String contactnumber;
    private String express_province;
    private String express_address;

    /**
     * intpayer : 0
     * content : 中国联通
     * recipecode : 180815081755175538
     */

    private List<Delivery> deliverys;
    /**
     * The six Strings drug_assist through instructions are written as one consecutive run directly
     * after express_address.
     */
    private String drug_assist;
    private String drug_assistunit;
    private String drug_packing;
    private String drug_packspecs;
    private String drug_packunit;
    private String instructions;
    private String pk_Packmethod;

    /**
     * The accessors from here to getSyndrome use fields declared further down. Java resolves field
     * names across the whole class body, so where a field is declared affects neither behavior nor
     * the parcel layout.
     */
    public String getMaiZhen() {
        return maiZhen;
    }

    public void setMaiZhen(String maiZhen) {
        this.maiZhen = maiZhen;
    }

    public String getTongueBottom() {
        return tongueBottom;
    }

    public void setTongueBottom(String tongueBottom) {
        this.tongueBottom = tongueBottom;
    }

    public String getCoating() {
        return coating;
    }

    public void setCoating(String coating) {
        this.coating = coating;
    }

    public String getMark() {
        return mark;
    }

    public void setMark(String mark) {
        this.mark = mark;
    }

    public String getIdeas() {
        return ideas;
    }

    public void setIdeas(String ideas) {
        this.ideas = ideas;
    }

    public String getEffect() {
        return effect;
    }

    public void setEffect(String effect) {
        this.effect = effect;
    }

    public String getTonguePulse() {
        return tonguePulse;
    }

    public void setTonguePulse(String tonguePulse) {
        this.tonguePulse = tonguePulse;
    }

    public String getSyndrome() {
        return syndrome;
    }

    public void setSyndrome(String syndrome) {
        this.syndrome = syndrome;
    }

    /**
     * These three, together with effect, ideas, mark, coating and tongueBottom below, are parceled
     * as one contiguous block right after pk_drugmmode, not at their declaration position.
     */
    private String syndrome;
    private String tonguePulse;
    private String maiZhen;

    public String getPk_drugmmode() {
        return pk_drugmmode;
    }

    public void setPk_drugmmode(String pk_drugmmode) {
        this.pk_drugmmode = pk_drugmmode;
    }

    private String effect;
    private String ideas;
    private String mark;
    private String coating;
    private String tongueBottom;

    /**
     * List getters and setters hand over the very same list object with no copy. A change a caller
     * makes to a returned list is therefore visible through this instance and is included the next
     * time it is parceled.
     */
    public List<Materials> getXdfangs() {
        return xdfangs;
    }

    public void setXdfangs(List<Materials> xdfangs) {
        this.xdfangs = xdfangs;
    }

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

    /**
     * express_code and sendType are parceled after instructions and before pk_Packmethod, and
     * sendType takes an int slot there.
     */
    private String express_code;
    private int sendType;

    public int getIntpayer() {
        return intpayer;
    }

    public void setIntpayer(int intpayer) {
        this.intpayer = intpayer;
    }

    public String getAdditionalremarks() {
        return additionalremarks;
    }

    public void setAdditionalremarks(String additionalremarks) {
        this.additionalremarks = additionalremarks;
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

    public String getCasereport() {
        return casereport;
    }

    public void setCasereport(String casereport) {
        this.casereport = casereport;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getCost_consultation() {
        return cost_consultation;
    }

    public void setCost_consultation(String cost_consultation) {
        this.cost_consultation = cost_consultation;
    }

    public String getCost_express() {
        return cost_express;
    }

    public void setCost_express(String cost_express) {
        this.cost_express = cost_express;
    }

    public String getCost_medicinals() {
        return cost_medicinals;
    }

    public void setCost_medicinals(String cost_medicinals) {
        this.cost_medicinals = cost_medicinals;
    }

    public String getCost_process() {
        return cost_process;
    }

    public void setCost_process(String cost_process) {
        this.cost_process = cost_process;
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

    public String getDiagnosis() {
        return diagnosis;
    }

    public void setDiagnosis(String diagnosis) {
        this.diagnosis = diagnosis;
    }

    public String getTrainofthought() {
        return trainofthought;
    }

    public void setTrainofthought(String trainofthought) {
        this.trainofthought = trainofthought;
    }

    public String getDialectical() {
        return dialectical;
    }

    public void setDialectical(String dialectical) {
        this.dialectical = dialectical;
    }

    public String getDoctor() {
        return doctor;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public int getDrug_count() {
        return drug_count;
    }

    public void setDrug_count(int drug_count) {
        this.drug_count = drug_count;
    }

    public int getDrug_evyday() {
        return drug_evyday;
    }

    public void setDrug_evyday(int drug_evyday) {
        this.drug_evyday = drug_evyday;
    }

    public int getDrug_frequency() {
        return drug_frequency;
    }

    public void setDrug_frequency(int drug_frequency) {
        this.drug_frequency = drug_frequency;
    }

    public String getDruglevel() {
        return druglevel;
    }

    public void setDruglevel(String druglevel) {
        this.druglevel = druglevel;
    }

    public String getDrugtype() {
        return drugtype;
    }

    public void setDrugtype(String drugtype) {
        this.drugtype = drugtype;
    }

    public String getFsflag_code() {
        return fsflag_code;
    }

    public void setFsflag_code(String fsflag_code) {
        this.fsflag_code = fsflag_code;
    }

    public String getFsflag_name() {
        return fsflag_name;
    }

    public void setFsflag_name(String fsflag_name) {
        this.fsflag_name = fsflag_name;
    }

    public String getFstatusflag() {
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

    public int getIspayment() {
        return ispayment;
    }

    public void setIspayment(int ispayment) {
        this.ispayment = ispayment;
    }

    public int getIsprocessing() {
        return isprocessing;
    }

    public void setIsprocessing(int isprocessing) {
        this.isprocessing = isprocessing;
    }

    public int getIssecurity() {
        return issecurity;
    }

    public void setIssecurity(int issecurity) {
        this.issecurity = issecurity;
    }

    public int getIsurgent() {
        return isurgent;
    }

    public void setIsurgent(int isurgent) {
        this.isurgent = isurgent;
    }

    public String getMedicat_taboo() {
        return medicat_taboo;
    }

    public void setMedicat_taboo(String medicat_taboo) {
        this.medicat_taboo = medicat_taboo;
    }

    public String getMedicat_time() {
        return medicat_time;
    }

    public void setMedicat_time(String medicat_time) {
        this.medicat_time = medicat_time;
    }

    public String getPatient() {
        return patient;
    }

    public void setPatient(String patient) {
        this.patient = patient;
    }

    public String getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(String pharmacy) {
        this.pharmacy = pharmacy;
    }

    public String getPk_doctor() {
        return pk_doctor;
    }

    public void setPk_doctor(String pk_doctor) {
        this.pk_doctor = pk_doctor;
    }

    public String getPk_druglevel() {
        return pk_druglevel;
    }

    public void setPk_druglevel(String pk_druglevel) {
        this.pk_druglevel = pk_druglevel;
    }

    public String getPk_drugtype() {
        return pk_drugtype;
    }

    public void setPk_drugtype(String pk_drugtype) {
        this.pk_drugtype = pk_drugtype;
    }

    public String getPk_patient() {
        return pk_patient;
    }

    public void setPk_patient(String pk_patient) {
        this.pk_patient = pk_patient;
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

    public String getUnixtimestamp() {
        return unixtimestamp;
    }

    public void setUnixtimestamp(String unixtimestamp) {
        this.unixtimestamp = unixtimestamp;
    }

    public String getVbillcode() {
        return vbillcode;
    }

    public void setVbillcode(String vbillcode) {
        this.vbillcode = vbillcode;
    }

    public List<Cases> getCases() {
        return cases;
    }

    public void setCases(List<Cases> cases) {
        this.cases = cases;
    }


    public List<Materials> getDetails() {
        return details;
    }

    public void setDetails(List<Materials> details) {
        this.details = details;
    }


    public String getPackdescription() {
        return packdescription;
    }

    public void setPackdescription(String packdescription) {
        this.packdescription = packdescription;
    }

    public PrescribeType getBd_drugtypes() {
        return bd_drugtypes;
    }

    public void setBd_drugtypes(PrescribeType bd_drugtypes) {
        this.bd_drugtypes = bd_drugtypes;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a field that was never set, or was set to "",
     * reads back as "0", while a value such as "12.5" is returned unchanged. There is no trimming,
     * so " " comes back as it is.
     */
    public String getDrug_sumweight() {
        return TextUtils.isEmpty(drug_sumweight) ? "0" : drug_sumweight;
    }

    /**
     * Accepts null or empty without complaint. The "0" fallback is applied by the getter, not
     * here, so writeToParcel still sees and writes the raw value.
     */
    public void setDrug_sumweight(String drug_sumweight) {
        this.drug_sumweight = drug_sumweight;
    }

    public String getMainsuit() {
        return mainsuit;
    }

    public void setMainsuit(String mainsuit) {
        this.mainsuit = mainsuit;
    }

    public String getSymptom() {
        return symptom;
    }

    public void setSymptom(String symptom) {
        this.symptom = symptom;
    }

    public String getRecipeimage() {
        return recipeimage;
    }

    public void setRecipeimage(String recipeimage) {
        this.recipeimage = recipeimage;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getContactnumber() {
        return contactnumber;
    }

    public void setContactnumber(String contactnumber) {
        this.contactnumber = contactnumber;
    }

    public String getExpress_province() {
        return express_province;
    }

    public void setExpress_province(String express_province) {
        this.express_province = express_province;
    }

    public String getExpress_address() {
        return express_address;
    }

    public void setExpress_address(String express_address) {
        this.express_address = express_address;
    }

    public List<Delivery> getDeliverys() {
        return deliverys;
    }

    public void setDeliverys(List<Delivery> deliverys) {
        this.deliverys = deliverys;
    }

    public String getDrug_assist() {
        return drug_assist;
    }

    public void setDrug_assist(String drug_assist) {
        this.drug_assist = drug_assist;
    }

    public String getDrug_assistunit() {
        return drug_assistunit;
    }

    public void setDrug_assistunit(String drug_assistunit) {
        this.drug_assistunit = drug_assistunit;
    }

    public String getDrug_packing() {
        return drug_packing;
    }

    public void setDrug_packing(String drug_packing) {
        this.drug_packing = drug_packing;
    }

    public String getDrug_packspecs() {
        return drug_packspecs;
    }

    public void setDrug_packspecs(String drug_packspecs) {
        this.drug_packspecs = drug_packspecs;
    }

    public String getDrug_packunit() {
        return drug_packunit;
    }

    public void setDrug_packunit(String drug_packunit) {
        this.drug_packunit = drug_packunit;
    }

    public String getInstructions() {
        return instructions;
    }

    public void setInstructions(String instructions) {
        this.instructions = instructions;
    }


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

    public String getDrug_dosis() {
        return drug_dosis;
    }

    public void setDrug_dosis(String drug_dosis) {
        this.drug_dosis = drug_dosis;
    }

    /**
     * drug_Packmethod and pk_Packmethod differ only in their prefix, as do pk_packingsize and
     * drug_packingsize, yet each is a separate slot. They are written in the order pk_Packmethod,
     * pk_Packmethodcode, drug_Packmethod, pk_packingsize, drug_packingsize, drug_dosis,
     * drug_mmode.
     */
    private String drug_Packmethod;
    private String pk_packingsize;
    private String drug_packingsize;
    private String drug_dosis;
    private String drug_mmode;

    public String getPk_Packmethodcode() {
        return pk_Packmethodcode;
    }

    public void setPk_Packmethodcode(String pk_Packmethodcode) {
        this.pk_Packmethodcode = pk_Packmethodcode;
    }

    private String pk_Packmethodcode;

    public List<String> getCase_urls() {
        return case_urls;
    }

    public void setCase_urls(List<String> case_urls) {
        this.case_urls = case_urls;
    }

    public List<Dictionaries.ChildrenBean> getDrug_mmods() {
        return drug_mmods;
    }

    public void setDrug_mmods(List<Dictionaries.ChildrenBean> drug_mmods) {
        this.drug_mmods = drug_mmods;
    }

    /**
     * drug_mmods is rebuilt through Dictionaries.ChildrenBean's CREATOR and sits between the
     * String drug_mmode and pk_drugmmode in the layout. These three similarly named fields are
     * independent, and nothing here keeps them consistent with each other.
     */
    private List<Dictionaries.ChildrenBean> drug_mmods;
    private String pk_drugmmode;


    public String getXianBingShi() {
        return xianBingShi;
    }

    public void setXianBingShi(String xianBingShi) {
        this.xianBingShi = xianBingShi;
    }

    /**
     * xianBingShi is the last String written, immediately before deliverys.
     */
    private String xianBingShi;

    public String getDrug_mmode() {
        return drug_mmode;
    }

    public void setDrug_mmode(String drug_mmode) {
        this.drug_mmode = drug_mmode;
    }

    /**
     * Leaves every String, every list and the nested object null and every int 0; values are then
     * filled in through the setters.
     */
    public OrderDetails() {

    }


    /**
     * Rebuilds an instance by consuming the parcel strictly in writeToParcel's sequence. A Parcel
     * holds no field names, so each read takes the next slot. If one write were added without its
     * matching read, every later field would receive its neighbor's value. A readInt landing on
     * String data would misread the bytes. For example, the three ints after doctor must sit at
     * the same position here as in writeToParcel.
     */
    protected OrderDetails(Parcel in) {
        additionalremarks = in.readString();
        age = in.readString();
        billtype = in.readString();
        casereport = in.readString();
        cellphone = in.readString();
        cost_consultation = in.readString();
        cost_express = in.readString();
        cost_medicinals = in.readString();
        cost_process = in.readString();
        cost_total = in.readString();
        creationtime = in.readString();
        diagnosis = in.readString();
        trainofthought = in.readString();
        dialectical = in.readString();
        doctor = in.readString();
        drug_count = in.readInt();
        drug_evyday = in.readInt();
        drug_frequency = in.readInt();
        druglevel = in.readString();
        drugtype = in.readString();
        fsflag_code = in.readString();
        fsflag_name = in.readString();
        fstatusflag = in.readString();
        iseffective = in.readInt();
        ispayment = in.readInt();
        isprocessing = in.readInt();
        issecurity = in.readInt();
        isurgent = in.readInt();
        medicat_taboo = in.readString();
        medicat_time = in.readString();
        patient = in.readString();
        pharmacy = in.readString();
        pk_doctor = in.readString();
        pk_druglevel = in.readString();
        pk_drugtype = in.readString();
        pk_patient = in.readString();
        pk_pharmacy = in.readString();
        pk_prescribe = in.readString();
        sex = in.readString();
        unixtimestamp = in.readString();
        vbillcode = in.readString();
        // createTypedArrayList returns null when the writer stored a null list, so cases, details,
        // xdfangs and drug_mmods can be null after unparceling, not empty.
        cases = in.createTypedArrayList(Cases.CREATOR);
        case_urls = in.createStringArrayList();
        details = in.createTypedArrayList(Materials.CREATOR);
        xdfangs = in.createTypedArrayList(Materials.CREATOR);
        packdescription = in.readString();
        // readParcelable uses the given class loader to resolve the class name that
        // writeParcelable stored; PrescribeType's loader lets it find that type.
        bd_drugtypes = in.readParcelable(PrescribeType.class.getClassLoader());
        drug_sumweight = in.readString();
        mainsuit = in.readString();
        symptom = in.readString();
        intpayer = in.readInt();
        recipeimage = in.readString();
        consignee = in.readString();
        contactnumber = in.readString();
        express_province = in.readString();
        express_address = in.readString();
        drug_assist = in.readString();
        drug_assistunit = in.readString();
        drug_packing = in.readString();
        drug_packspecs = in.readString();
        drug_packunit = in.readString();
        instructions = in.readString();
        express_code = in.readString();
        sendType = in.readInt();
        pk_Packmethod = in.readString();
        pk_Packmethodcode = in.readString();
        drug_Packmethod = in.readString();
        pk_packingsize = in.readString();
        drug_packingsize = in.readString();
        drug_dosis = in.readString();
        drug_mmode = in.readString();
        // Needs Dictionaries.ChildrenBean to expose a Parcelable.Creator, and mirrors
        // writeTypedList(drug_mmods) at the same position in writeToParcel.
        drug_mmods = in.createTypedArrayList(Dictionaries.ChildrenBean.CREATOR);
        pk_drugmmode = in.readString();
        // syndrome through deliverys form the tail of the layout. Appending new fields after
        // deliverys in both methods avoids shifting any existing position.
        syndrome = in.readString();
        tonguePulse = in.readString();
        maiZhen = in.readString();
        effect = in.readString();
        ideas = in.readString();
        mark = in.readString();
        coating = in.readString();
        tongueBottom = in.readString();
        xianBingShi = in.readString();
        // readArrayList returns a raw ArrayList, so this assignment to List<Delivery> is
        // unchecked. The element types come from the markers stored by writeList, not from the
        // declared generic type; the Delivery class loader lets those markers be resolved.
        deliverys = in.readArrayList(Delivery.class.getClassLoader());
    }


    /**
     * Android looks up this public static field named CREATOR when unparceling an OrderDetails.
     * createFromParcel simply delegates to the Parcel constructor above.
     */
    public static final Creator<OrderDetails> CREATOR = new Creator<OrderDetails>() {
        @Override
        public OrderDetails createFromParcel(Parcel in) {
            return new OrderDetails(in);
        }

        @Override
        public OrderDetails[] newArray(int size) {
            return new OrderDetails[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors, which matches the fields
     * written below.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes every field in the one fixed order that the Parcel constructor reads. Strings use
     * writeString, ints writeInt and Parcelable lists writeTypedList. The flags argument is passed
     * on only to the nested PrescribeType.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(additionalremarks);
        dest.writeString(age);
        dest.writeString(billtype);
        dest.writeString(casereport);
        dest.writeString(cellphone);
        dest.writeString(cost_consultation);
        dest.writeString(cost_express);
        dest.writeString(cost_medicinals);
        dest.writeString(cost_process);
        dest.writeString(cost_total);
        dest.writeString(creationtime);
        dest.writeString(diagnosis);
        dest.writeString(trainofthought);
        dest.writeString(dialectical);
        dest.writeString(doctor);
        dest.writeInt(drug_count);
        dest.writeInt(drug_evyday);
        dest.writeInt(drug_frequency);
        dest.writeString(druglevel);
        dest.writeString(drugtype);
        dest.writeString(fsflag_code);
        dest.writeString(fsflag_name);
        dest.writeString(fstatusflag);
        dest.writeInt(iseffective);
        dest.writeInt(ispayment);
        dest.writeInt(isprocessing);
        dest.writeInt(issecurity);
        dest.writeInt(isurgent);
        dest.writeString(medicat_taboo);
        dest.writeString(medicat_time);
        dest.writeString(patient);
        dest.writeString(pharmacy);
        dest.writeString(pk_doctor);
        dest.writeString(pk_druglevel);
        dest.writeString(pk_drugtype);
        dest.writeString(pk_patient);
        dest.writeString(pk_pharmacy);
        dest.writeString(pk_prescribe);
        dest.writeString(sex);
        dest.writeString(unixtimestamp);
        dest.writeString(vbillcode);
        dest.writeTypedList(cases);
        dest.writeStringList(case_urls);
        dest.writeTypedList(details);
        dest.writeTypedList(xdfangs);
        dest.writeString(packdescription);
        dest.writeParcelable(bd_drugtypes, flags);
        // Writes the raw field rather than getDrug_sumweight(), so a null or empty value is
        // preserved and the "0" substitution happens again in the receiver's getter.
        dest.writeString(drug_sumweight);
        dest.writeString(mainsuit);
        dest.writeString(symptom);
        dest.writeInt(intpayer);
        dest.writeString(recipeimage);
        dest.writeString(consignee);
        dest.writeString(contactnumber);
        dest.writeString(express_province);
        dest.writeString(express_address);
        dest.writeString(drug_assist);
        dest.writeString(drug_assistunit);
        dest.writeString(drug_packing);
        dest.writeString(drug_packspecs);
        dest.writeString(drug_packunit);
        dest.writeString(instructions);
        dest.writeString(express_code);
        dest.writeInt(sendType);
        dest.writeString(pk_Packmethod);
        dest.writeString(pk_Packmethodcode);
        dest.writeString(drug_Packmethod);
        dest.writeString(pk_packingsize);
        dest.writeString(drug_packingsize);
        dest.writeString(drug_dosis);
        dest.writeString(drug_mmode);
        dest.writeTypedList(drug_mmods);
        dest.writeString(pk_drugmmode);
        dest.writeString(syndrome);
        dest.writeString(tonguePulse);
        dest.writeString(maiZhen);
        dest.writeString(effect);
        dest.writeString(ideas);
        dest.writeString(mark);
        dest.writeString(coating);
        dest.writeString(tongueBottom);
        dest.writeString(xianBingShi);
        // Must remain the final write to match the final readArrayList in the constructor.
        // writeList hands each element to writeValue, which records a type marker before the
        // element's data.
        dest.writeList(deliverys);
    }
}
