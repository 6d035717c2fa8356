/*
 * Click action that closes the more-options dialog by dismissing it.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * 更多对话框的关闭事件
 */
private class MoreDialogDismissAction(val _dialog: Dialog) : () -> Unit {
    override fun invoke() {
        _dialog.dismiss()
    }
}
