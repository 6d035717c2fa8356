/*
 * Returns the Application held by the blankj utilcode Utils helper.
 */
package com.valvafen.lamp.mobile.ui.alivcrtc.utils;

import android.app.Application;

public class Utils {

    public static Application getApp() {
        return com.blankj.utilcode.util.Utils.getApp();
    }
}
