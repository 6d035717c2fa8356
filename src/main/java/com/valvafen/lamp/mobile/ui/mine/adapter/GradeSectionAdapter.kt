/*
 * Binds a sectioned grade list in which header rows and item rows both read a LabelBean from the
 * section's object. Item rows also show the label's isSelected flag through text colour and
 * background.
 */
package com.valvafen.lamp.mobile.ui.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseSectionQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.GradeSection
import com.valvafen.lamp.mobile.data.model.LabelBean

class GradeSectionAdapter(
    sectionHeadResId: Int,
    layoutResId: Int,
    data: MutableList<GradeSection>
) : BaseSectionQuickAdapter<GradeSection, BaseViewHolder>(sectionHeadResId, layoutResId, data) {
    override fun convert(holder: BaseViewHolder, item: GradeSection) {
        // If object is not a LabelBean, the cast yields null: the text falls back to a fixed
        // placeholder and the row is styled as unselected.
        val label = item.`object` as? LabelBean
        holder.setText(R.id.grade_section_item_tv, if (label != null) label.name else "年级")
        holder.setTextColorRes(R.id.grade_section_item_tv, if (label?.isSelected == true) R.color.color_ff1d9def else R.color.color_ff424c54)
        holder.getView<TextView>(R.id.grade_section_item_tv).setBackgroundResource(
            if (label?.isSelected == true) R.drawable.shape_grade_selected_bg else R.drawable.shape_grade_unselected_bg)
    }

    override fun convertHeader(helper: BaseViewHolder, item: GradeSection) {
        // Headers use the same safe cast, with their own placeholder text when the object is not a
        // LabelBean.
        val label = item.`object` as? LabelBean
        helper.setText(R.id.grade_section_header_tv, if (label != null) label.name else "年级组")
    }


}
