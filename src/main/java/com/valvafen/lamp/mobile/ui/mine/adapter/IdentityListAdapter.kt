/*
 * Binds labels as pill-shaped texts. isSelected switches between a blue background with white text
 * and a gray background with muted gray text.
 */
package com.valvafen.lamp.mobile.ui.mine.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.LabelBean

class IdentityListAdapter(layoutResId: Int, data: MutableList<LabelBean>) :
    BaseQuickAdapter<LabelBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder, item: LabelBean) {
        holder.setText(R.id.call_item_tv, item.name)
         // Both branches set the background and the text colour, so a recycled view never keeps
         // the state of the row it showed before.
         if (item.isSelected) {
            val view = holder.getView<TextView>(R.id.call_item_tv)
            view.setBackgroundResource(R.drawable.shape_blue_r15)
            view.setTextColor(ContextCompat.getColor(view.context,R.color.white))
        }else {
            val view = holder.getView<TextView>(R.id.call_item_tv)
            view.setBackgroundResource(R.drawable.shape_gray_r15)
            view.setTextColor(ContextCompat.getColor(view.context,R.color.color_ff818588))

        }
    }
}
