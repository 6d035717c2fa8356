/*
 * Click action that closes the edit-or-delete dialog by dismissing it.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * 编辑或删除对话框的关闭事件
 */
private class EditOrDeleteDismissAction(val _dialog: Dialog) : () -> Unit {
    override fun invoke() {
        _dialog.dismiss()
    }
}
