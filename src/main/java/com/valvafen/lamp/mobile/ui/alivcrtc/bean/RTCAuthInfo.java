/*
 * Serializable so it can go in an Intent extra; AlivcVideoCallView.auth copies each data field
 * except ConferenceId.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.bean;

import java.io.Serializable;

/**
 * RTC join credentials handed to VideoCallActivity in the "rtcAuthInfo" extra.
 */
public class RTCAuthInfo implements Serializable {
    /**
     * Must be set before auth is called, which reads it directly.
     */
    public RTCAuthInfo_Data data;

    public static class RTCAuthInfo_Data implements Serializable {
        public String appid;
        public String userid;
        public String nonce;
        public String token;
        public long timestamp;
        public String[] gslb;
        public String ConferenceId;
    }
}
