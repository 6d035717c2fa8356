/*
 * Date-picker callback that stores the end time on the mission even when it is earlier than the
 * start time, only warning by toast if a start time other than -1 is set and is later.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.utils.FormatUtils

class MissionEndTimeSelected(val mission: Mission) : (Long) -> Unit{
    override fun invoke(it: Long) {
        mission.endTime = it
        if (mission.startTime != -1L) {
            if (mission.startTime > mission.endTime) {
                ToastUtils.cancel()
                ToastUtils.showLong("截止时间不能小于开始时间")
            }
        }

        mission.binding?.endTimeContentTv?.text = FormatUtils.formatDate(it, "yyyy年MM月dd日 HH:mm")

        LogUtils.d("ceui: selected start time is $it")
    }

}
