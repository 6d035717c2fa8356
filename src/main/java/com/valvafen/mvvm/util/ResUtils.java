/*
 * Static helpers that read strings and colors from a Context's resources.
 */
package com.valvafen.mvvm.util;

import android.content.Context;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

/**
 * 类描述：资源读取
 */
public class ResUtils {

    public static String getResString(Context context, @StringRes int id, Object... args) {
        // Without arguments the unformatted getString is used, so a literal percent sign in the
        // string is returned as written.
        if (args == null || args.length == 0) {
            return context.getString(id);
        }
        return context.getString(id, args);
    }

    public static int getResColor(Context context, @ColorRes int id) {
        return ContextCompat.getColor(context, id);
    }
}
