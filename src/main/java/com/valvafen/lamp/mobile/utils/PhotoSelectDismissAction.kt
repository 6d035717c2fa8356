/*
 * Dismisses the held dialog when it is invoked as a no-argument callback.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

internal class PhotoSelectDismissAction(private val dialog: Dialog) : () -> Unit {
    override operator fun invoke() {
        dialog.dismiss()
    }
}
