// Stand-in for Aliyun one-click login's log reporter: there is no log to switch.
package com.mobile.auth.gatewayauth;

public class PnsReporter {
    public void setLoggerEnable(boolean enable) {
    }
}
