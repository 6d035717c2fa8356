/*
 * Builds join credentials locally from fixed constants: user ids and tokens are SHA-256 hex
 * digests of the joined inputs, and mockAuthInfo fills an AliRtcAuthInfo ready for joinChannel.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.utils;

import com.alivc.rtc.AliRtcAuthInfo;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

/**
 * Builds the RTC auth info on the phone instead of asking a server for it.
 */
public class MockAliRtcAuthInfo {
    // Placeholder credentials.
    private static final String APP_ID = "placeholder-app-id";
    private static final String APP_KEY = "placeholder-app-key";
    private static final String[] GSLB = {"https://gslb.placeholder.invalid"};
    /** Token lifetime: 48 hours, in seconds. */
    private static final long EXPIRE_SECONDS = 48 * 60 * 60;

    /**
     * Keeps the first 16 of the 64 hex characters; the millisecond time makes two calls with the
     * same names give different ids.
     */
    public static String createUserId(String channelId, String userName) throws NoSuchAlgorithmException {
        return sha256(channelId + "/" + userName + "/" + System.currentTimeMillis()).substring(0, 16);
    }

    public static AliRtcAuthInfo mockAuthInfo(String channelId, String userId) throws NoSuchAlgorithmException {
        AliRtcAuthInfo info = new AliRtcAuthInfo();
        info.appId = APP_ID;
        info.channelId = channelId;
        info.userId = userId;
        info.nonce = "AK-" + UUID.randomUUID();
        // This is an expiry in seconds, not the current time: a clock of 1,000,000,000 s gives
        // 1,000,172,800.
        info.timestamp = System.currentTimeMillis() / 1000 + EXPIRE_SECONDS;
        // Plain concatenation in this order; changing the order or any part changes the token.
        info.token = sha256(APP_ID + APP_KEY + channelId + userId + info.nonce + info.timestamp);
        // Assigns the shared static array itself, not a copy.
        info.gslb = GSLB;
        return info;
    }

    private static String sha256(String text) throws NoSuchAlgorithmException {
        byte[] hash = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        for (byte b : hash) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
