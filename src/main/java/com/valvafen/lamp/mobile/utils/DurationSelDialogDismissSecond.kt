/*
 * Hands the dialog to DialogUtils.durationSelDialogOnDismiss instead of calling dismiss directly.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * 时间选择对话框的关闭事件
 */
private class DurationSelDialogDismissSecond(val _dialog: Dialog) : () -> Unit {
    override fun invoke() {
        DialogUtils.durationSelDialogOnDismiss(_dialog)
    }
}
