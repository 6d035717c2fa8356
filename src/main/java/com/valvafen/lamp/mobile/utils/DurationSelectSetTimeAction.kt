/*
 * Callback that overwrites the held calendar in place with each received epoch-millisecond value.
 */
package com.valvafen.lamp.mobile.utils

import java.util.Calendar

/**
 * 设置时间
 */
private class DurationSelectSetTimeAction(val calendar: Calendar) : (Long) -> Unit {
    override fun invoke(timeInMillis: Long) {
        calendar.setTimeInMillis(timeInMillis)
    }
}
