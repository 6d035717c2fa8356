/*
 * Dismisses the duration picker first, then passes the picker's selected item to the optional
 * update callback. A null callback only closes the dialog.
 */
package com.valvafen.lamp.mobile.utils

import android.app.Dialog
import com.valvafen.lamp.mobile.databinding.DialogDurationPickerBinding

/**
 * 获取选择数据
 */
private class DurationSelectConfirmAction(val dialog: Dialog, val dataUpdateAction: ((Int) -> Unit)?, val _b: DialogDurationPickerBinding) :
    () -> Unit {
    override fun invoke() {
        dialog.dismiss()
        dataUpdateAction?.invoke(_b.picker.selectedItem)
    }
}
