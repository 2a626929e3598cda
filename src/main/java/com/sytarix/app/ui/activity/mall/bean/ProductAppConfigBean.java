/*
 * Two config strings without annotations; under Gson's default naming policy their keys equal the
 * field names.
 */
package com.sytarix.app.ui.activity.mall.bean;

import java.io.Serializable;

public class ProductAppConfigBean implements Serializable{


    /**
     * productUrl :
     * accountAddress : 收款地址收款地址收款地址收款地址收款地址收款地址
     */

    public String productUrl;
    public String accountAddress;


}
