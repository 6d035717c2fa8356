/*
 * Wraps android.util.Log behind one shared on/off flag: v, d, i and w write only while it is on,
 * but e always writes.
 */
package com.valvafen.mvvm.util

import android.util.Log

/**
 * 使用单例模式
 * Log.e 不屏蔽
 */
object SimpleLogUtils {
    /**
     * Starts true.
     */
    private var enable: Boolean = true

    /**
     * 默认TAG
     */
    private const val TAG = "SimpleLogUtils"

    fun getEnable() = enable

    fun setEnable(enable: Boolean) {
        SimpleLogUtils.enable = enable
    }

    /**
     * Because tag comes first, leaving it as TAG needs a named argument, as in v(msg = "x").
     */
    fun v(tag:String=TAG, msg: String?) {
        if (enable) {
            // A null msg is logged as the text "null".
            Log.v(tag, msg.toString())
        }
    }

    fun d(tag:String=TAG, msg: String?) {
        if (enable) {
            Log.d(tag, msg.toString())
        }
    }

    fun i(tag:String=TAG, msg: String?) {
        if (enable) {
            Log.i(tag, msg.toString())
        }
    }

    fun w(tag:String=TAG, msg: String?) {
        if (enable) {
            Log.w(tag, msg.toString())
        }
    }

    fun e(tag:String=TAG, msg: String?) {
        // Ignores enable.
        Log.e(tag, msg.toString())
    }
}
