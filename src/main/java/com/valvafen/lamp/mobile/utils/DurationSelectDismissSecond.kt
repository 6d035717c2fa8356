/*
 * Action that calls dismiss on the dialog it holds.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

private class DurationSelectDismissSecond(val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
