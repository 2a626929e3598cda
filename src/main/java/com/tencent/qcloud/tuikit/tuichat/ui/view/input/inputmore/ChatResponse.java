/*
 * Serializable card data: display text, card title, jump link and the record's key id.
 */
package com.tencent.qcloud.tuikit.tuichat.ui.view.input.inputmore;

import java.io.Serializable;

public class ChatResponse implements Serializable {

    //图文标题，example：【问诊单】****，
    public String text;
    //卡片标题，example：【问诊单】****，
    public String title;
    //跳转链接
    public String link;

    //图文记录主键id
    public String keyid;

}
