/*
 * Holds an int versioncode, a downloadurl and a versiondesc with getters and setters; no
 * comparison with the installed version happens here, so callers compare versioncode themselves.
 */
package com.sytarix.app.bean;

public class UpdateVersion {
    private int versioncode;
    private String downloadurl;
    private String versiondesc;

    public int getVersioncode() {
        return versioncode;
    }

    public void setVersioncode(int versioncode) {
        this.versioncode = versioncode;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getVersiondesc() {
        return versiondesc;
    }

    public void setVersiondesc(String versiondesc) {
        this.versiondesc = versiondesc;
    }
}
