/*
 * Shows system toasts of short or long duration through one private helper.
 */
package com.valvafen.mvvm.util;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 类描述：系统 Toast，空文字不显示
 */
public class ToastUtils {

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    private static void show(Context context, String msg, int duration) {
        // A null context or a null or empty message shows nothing. makeText gets the application
        // context rather than the caller's own.
        if (context == null || TextUtils.isEmpty(msg)) return;
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
