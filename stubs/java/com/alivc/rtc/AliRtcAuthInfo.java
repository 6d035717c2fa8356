// Stand-in for the Aliyun RTC SDK's join credentials (the SDK is native and not served): plain fields only.
package com.alivc.rtc;

public class AliRtcAuthInfo {
    public String appId;
    public String channelId;
    public String userId;
    public String nonce;
    public String token;
    public long timestamp;
    public String[] gslb;
}
