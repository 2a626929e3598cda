/*
 * Serializable holder pairing an account id with its queried status string.
 */
package com.tencent.qcloud.tuikit.tuichat.bean;

import java.io.Serializable;

public class QueryOnlineStatus implements Serializable {

    //查询那个用户的状态
    public String To_Account;

    public String Status;

}
