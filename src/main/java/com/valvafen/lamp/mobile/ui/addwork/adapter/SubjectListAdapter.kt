/*
 * Renders selectable subject labels, showing each label's name and switching the text view's
 * background and text color on the item's selected flag.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.LabelBean
import javax.inject.Inject

/**
 * 选择科目列表adapter
 */
class SubjectListAdapter @Inject constructor(layoutResId: Int, data: MutableList<LabelBean>) :
    BaseQuickAdapter<LabelBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: LabelBean) {
        val textView = holder.getView<TextView>(R.id.call_item_tv)
        textView.text = item.name
        // Both branches set the background and the color, so a recycled view never keeps the
        // previous item's styling; a change to isSelected shows only once the row is bound again.
        if (item.isSelected) {
            textView.setBackgroundResource(R.drawable.shape_blue_r4)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff60c1ff))
        } else {
            textView.setBackgroundResource(R.drawable.shape_gray_r4)
            textView.setTextColor(ContextCompat.getColor(context, R.color.color_ff424c54))
        }
    }

}
