/*
 * Binds mission items into numbered plan rows with title, note and time text. Each row is filled
 * independently in convert, and the only shared state is one date formatter reused for every row.
 */
package com.valvafen.lamp.mobile.ui.addwork.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MissionBean
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Deprecated("同Plan")
class PlanListAdapter(layoutRedId: Int = R.layout.item_plan_list, data: MutableList<MissionBean>) :
    BaseQuickAdapter<MissionBean, BaseViewHolder>(layoutRedId, data) {

    /**
     * The pattern renders year, month and day with Chinese unit characters; it is built once per
     * adapter rather than on every bind.
     */
    private val format = SimpleDateFormat("yyyy年MM月dd日", Locale.getDefault())
    override fun convert(holder: BaseViewHolder, item: MissionBean) {
        // Numbering uses the holder's absolute position plus one, so the row at position 0 reads
        // "1 " followed by the name.
        holder.setText(
            R.id.title_tv,
            "${holder.absoluteAdapterPosition + 1} ${item.name}"
        )
        // Null, empty or whitespace-only notes fall back to the "无备注" placeholder.
        holder.setText(
            R.id.note_tv,
            if (item.note.isNullOrBlank()) "无备注" else item.note
        )
        // When expectCostTime is set it wins over endTime; zero shows "不限", otherwise seconds
        // divide by 60 into whole minutes, for example 150 becomes "2分钟". With neither set,
        // time_tv is cleared.
        if (item.expectCostTime != null) {
            holder.setText(
                R.id.time_tv,
                item.expectCostTime?.let { if (it == 0L) "不限" else "${item.expectCostTime!! / 60}分钟" }
            )
        } else if (item.endTime != null) {
            // Date reads endTime as epoch milliseconds.
            holder.setText(
                R.id.time_tv,
                "截止时间：" + format.format(
                    Date(
                        item.endTime!!
                    )
                )
            )
        } else {
            holder.setText(R.id.time_tv, "")
        }
    }
}
