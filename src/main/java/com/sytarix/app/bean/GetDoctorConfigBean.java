/*
 * Serializable doctor settings: two boolean switches plus paired inquiry texts and titles for
 * children, female and male patients.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class GetDoctorConfigBean implements Serializable {

    public boolean autoSendInquiry;
    public String childrenInquiry;
    public String childrenInquiryTitle;
    public String femaleInquiry;
    public String femaleInquiryTitle;
    public boolean inquiryContentRequired;
    public String maleInquiry;
    public String maleInquiryTitle;



}
