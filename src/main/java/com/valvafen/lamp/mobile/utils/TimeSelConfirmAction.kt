/*
 * Confirms a time pick. It closes the dialog, copies the calendar's current time into the shared
 * pickTime holder, then passes that millisecond value to the optional update callback.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import java.util.Calendar
import kotlin.jvm.internal.Ref

internal class TimeSelConfirmAction(
    private val dialog: Dialog,
    private val pickTime: Ref.LongRef,
    private val calendar: Calendar,
    private val dataUpdateAction: ((Long) -> Unit)?
) : Function0<Unit> {
    override operator fun invoke() {
        dialog.dismiss()
        pickTime.element = calendar.timeInMillis
        dataUpdateAction?.invoke(pickTime.element)
    }

}
