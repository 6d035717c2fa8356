package com.valvafen.lamp.mobile.utils

import android.app.Dialog

/**
 * 时间选择对话框的关闭事件
 */

private class DurationSelDialogDismissFirst(val _dialog: Dialog) : () -> Unit {
    /**
     * Delegates to DialogUtils.durationSelDialogOnDismiss so every close path shares one teardown.
     */
    override fun invoke() {
        DialogUtils.durationSelDialogOnDismiss(_dialog)
    }
}
