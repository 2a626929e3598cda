/*
 * Paged appointment order list query; statues starts as an empty list, so status codes can be
 * added without a null check.
 */
package com.sytarix.app.ui.activity.outpatient.bean;

import java.io.Serializable;
import java.util.ArrayList;

public class AppointOrderListRequest implements Serializable {
    //预约状态集合
    public ArrayList<Integer> statues = new ArrayList<>();
    //倒序
    public boolean desc;
    public int page;
    public int pageSize;
    public String userName;
}
