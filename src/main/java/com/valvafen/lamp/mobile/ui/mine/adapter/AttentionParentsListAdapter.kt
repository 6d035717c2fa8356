/*
 * Binds user entries to rows showing a call name in a badge and a masked phone number. The badge's
 * text colour and background come from the type that ParentsUtils derives from the name. Each bind
 * applies the styling first and then sets both texts, so every row is restyled whenever it is
 * rebound.
 */
package com.valvafen.lamp.mobile.ui.mine.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.UserInfoBean
import com.valvafen.lamp.mobile.ui.mine.annotion.ParentsType
import com.valvafen.lamp.mobile.utils.ParentsUtils

class AttentionParentsListAdapter(layoutResId: Int,data: MutableList<UserInfoBean>?) :
    BaseQuickAdapter<UserInfoBean, BaseViewHolder>(layoutResId,data) {
    override fun convert(holder: BaseViewHolder, item: UserInfoBean) {
        // A null name is looked up as an empty string, so the type lookup never receives null.
        // Each named ParentsType branch sets its own colour and background on the badge.
        when (ParentsUtils.getTypeFromCall(item.name?:"")) {
            ParentsType.MALE -> {
                holder.setTextColorRes(R.id.call_tv, R.color.color_ff1d9def)
                holder.setBackgroundResource(R.id.call_tv, R.drawable.shape_parents_mail)
            }
            ParentsType.FEMALE -> {
                holder.setTextColorRes(R.id.call_tv, R.color.color_ffff3910)
                holder.setBackgroundResource(R.id.call_tv, R.drawable.shape_parents_famail)
            }
            ParentsType.TEACHER -> {
                holder.setTextColorRes(R.id.call_tv, R.color.color_fff2a306)
                holder.setBackgroundResource(R.id.call_tv, R.drawable.shape_parents_teacher)
            }
            ParentsType.OTHER -> {
                holder.setTextColorRes(R.id.call_tv, R.color.color_ff686a6b)
                holder.setBackgroundResource(R.id.call_tv, R.drawable.shape_parents_other)
            }
            else -> {
                holder.setTextColorRes(R.id.parents_list_item_tv, R.color.color_ff686a6b)
                holder.setBackgroundResource(R.id.parents_list_item_tv, R.drawable.shape_parents_other)
            }
        }

        // When the name is null, the label falls back to the other_parents string resource, while
        // the styling above was chosen from an empty string.
        holder.setText(
            R.id.call_tv,
            item.name ?: context.resources.getString(R.string.other_parents)
        )
        // Masks the middle of the number, e.g. 13812345678 becomes 138****5678; a number shorter
        // than seven characters is shown as it is.
        holder.setText(
            R.id.tel_tv,
            item.tel?.let { if (it.length >= 7) it.replaceRange(3, 7, "****") else it }
        )
    }
}
