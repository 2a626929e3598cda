/*
 * Carries one string through EventBus; MallMainActivity refreshes its cart count when message is
 * "cart" or "cart_fragment".
 */
package com.sytarix.app.ui.activity.mall.bean;

public class MessageEvent {
    public static final String EVENT_REFRESH_MENZHEN_APPOINTMENT_LIST = "refresh_menzhen_appointment_list";
    public static final String EVENT_REFRESH_VIDEO_APPOINTMENT_LIST = "refresh_video_appointment_list";

    public String message;

    public MessageEvent(String message) {
        this.message = message;
    }
}
