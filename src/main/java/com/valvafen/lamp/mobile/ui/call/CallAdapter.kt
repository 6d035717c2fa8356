/*
 * Binds each CallRecord to an item_call_record row in a list that can load more pages. The icon
 * follows the call type, the duration slot shows either a fixed status label or a formatted
 * length, and the start time is printed to the minute.
 */
package com.valvafen.lamp.mobile.ui.call

import com.blankj.utilcode.util.TimeUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.CallRecord

class CallAdapter(data : MutableList<CallRecord>) : BaseQuickAdapter<CallRecord, BaseViewHolder>(R.layout.item_call_record, data),
    LoadMoreModule{

    override fun convert(holder: BaseViewHolder, item: CallRecord) {
        // Type 1 gets the video icon, and every other type falls back to the audio icon.
        holder.setImageResource(R.id.iv_item_icon,if (item.type == 1) R.drawable.ic_video_record else R.drawable.ic_audio_record)
        when(item.status){
            2 -> holder.setText(R.id.tv_item_duration,"未接听")
            3-> holder.setText(R.id.tv_item_duration,"未接通")
            else-> holder.setText(R.id.tv_item_duration,formatCallDuration(item.value))
        }
        holder.setText(R.id.tv_item_call_time,TimeUtils.millis2String(item.beginDate,"yyyy/MM/dd HH:mm"))
    }

    /**
     * For example, 3725 seconds gives 62 minutes and 1 hour, so the result is "1小时2分钟"; leftover
     * seconds are dropped once hours appear.
     */
    private fun formatCallDuration(seconds: Int): String {
        val minutes = seconds / 60
        val hours = minutes / 60

        return when {
            hours > 0 -> "${hours}小时${minutes % 60}分钟"
            minutes > 0 -> "${minutes}分钟${seconds % 60}秒钟"
            else -> "${seconds}秒钟"
        }
    }
}
