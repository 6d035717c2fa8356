/*
 * A single process-wide object holding mutable click-debounce fields that callers read and
 * overwrite.
 */
package com.valvafen.lamp.mobile.ext

/**
 * Debounce state shared by clickDelay, isFastClick and setOnItemClickDebouncing.
 */
object ViewClickDelay {
    // hashCode of the view clicked last
    var hash: Int = 0

    var lastClickTime: Long = 0

    // 同一控件两次点击的最小间隔（毫秒）
    const val SPACE_TIME: Long = 500
}
