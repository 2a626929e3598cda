/*
 * Holds share data that can be Serialized. shareType is an int that defaults to 0, while
 * shareParams is kept as a plain String.
 */
package com.sytarix.app.bean;

import java.io.Serializable;

public class ShareInquiryBean implements Serializable {

    public int shareType;
    public String portrait;
    public String shareDesc;
    public String shareId;
    public String shareLinks;
    public String sharePkey;
    public String shareParams;
    public String shareTimestamp;
    public String shareTitle;

}
