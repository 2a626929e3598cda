package com.sytarix.app.bean;

/**
 * Launch ad data. displaytime stays 0 if not sent.
 */
public class LaunchBean {


    /**
     * coverimage : 1
     * mainbody : 主体
     * pk_launch : 788f056f7ac34200af9bcfcc13fb4585
     */

    public String coverimage;
    public String mainbody;
    public String pk_launch; //广告id
    /*
            displaytime  展示时间，int，单位秒
         */
    public int displaytime;
}
