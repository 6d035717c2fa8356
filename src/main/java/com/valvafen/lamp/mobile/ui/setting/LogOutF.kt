/*
 * Builds the account deletion page from plain Android views. onCreateView inflates
 * FragmentLlBinding. onViewCreated then sets the SettingActivity toolbar title, paints the root
 * background and appends three TextViews built in code: a bold heading, a rounded card showing the
 * contact email, and a selectable description from R.string.logout_description. The views are
 * rebuilt each time the view is created, and onCreateView must assign binding before onViewCreated
 * reads it.
 */
package com.valvafen.lamp.mobile.ui.setting

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.databinding.FragmentLlBinding
import com.valvafen.lamp.mobile.ext.setBold
import com.valvafen.lamp.mobile.ui.addwork.base.BaseLangFragment

class LogOutF : BaseLangFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException,
     * and it is replaced each time the view is recreated.
     */
    lateinit var binding: FragmentLlBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentLlBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (activity as SettingActivity).binding?.toolbar?.setTitle("账号注销")
        binding.root.run {
            setBackgroundColor(ContextCompat.getColor(activity, R.color.color_fff8f8f8))
            // Each view is appended with addView in the order built, so heading, card and
            // description keep that order inside the root.
            TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    // dp2px converts to pixels for the current density, e.g. 20dp becomes 40px at
                    // density 2.0; marginStart then sets the leading edge, so the indent follows
                    // layout direction.
                    setMargins(0, ConvertUtils.dp2px(20f), 0, 0)
                    marginStart = ConvertUtils.dp2px(15f)
                }
                setBold(true)
                setTextColor(ContextCompat.getColor(activity, R.color.color_ff424c54))
                textSize = 18f
                text = "账号注销邮箱地址"
            }.apply {
                addView(this)
            }
            TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ConvertUtils.dp2px(60f)
                ).apply {
                    // The card is a fixed 60dp tall, with 20dp above and below and 15dp on both
                    // sides.
                    setMargins(0, ConvertUtils.dp2px(20f), 0, ConvertUtils.dp2px(20f))
                    marginStart = ConvertUtils.dp2px(15f)
                    marginEnd = ConvertUtils.dp2px(15f)
                }
                gravity = Gravity.CENTER_VERTICAL
                setBackgroundResource(R.drawable.shape_white_r15)
                setBold(true)
                setTextColor(ContextCompat.getColor(activity, R.color.color_ff818588))
                textSize = 16f
                // elevation takes pixels as a Float, hence the conversion of the Int returned by
                // dp2px.
                elevation = ConvertUtils.dp2px(4f).toFloat()
                setPaddingRelative(ConvertUtils.dp2px(15f), 0, 0, 0)
                text = "support@mail.example"
                // Selectable so the user can copy the address.
                setTextIsSelectable(true)
            }.apply {
                addView(this)
            }
            TextView(activity).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ).apply {
                    marginStart = ConvertUtils.dp2px(15f)
                    marginEnd = ConvertUtils.dp2px(15f)
                }
                setTextColor(ContextCompat.getColor(activity, R.color.color_ff818588))
                textSize = 14f
                setText(R.string.logout_description)
                setTextIsSelectable(true)
            }.apply {
                addView(this)
            }
        }
    }
}
