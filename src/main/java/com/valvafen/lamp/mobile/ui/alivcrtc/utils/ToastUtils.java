/*
 * Delegates to the blankj utilcode ToastUtils of the same name.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.utils;

public class ToastUtils {

    /** Context-free long toast; safe from any thread. */
    public static void showLong(String text) {
        com.blankj.utilcode.util.ToastUtils.showLong(text);
    }
}
