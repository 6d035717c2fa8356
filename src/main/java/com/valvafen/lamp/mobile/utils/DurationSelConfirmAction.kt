/*
 * Turns the hour and minute pickers of the date-time dialog into an epoch-millisecond value. The
 * value is sent to an optional callback after the dialog is closed.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.databinding.DialogDateTimePicker2Binding
import com.valvafen.lamp.mobile.ui.addwork.tools.hourOfDay
import com.valvafen.lamp.mobile.ui.addwork.tools.millSecond
import com.valvafen.lamp.mobile.ui.addwork.tools.minute
import com.valvafen.lamp.mobile.ui.addwork.tools.second
import java.util.Calendar

/**
 * 获取选择的时间
 */
private class DurationSelConfirmAction(
    val _b: DialogDateTimePicker2Binding,
    val dismissCallBack: ((Long) -> Unit)?,
    val _dialog: Dialog
) :
    () -> Unit {
    override fun invoke() {
        // This call sits outside runCatching, so the dialog closes even if reading the pickers
        // fails.
        DialogUtils.durationSelDialogOnDismiss(_dialog)
        // Any exception is swallowed, and the callback and log are then skipped.
        runCatching {
            val hour = _b.hourPk.value
            val min = _b.minutePk.value
            // The value keeps today's date and replaces the time of day. For example, picks 9 and
            // 30 give today at 09:30:00.000 local time.
            val i = Calendar.getInstance()
            i.millSecond = 0
            i.second = 0
            i.minute = min
            i.hourOfDay = hour
            dismissCallBack?.invoke(i.timeInMillis)
            LogUtils.dTag(DialogUtils.TAG, "durationSelDialog: sel time $hour:$min")
        }
    }
}
