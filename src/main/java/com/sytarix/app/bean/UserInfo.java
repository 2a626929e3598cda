/*
 * Keeps the signed-in user's profile as one shared instance that is loaded lazily from a JSON
 * string in the "userInfo" SharedPreferences file. getInstance reads and caches that instance,
 * while setUserInfo writes a given profile back as JSON through Gson. The same fields also travel
 * through an Android Parcel, where writeToParcel and the Parcel constructor must list them in the
 * same order with matching types. Because Gson uses field names as JSON keys here, renaming a
 * field changes which stored key fills it.
 */
package com.sytarix.app.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;
import com.sytarix.app.application.LocalApplication;

public class UserInfo implements Parcelable {
    /**
     * This is the preference key for the stored JSON. getInstance and setUserInfo must use the
     * same key and the same "userInfo" file, or one side will not see what the other wrote.
     */
    private static final String PER_USER_MODEL = "per_user_model";

    /**
     * This is the cached profile that the first getInstance call fills. As a static field, Gson
     * skips it when it serializes an instance, so it never appears in the stored JSON.
     */
    private static UserInfo sUserInfo;

    /**
     * The instance fields from here on make up both the stored JSON and the Parcel contents. Ints
     * default to 0 and Strings to null whenever the JSON has no matching key.
     */
    private String portrait;
    private String academictitle;
    /**
     * approve is an int, so the Parcel code pairs it with readInt and writeInt rather than the
     * String methods.
     */
    private int approve;
    private String approveImage5;
    private String approvename;
    private String attentiontime;
    private String birthdate;
    private String cellphone;
    private String department;
    private String genrecode;
    private String hospital;
    private String indications;
    private String pk_department;
    private String pk_professional;
    private String pk_subscriber;
    private String professional;
    private String remarks;
    private String sex;
    private String unixtimestamp;
    private String usergenre;
    private String username;

    private String approveImage1;
    private String approveImage2;
    private String approveImage3;
    private String approveImage4;
    private String defconsultationfee;
    /**
     * The accessors for this field are named getGraphicconsultation and setGraphicconsultation
     * without the leading i. The JSON key and the Parcel use the field itself.
     */
    private int igraphicconsultation;
    /**
     * Fee values are kept as text, and no parsing happens in this class.
     */
    private String graphicconsultationfee;
    private int issecurity;
    private String autograph;
    private int filingsflag;
    private String filingsflagName;
    private String filingNo;
    private int twfz_topfew_free;
    private String video_visit_fee;
    private int ivideo_visit;
    private int video_topfew_free;
    private int hyaopustore;


    /**
     * The method is synchronized on the class, so two threads that call it first cannot each load
     * and cache a separate instance. After the first call it returns the same cached object and
     * never reads the preferences again.
     */
    public static synchronized UserInfo getInstance() {
        if (sUserInfo == null) {
            // The preferences object comes from the application-wide context, so this works from
            // any screen without a Context being passed in.
            SharedPreferences preferences = LocalApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE);
            String user_model = preferences.getString(PER_USER_MODEL, "");
            //从存储的Json串还原用户数据
            sUserInfo = new Gson().fromJson(user_model, UserInfo.class);
            // If fromJson yields null, a blank profile is created instead, so getInstance never
            // returns null.
            if (sUserInfo == null) {
                sUserInfo = new UserInfo();
            }
        }
        return sUserInfo;
    }

    /**
     * The private constructor leaves getInstance, the Parcel constructor and Gson as the only ways
     * to build an instance. The blank profile made in getInstance starts with every field at its
     * default.
     */
    private UserInfo() {

    }

    /**
     * Only the stored JSON changes here, and sUserInfo is left as it is. getInstance therefore
     * keeps returning the instance it already cached in this process, while a later load after the
     * cache is empty will see the new data. Gson turns a null argument into the text null, which
     * later parses back to null and so leads to a blank profile.
     */
    public void setUserInfo(UserInfo userInfo) {
        SharedPreferences.Editor preferences = LocalApplication.getInstance().getSharedPreferences("userInfo", Context.MODE_PRIVATE).edit();//存储用户数据Json串
        preferences.putString(PER_USER_MODEL, new Gson().toJson(userInfo));
        // commit writes the change synchronously on the calling thread, and its boolean result is
        // ignored here.
        preferences.commit();
    }

    /**
     * CREATOR calls this constructor. It reads each field in exactly the order writeToParcel wrote
     * it, using readInt for int fields and readString for String fields.
     */
    protected UserInfo(Parcel in) {
        portrait = in.readString();
        academictitle = in.readString();
        // Reading approve with readInt matches the writeInt in writeToParcel. Swapping either call
        // for a String read or write would throw off every value that follows.
        approve = in.readInt();
        approveImage5 = in.readString();
        approvename = in.readString();
        attentiontime = in.readString();
        birthdate = in.readString();
        cellphone = in.readString();
        department = in.readString();
        genrecode = in.readString();
        hospital = in.readString();
        indications = in.readString();
        pk_department = in.readString();
        pk_professional = in.readString();
        pk_subscriber = in.readString();
        professional = in.readString();
        remarks = in.readString();
        sex = in.readString();
        unixtimestamp = in.readString();
        usergenre = in.readString();
        username = in.readString();
        approveImage1 = in.readString();
        approveImage2 = in.readString();
        approveImage3 = in.readString();
        approveImage4 = in.readString();
        defconsultationfee = in.readString();
        // igraphicconsultation, issecurity, filingsflag and the other int fields are read with
        // readInt at the same positions where writeToParcel writes them.
        igraphicconsultation = in.readInt();
        graphicconsultationfee = in.readString();
        issecurity = in.readInt();
        autograph = in.readString();
        filingsflag = in.readInt();
        filingsflagName = in.readString();
        filingNo = in.readString();
        twfz_topfew_free = in.readInt();
        video_visit_fee = in.readString();
        ivideo_visit = in.readInt();
        video_topfew_free = in.readInt();
        // hyaopustore is the last value read. Any new field must be added at the same position in
        // both this constructor and writeToParcel.
        hyaopustore = in.readInt();

    }


    public int getIssecurity() {
        return issecurity;
    }

    public void setIssecurity(int issecurity) {
        this.issecurity = issecurity;
    }


    /**
     * The getter reads the igraphicconsultation field, whose name differs from this accessor.
     */
    public int getGraphicconsultation() {
        return igraphicconsultation;
    }

    public void setGraphicconsultation(int igraphicconsultation) {
        this.igraphicconsultation = igraphicconsultation;
    }

    public String getGraphicconsultationfee() {
        return graphicconsultationfee;
    }

    public void setGraphicconsultationfee(String graphicconsultationfee) {
        this.graphicconsultationfee = graphicconsultationfee;
    }

    public String getAcademictitle() {
        return academictitle;
    }

    public void setAcademictitle(String academictitle) {
        this.academictitle = academictitle;
    }

    public int getApprove() {
        return approve;
    }

    public void setApprove(int approve) {
        this.approve = approve;
    }

    public String getApproveImage5() {
        return approveImage5;
    }

    public void setApproveImage5(String approveImage5) {
        this.approveImage5 = approveImage5;
    }

    public String getApprovename() {
        return approvename;
    }

    public void setApprovename(String approvename) {
        this.approvename = approvename;
    }

    public String getAttentiontime() {
        return attentiontime;
    }

    public void setAttentiontime(String attentiontime) {
        this.attentiontime = attentiontime;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getCellphone() {
        return cellphone;
    }

    public void setCellphone(String cellphone) {
        this.cellphone = cellphone;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getGenrecode() {
        return genrecode;
    }

    public void setGenrecode(String genrecode) {
        this.genrecode = genrecode;
    }

    public String getHospital() {
        return hospital;
    }

    /**
     * The parameter name differs from the field, but the value goes straight into hospital.
     */
    public void setHospital(String hostpital) {
        this.hospital = hostpital;
    }

    public String getIndications() {
        return indications;
    }

    public void setIndications(String indications) {
        this.indications = indications;
    }

    public String getPk_department() {
        return pk_department;
    }

    public void setPk_department(String pk_department) {
        this.pk_department = pk_department;
    }

    public String getPk_professional() {
        return pk_professional;
    }

    public void setPk_professional(String pk_professional) {
        this.pk_professional = pk_professional;
    }

    public String getPk_subscriber() {
        return pk_subscriber;
    }

    public void setPk_subscriber(String pk_subscriber) {
        this.pk_subscriber = pk_subscriber;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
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

    public String getUsergenre() {
        return usergenre;
    }

    public void setUsergenre(String usergenre) {
        this.usergenre = usergenre;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getApproveImage1() {
        return approveImage1;
    }

    public void setApproveImage1(String approveImage1) {
        this.approveImage1 = approveImage1;
    }

    public String getApproveImage2() {
        return approveImage2;
    }

    public void setApproveImage2(String approveImage2) {
        this.approveImage2 = approveImage2;
    }

    public String getApproveImage3() {
        return approveImage3;
    }

    public void setApproveImage3(String approveImage3) {
        this.approveImage3 = approveImage3;
    }

    public String getApproveImage4() {
        return approveImage4;
    }

    public void setApproveImage4(String approveImage4) {
        this.approveImage4 = approveImage4;
    }

    public String getDefconsultationfee() {
        return defconsultationfee;
    }

    public void setDefconsultationfee(String defconsultationfee) {
        this.defconsultationfee = defconsultationfee;
    }


    public String getAutograph() {
        return autograph;
    }

    public void setAutograph(String autograph) {
        this.autograph = autograph;
    }

    public int getFilingsflag() {
        return filingsflag;
    }

    public void setFilingsflag(int filingsflag) {
        this.filingsflag = filingsflag;
    }

    public String getFilingsflagName() {
        return filingsflagName;
    }

    public void setFilingsflagName(String filingsflagName) {
        this.filingsflagName = filingsflagName;
    }

    public String getFilingNo() {
        return filingNo;
    }

    public void setFilingNo(String filingNo) {
        this.filingNo = filingNo;
    }

    public int getTwfz_topfew_free() {
        return twfz_topfew_free;
    }

    public void setTwfz_topfew_free(int twfz_topfew_free) {
        this.twfz_topfew_free = twfz_topfew_free;
    }

    public String getVideo_visit_fee() {
        return video_visit_fee;
    }

    public void setVideo_visit_fee(String video_visit_fee) {
        this.video_visit_fee = video_visit_fee;
    }

    public int getIvideo_visit() {
        return ivideo_visit;
    }

    public void setIvideo_visit(int ivideo_visit) {
        this.ivideo_visit = ivideo_visit;
    }

    /**
     * This getter is separated from its setter, which appears after the portrait accessors.
     */
    public int getVideo_topfew_free() {
        return video_topfew_free;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    /**
     * This setter only assigns the field. Like every other setter here, it does not save to
     * preferences, so a change is stored only after setUserInfo is called with this instance.
     */
    public void setVideo_topfew_free(int video_topfew_free) {
        this.video_topfew_free = video_topfew_free;
    }

    public int getHyaopustore() {
        return hyaopustore;
    }

    public void setHyaopustore(int hyaopustore) {
        this.hyaopustore = hyaopustore;
    }

    /**
     * The write order here must match the Parcel constructor field by field. For example, approve
     * is the third value written, with writeInt, and it must stay the third value read, with
     * readInt.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(portrait);
        dest.writeString(academictitle);
        // approve is written as an int, paired with readInt in the constructor.
        dest.writeInt(approve);
        dest.writeString(approveImage5);
        dest.writeString(approvename);
        dest.writeString(attentiontime);
        dest.writeString(birthdate);
        dest.writeString(cellphone);
        dest.writeString(department);
        dest.writeString(genrecode);
        dest.writeString(hospital);
        dest.writeString(indications);
        dest.writeString(pk_department);
        dest.writeString(pk_professional);
        dest.writeString(pk_subscriber);
        dest.writeString(professional);
        dest.writeString(remarks);
        dest.writeString(sex);
        dest.writeString(unixtimestamp);
        dest.writeString(usergenre);
        dest.writeString(username);
        dest.writeString(approveImage1);
        dest.writeString(approveImage2);
        dest.writeString(approveImage3);
        dest.writeString(approveImage4);
        dest.writeString(defconsultationfee);
        dest.writeInt(igraphicconsultation);
        dest.writeString(graphicconsultationfee);
        dest.writeInt(issecurity);
        dest.writeString(autograph);
        dest.writeInt(filingsflag);
        dest.writeString(filingsflagName);
        dest.writeString(filingNo);
        dest.writeInt(twfz_topfew_free);
        dest.writeString(video_visit_fee);
        dest.writeInt(ivideo_visit);
        dest.writeInt(video_topfew_free);
        // hyaopustore is written last, matching its place as the last read in the constructor.
        dest.writeInt(hyaopustore);
    }

    /**
     * Returning 0 means no special contents, such as file descriptors, are written into the
     * Parcel.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel. As a static field, it
     * is also left out of the Gson JSON.
     */
    public static final Creator<UserInfo> CREATOR = new Creator<UserInfo>() {
        @Override
        public UserInfo createFromParcel(Parcel in) {
            return new UserInfo(in);
        }

        @Override
        public UserInfo[] newArray(int size) {
            // The array returned here has the requested length and is filled with nulls, which the
            // caller then sets.
            return new UserInfo[size];
        }
    };
}
