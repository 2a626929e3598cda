/*
 * Request body carrying a message type and the order ids it applies to.
 */
package com.sytarix.app.ui.activity.outpatient.bean;

import java.util.ArrayList;

public class SendMessageRequest {
    public String type;
    public ArrayList<String> orderid = new ArrayList<>();
}
