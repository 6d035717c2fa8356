/*
 * Click action that closes the add-work dialog by dismissing it.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * 添加项目对话框 - 关闭对话框
 */
private class AddWorkDismissAction(val _dialog: Dialog) : () -> Unit {
    override fun invoke() {
        _dialog.dismiss()
    }
}
