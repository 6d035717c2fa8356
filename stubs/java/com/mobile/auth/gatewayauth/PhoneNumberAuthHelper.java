// Stand-in for Aliyun one-click login (carrier gateway, not served): no auth page and no carrier. The
// SIM's number is the system property lamp.onekey.phone. With it, the environment check reports "600024"
// and getLoginToken reports "600001" (page shown) and then "600000" with the token "onekey-" + that number.
// Without it (no SIM, as on this machine) both calls report "600008" through onTokenFailed.
// Results are posted to the main thread, to the listener set at that time.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneNumberAuthHelper {
    private static final String NO_SIM = "600008";
    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private TokenResultListener listener;

    private PhoneNumberAuthHelper() {
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper();
        }
        instance.listener = listener;
        return instance;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    /**
     * The key is ignored here, whereas the real SDK needs a valid one before the environment check
     * or token request can succeed.
     */
    public void setAuthSDKInfo(String info) {
    }

    public void checkEnvAvailable(int type) {
        if (simPhone() == null) {
            deliver(false, NO_SIM, "终端环境检查失败", null);
        } else {
            deliver(true, "600024", "终端支持认证", null);
        }
    }

    public void getLoginToken(Context context, int timeout) {
        if (simPhone() == null) {
            deliver(false, NO_SIM, "获取token失败", null);
            return;
        }
        deliver(true, "600001", "唤起授权页成功", null);
        deliver(true, "600000", "获取token成功", "onekey-" + simPhone());
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    private static String simPhone() {
        return System.getProperty("lamp.onekey.phone");
    }

    private void deliver(boolean success, String code, String msg, String token) {
        String json;
        try {
            JSONObject o = new JSONObject().put("code", code).put("msg", msg);
            if (token != null) o.put("token", token);
            json = o.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> {
            TokenResultListener l = listener;
            if (l == null) return;
            if (success) {
                l.onTokenSuccess(json);
            } else {
                l.onTokenFailed(json);
            }
        });
    }
}
