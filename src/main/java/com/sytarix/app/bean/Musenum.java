/*
 * Public-field record for one museum entry: titles, a publish date, body text, a set of flags, and
 * a list of ImagesBean, each of which repeats the pk_museum key.
 */
package com.sytarix.app.bean;

import java.util.List;

public class Musenum {

    public String pk_museum;


    public String maintitle;

    public String pubdate;//发布时间

    public String subtitle;//小标题

    public String categories;//总类

    public String drugefficacy;

    public String mainbody;//主体内容

    /**
     * The one flag kept as an int; the other flags are Strings.
     */
    public int shelvesflag;

    public String fstatusflag;

    public String shjiaflag;

    public String fsflag;

    public String unixtimestamp;

    public String guideprice;

    public String subscriber;

    public int ToControl;

    public String initialsource;

    public List<ImagesBean> images;

    public static class ImagesBean {

        public String pk_image;
        public String filepath;
        public String pk_museum;
    }
}
