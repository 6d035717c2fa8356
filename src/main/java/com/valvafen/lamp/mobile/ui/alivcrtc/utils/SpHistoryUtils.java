/*
 * Stores the history as one comma-joined string under a single key and rewrites the whole string
 * on every save.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the latest joined room ids, newest first, in SharedPreferences.
 */
public class SpHistoryUtils {
    private static final String SP_NAME = "rtc_history";
    private static final String KEY_HISTORY = "channel_history";
    private static final int MAX_COUNT = 10;

    public static void saveSearchHistory(Context context, String channelId) {
        if (TextUtils.isEmpty(channelId)) {
            return;
        }
        SharedPreferences sp = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        // An empty store splits into one empty string, which the next line drops.
        List<String> history = new ArrayList<>(Arrays.asList(sp.getString(KEY_HISTORY, "").split(",")));
        history.remove("");
        // Removing first turns a repeat into a move to the front: saving b into "a,b" gives "b,a".
        history.remove(channelId);
        history.add(0, channelId);
        // Drops the oldest entries from the end until at most 10 remain.
        while (history.size() > MAX_COUNT) {
            history.remove(history.size() - 1);
        }
        sp.edit().putString(KEY_HISTORY, TextUtils.join(",", history)).apply();
    }
}
