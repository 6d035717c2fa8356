/*
 * One static helper that replaces the primary clipboard clip with the given text under the label
 * "channel", overwriting any earlier clip.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

public class StringUtil {

    /** Copies the channel id to the clipboard. */
    public static void clipChannelId(String channelId, Context context) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cm.setPrimaryClip(ClipData.newPlainText("channel", channelId));
    }
}
