/*
 * Holds two mutable static call-state strings shared across the app, both starting as "free";
 * setPhoneState assigns phoneCallState.
 */
package com.valvafen.lamp.mobile.constant;

/**
 * Call state shared between the message service and the call screens, "busy" or "free".
 */
public class Message {
    // 前台界面是否在通话中（MessageService 维护）
    public static String phoneState = "free";

    // 本机发起/接听的通话状态
    public static String phoneCallState = "free";

    public static void setPhoneState(String state) {
        phoneCallState = state;
    }
}
