/*
 * Plain holder for a doctor's QR code data: the code URL, a flag, department, hospital and
 * professional details with their keys, a scene string, share title, description and links, and a
 * user name. Each getter and setter reads or writes one field directly with no checks. The class
 * implements no interface, so it is neither Serializable nor Parcelable.
 */
package com.sytarix.app.bean;

public class Face2FaceQRCode {

    /**
     * Starts with a capital letter, unlike the other fields; getQrCodeUrl and setQrCodeUrl are its
     * accessors.
     */
    private String QrCodeUrl;
    /**
     * Stays false until setBQrCode is called; its getter follows the boolean pattern and is named
     * isBQrCode.
     */
    private boolean bQrCode;
    private String department;
    private String hospital;
    private String indications;
    /**
     * The keys pk_department and pk_professional are kept as strings alongside their display
     * names, department and professional.
     */
    private String  pk_department;

    private String  pk_professional;
    private String  pk_subscriber;
    private String  portrait;
    private String  professional;
    /**
     * Held as an opaque string; this class neither builds nor parses it.
     */
    private String  scene_str;
    /**
     * The three share fields are stored separately and never combined here.
     */
    private String  share_desc;
    private String  share_links;
    private String  share_title;

    private String  username;

    public String getQrCodeUrl() {
        return QrCodeUrl;
    }

    /**
     * The parameter is spelled qrCodeUrl, so the bare assignment reaches the field QrCodeUrl
     * without this.
     */
    public void setQrCodeUrl(String qrCodeUrl) {
        QrCodeUrl = qrCodeUrl;
    }

    public boolean isBQrCode() {
        return bQrCode;
    }

    public void setBQrCode(boolean bQrCode) {
        this.bQrCode = bQrCode;
    }

    public String getDepartment() {
        return department;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public String getHospital() {
        return hospital;
    }

    public void setHospital(String hospital) {
        this.hospital = hospital;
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

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getScene_str() {
        return scene_str;
    }

    public void setScene_str(String scene_str) {
        this.scene_str = scene_str;
    }

    public String getShare_desc() {
        return share_desc;
    }

    public void setShare_desc(String share_desc) {
        this.share_desc = share_desc;
    }

    public String getShare_links() {
        return share_links;
    }

    public void setShare_links(String share_links) {
        this.share_links = share_links;
    }

    public String getShare_title() {
        return share_title;
    }

    public void setShare_title(String share_title) {
        this.share_title = share_title;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
