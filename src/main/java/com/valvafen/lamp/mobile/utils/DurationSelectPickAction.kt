/*
 * Closes the dialog and copies the held calendar's current time into the shared LongRef. It then
 * reports that same millisecond value to the optional callback.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import java.util.Calendar
import kotlin.jvm.internal.Ref

/**
 * 获取选择数据
 */
private class DurationSelectPickAction(val dialog: Dialog, val pickTime: Ref.LongRef, val calendar: Calendar, val dataUpdateAction: ((Long) -> Unit)?) :
    () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        pickTime.element = calendar.timeInMillis
        dataUpdateAction?.invoke(pickTime.element)
    }
}
