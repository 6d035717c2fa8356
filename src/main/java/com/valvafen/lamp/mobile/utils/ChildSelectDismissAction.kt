/*
 * Click action that closes the child selection dialog by dismissing it.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

private class ChildSelectDismissAction(val _dialog: Dialog) : () -> Unit {
    override fun invoke() {
        _dialog.dismiss()
    }
}
