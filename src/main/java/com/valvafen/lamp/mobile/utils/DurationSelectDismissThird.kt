package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * Delegates to DialogUtils.durationSelDialogOnDismiss so close paths share one routine.
 */
private class DurationSelectDismissThird(val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        DialogUtils.durationSelDialogOnDismiss(dialog)
    }
}
