/*
 * A no-argument callback that only dismisses the dialog it was built with.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

internal class TimeSelDismissAction2(private val dialog: Dialog) : () -> Unit {
    override operator fun invoke() {
        dialog.dismiss()
    }
}
