/*
 * Shows a bottom dialog with a wheel picker over a list of strings and reports the chosen index
 * through dataUpdateAction. Callers set items, initPos, currPos and the callback before showing,
 * and onStart binds them to the views each time the dialog starts.
 */
package com.valvafen.lamp.mobile.ui.addwork.dialog

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.WindowManager
import com.blankj.utilcode.util.ConvertUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.DialogDurationPickerBinding
import com.valvafen.lamp.mobile.ext.clickDelay

class DurationSelDialog(context: Context) : Dialog(context, R.style.dialog_style_bottom) {

    val binding = DialogDurationPickerBinding.inflate(LayoutInflater.from(context))

    var items : MutableList<String> = mutableListOf()
    var initPos = -1
    var currPos = -1

    var dataUpdateAction: ((Int) -> Unit)? = null

    override fun onStart() {
        setContentView(binding.root)
        binding.run {
            picker.setItems(items)
            // Without initPos the middle entry is used: 5 items give index 2, and an empty list
            // gives 0.
            picker.setInitPosition(if (initPos != -1)initPos else items.size/2)
            closeIv.clickDelay (clickAction = this@DurationSelDialog::dismiss)
            cancelBtn.clickDelay(clickAction = this@DurationSelDialog::dismiss)
            // Dismisses first, then passes the picker's selected index; with a null callback the
            // choice is dropped.
            okBtn.clickDelay{
                dismiss()
                dataUpdateAction?.invoke(picker.getSelectedItem())
            }
        }
        window?.attributes?.run {
            width = WindowManager.LayoutParams.MATCH_PARENT
            height = ConvertUtils.dp2px(260f)
            gravity = Gravity.BOTTOM
        }
        super.onStart()
    }

    override fun show() {
        // Applied before super.show, which only then runs onStart and its setItems call.
        if (currPos != -1){
            binding.picker.setCurrentPosition(currPos)
        }
        super.show()
    }
}
