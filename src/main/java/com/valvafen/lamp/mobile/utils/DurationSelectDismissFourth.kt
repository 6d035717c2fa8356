/*
 * Closes the dialog through DialogUtils.durationSelDialogOnDismiss rather than calling dismiss
 * directly.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

private class DurationSelectDismissFourth(val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        DialogUtils.durationSelDialogOnDismiss(dialog)
    }
}
