package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * Delegates to durationSelectDialogLambda38Dismiss so close paths share one routine.
 */
private class DurationSelectDismissThird(val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        durationSelectDialogLambda38Dismiss(dialog)
    }
}
