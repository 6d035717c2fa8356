/*
 * Binds user entries to a single badge text. The badge's colour and background come from the type
 * that ParentsUtils derives from the name. The badge then shows the name, or the other_parents
 * string when the name is null. Unlike the male, female and teacher styles, the OTHER and fallback
 * branches also set a smaller text size and tighter line spacing, using the gray badge look.
 */
package com.valvafen.lamp.mobile.ui.mine.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.UserInfoBean
import com.valvafen.lamp.mobile.ui.mine.annotion.ParentsType
import com.valvafen.lamp.mobile.utils.ParentsUtils

class ParentsListAdapter(layoutResId: Int,data: MutableList<UserInfoBean>?) :
    BaseQuickAdapter<UserInfoBean, BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: UserInfoBean) {
        // A null name is looked up as an empty string, so the lookup always receives a non-null
        // value.
        val typeFromCall = ParentsUtils.getTypeFromCall(item.name?:"")

        when (typeFromCall) {
            ParentsType.MALE -> {
                holder.setTextColorRes(R.id.parents_list_item_tv, R.color.color_ff1d9def)
                holder.setBackgroundResource(R.id.parents_list_item_tv, R.drawable.shape_parents_mail)
            }
            ParentsType.FEMALE -> {
                holder.setTextColorRes(R.id.parents_list_item_tv, R.color.color_ffff3910)
                holder.setBackgroundResource(R.id.parents_list_item_tv, R.drawable.shape_parents_famail)
            }
            ParentsType.TEACHER -> {
                holder.setTextColorRes(R.id.parents_list_item_tv, R.color.color_fff2a306)
                holder.setBackgroundResource(R.id.parents_list_item_tv, R.drawable.shape_parents_teacher)
            }
            ParentsType.OTHER -> {
                holder.getView<TextView>(R.id.parents_list_item_tv).run {
                    // Assigning textSize uses sp units. setLineSpacing(0f, 0.7f) adds no extra
                    // spacing and scales line height to 70%, so a 20px line becomes 14px.
                    textSize = 12f
                    setLineSpacing(0f,0.7f)
                }
                holder.setTextColorRes(R.id.parents_list_item_tv, R.color.color_ff686a6b)
                holder.setBackgroundResource(R.id.parents_list_item_tv, R.drawable.shape_parents_other)
            }
            else -> {
                holder.getView<TextView>(R.id.parents_list_item_tv).run {
                    textSize = 12f
                    setLineSpacing(0f,0.7f)
                }
                holder.setTextColorRes(R.id.parents_list_item_tv, R.color.color_ff686a6b)
                holder.setBackgroundResource(R.id.parents_list_item_tv, R.drawable.shape_parents_other)
            }
        }

        // The fallback label is set after styling, so a row with a null name keeps the style
        // chosen for an empty string.
        holder.setText(
            R.id.parents_list_item_tv,
            item.name ?: context.resources.getString(R.string.other_parents)
        )
    }
}
