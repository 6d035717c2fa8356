// Stand-in for the Aliyun RTC SDK's context holder (the SDK is native and not served): returns the
// running Application.
package org.webrtc.ali;

import android.content.Context;

public class ContextUtils {

    public static Context getApplicationContext() {
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
