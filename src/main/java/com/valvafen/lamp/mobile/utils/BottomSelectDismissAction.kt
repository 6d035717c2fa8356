/*
 * Click action that closes the bottom selection dialog by dismissing it.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * 底部对话框关闭事件
 */
private class BottomSelectDismissAction(val _dialog: Dialog) : () -> Unit {
    override fun invoke() {
        _dialog.dismiss()
    }
}
