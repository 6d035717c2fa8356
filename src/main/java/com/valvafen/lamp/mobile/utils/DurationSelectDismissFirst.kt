/*
 * Action that calls dismiss on the dialog it holds.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * 关闭对话框
 */
private class DurationSelectDismissFirst(val dialog: Dialog) : () -> Unit {
    override fun invoke() {
        dialog.dismiss()
    }
}
