/*
 * Renders each SubjectBean's name in call_item_tv, styled blue or grey by its isSelected flag; the
 * layout id comes from the caller and must contain that view.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.SubjectBean
import javax.inject.Inject

class MissionListAdapter @Inject constructor(layoutResId: Int, data: MutableList<SubjectBean>) :
    BaseQuickAdapter<SubjectBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: SubjectBean) {
        with(holder.getView<TextView>(R.id.call_item_tv)) {
            text = item.name
            // Both branches set background and colour, so a recycled view never keeps the styling
            // of the item it showed before.
            if (item.isSelected) { //被选中
                setBackgroundResource(R.drawable.shape_blue_r4)
                // Qualified because inside with, a bare context would resolve to the TextView's
                // own context.
                setTextColor(ContextCompat.getColor(this@MissionListAdapter.context, R.color.color_ff60c1ff))
            } else {
                setBackgroundResource(R.drawable.shape_gray_r4)
                setTextColor(ContextCompat.getColor(this@MissionListAdapter.context, R.color.color_ff424c54))
            }
        }
    }
}
