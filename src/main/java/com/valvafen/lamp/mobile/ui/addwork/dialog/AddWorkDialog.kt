/*
 * Presents a bottom sheet with two ways to start a new mission. Each choice navigates to the
 * mission screen with a title and a "new mission" flag of true, then closes the sheet. The close
 * icon only dismisses.
 */
package com.valvafen.lamp.mobile.ui.addwork.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.ClickUtils
import com.blankj.utilcode.util.ConvertUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.DialogAddworkBinding
import com.valvafen.lamp.mobile.ext.clickDelay

class AddWorkDialog : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without a context the styled dialog cannot be built, so the superclass's default dialog
        // is returned instead.
        val activity = context ?: return super.onCreateDialog(savedInstanceState)
        val dialog = Dialog(activity, R.style.dialog_style_bottom)
        DialogAddworkBinding.inflate(layoutInflater).apply {
            dialog.setContentView(root)
            customWorkTv.clickDelay {
                findNavController().navigate(R.id.action_addWorkDialog_to_mission, Bundle().apply {
                    putString("title", activity.resources.getString(R.string.custom_work))
                    putBoolean("new mission", true)
                })
                dialog.dismiss()
            }

            tapToHideIv.clickDelay {
                dialog.dismiss()
            }

            workPlanTv.clickDelay {
                // Unlike the custom option, this one navigates straight to the destination id. Its
                // title is a fixed text rather than a string resource.
                findNavController().navigate(R.id.mission, bundleOf("title" to "计划作业", "new mission" to true))
                dialog.dismiss()
            }
            ClickUtils.applyPressedViewScale(customWorkTv,workPlanTv) // 点击效果
        }

        // The window is sized after setContentView: full screen width, a fixed 350dp height
        // converted to pixels, and pinned to the bottom edge.
        dialog.window?.attributes?.apply {
            width = ViewGroup.LayoutParams.MATCH_PARENT
            height = ConvertUtils.dp2px(350f)
            gravity = Gravity.BOTTOM
        }
        return dialog
    }
}
