/*
 * Carries one record of fourteen String fields and four int flags, each with a getter and setter,
 * and makes it an Android Parcelable so it can travel in an Intent or Bundle. writeToParcel writes
 * all the strings and then all the ints in one fixed sequence, and the protected Parcel
 * constructor reads that same sequence back. CREATOR is how the framework rebuilds instances from
 * a parcel. No method checks or converts any value.
 */
package com.sytarix.app.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class PatientInfo implements Parcelable {
	/**
	 * Ages, times and the phone number are all kept as raw strings; no member parses or validates
	 * them, and each stays null until set.
	 */
	private String age;//年龄
	private String attentiontime;//关注时间
	private String cellphone;//手机号码
	private String fluptime;//复诊时间
	private String name;
	private String operationtime;//操作时间
	private String pk_doctor;
	private String pk_follow;
	private String pk_patient;
	private String portrait;//患者头像
	private String prescribetime;//处方时间
	private String remark;//备注
	private String sex;
	private String index;
	/**
	 * The four int flags are public and also have accessors, so callers can change them either
	 * way; each holds 0 until set.
	 */
	public int issecurity;//是否安全用药

    public int consult_used;//该患者是否已发起过问诊
    public int consult_available;//是否允许继续发起问诊
	public int isblack;//是否被拉入黑名单问诊


	public int getIssecurity() {
		return issecurity;
	}

	public void setIssecurity(int issecurity) {
		this.issecurity = issecurity;
	}

    public int getConsult_used() {
        return consult_used;
    }

    public void setConsult_used(int consult_used) {
        this.consult_used = consult_used;
    }

	public int getIsblack() {
		return isblack;
	}

	public void setIsblack(int isblack) {
		this.isblack = isblack;
	}

    public int getConsult_available() {
        return consult_available;
    }

    public void setConsult_available(int consult_available) {
        this.consult_available = consult_available;
    }

    /**
     * Sets only index and name; every other String stays null and every flag 0.
     */
    public PatientInfo(String index, String name) {
        this.index = index;
        this.name = name;
    }

    public String getIndex() {
		return index;
	}

	public void setIndex(String index) {
		this.index = index;
	}

	/**
	 * Leaves all fields null or 0, to be filled through the setters.
	 */
	public PatientInfo() {
        super();
    }

    public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getAttentiontime() {
		return attentiontime;
	}

	public void setAttentiontime(String attentiontime) {
		this.attentiontime = attentiontime;
	}

	public String getCellphone() {
		return cellphone;
	}

	public void setCellphone(String cellphone) {
		this.cellphone = cellphone;
	}

	public String getFluptime() {
		return fluptime;
	}

	public void setFluptime(String fluptime) {
		this.fluptime = fluptime;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getOperationtime() {
		return operationtime;
	}

	public void setOperationtime(String operationtime) {
		this.operationtime = operationtime;
	}

	public String getPk_doctor() {
		return pk_doctor;
	}

	public void setPk_doctor(String pk_doctor) {
		this.pk_doctor = pk_doctor;
	}

	public String getPk_follow() {
		return pk_follow;
	}

	public void setPk_follow(String pk_follow) {
		this.pk_follow = pk_follow;
	}

	public String getPk_patient() {
		return pk_patient;
	}

	public void setPk_patient(String pk_patient) {
		this.pk_patient = pk_patient;
	}

	public String getPortrait() {
		return portrait;
	}

	public void setPortrait(String portrait) {
		this.portrait = portrait;
	}

	public String getPrescribetime() {
		return prescribetime;
	}

	public void setPrescribetime(String prescribetime) {
		this.prescribetime = prescribetime;
	}

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.age);
		dest.writeString(this.attentiontime);
		dest.writeString(this.cellphone);
		dest.writeString(this.fluptime);
		dest.writeString(this.name);
		dest.writeString(this.operationtime);
		dest.writeString(this.pk_doctor);
		dest.writeString(this.pk_follow);
		dest.writeString(this.pk_patient);
		dest.writeString(this.portrait);
		dest.writeString(this.prescribetime);
		dest.writeString(this.remark);
		dest.writeString(this.sex);
		dest.writeString(this.index);
		// The ints follow all fourteen strings, matching the reads that begin with issecurity in
		// the constructor.
		dest.writeInt(this.issecurity);
        dest.writeInt(this.consult_used);
        dest.writeInt(this.consult_available);
		dest.writeInt(this.isblack);
	}

	/**
	 * Mirrors writeToParcel step for step; a String written as null comes back as null.
	 */
	protected PatientInfo(Parcel in) {
		this.age = in.readString();
		this.attentiontime = in.readString();
		this.cellphone = in.readString();
		this.fluptime = in.readString();
		this.name = in.readString();
		this.operationtime = in.readString();
		this.pk_doctor = in.readString();
		this.pk_follow = in.readString();
		this.pk_patient = in.readString();
		this.portrait = in.readString();
		this.prescribetime = in.readString();
		this.remark = in.readString();
		this.sex = in.readString();
		this.index = in.readString();
		this.issecurity = in.readInt();
        this.consult_used=in.readInt();
        this.consult_available=in.readInt();
		this.isblack = in.readInt();
	}

	/**
	 * Android looks up this static CREATOR to unparcel instances. createFromParcel defers to the
	 * protected constructor, and newArray returns an array of nulls of the given size.
	 */
	public static final Creator<PatientInfo> CREATOR = new Creator<PatientInfo>() {
		@Override
		public PatientInfo createFromParcel(Parcel source) {
			return new PatientInfo(source);
		}

		@Override
		public PatientInfo[] newArray(int size) {
			return new PatientInfo[size];
		}
	};
}
