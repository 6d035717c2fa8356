/*
 * Confirm action for the duration picker dialog: closes the dialog, records the picked position
 * and its label on the mission, and turns the label into the mission's duration.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.app.Dialog

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.databinding.DialogDurationPickerBinding

class MissionDurationConfirm(
    val dialog: Dialog,
    val binding: DialogDurationPickerBinding,
    val mission: Mission,
    val list: MutableList<String>
) : () -> Unit{
    override fun invoke() {
        dialog.dismiss()
        val position = binding.picker.selectedItem
        mission.durationPos = position
        mission.binding?.timeContentTv?.text = list[position]
        val value = list[position]
        // Drops the last two characters and multiplies the rest by 60, so "45" plus two trailing
        // characters gives 2700; a blank remainder gives -1.
        mission.duration = value.substring(0, value.length - 2)
            .let { result ->
                if (result.isBlank()) {
                    -1L
                } else {
                    result.toLong() * 60
                }
            }
        LogUtils.d("ceui: select pos is $position")
    }

}
