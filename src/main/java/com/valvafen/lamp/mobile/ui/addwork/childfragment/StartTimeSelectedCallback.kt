/*
 * Stores a picked start time on the mission, toasts a warning when it is later than an already set
 * end time, and shows it formatted in startTimeContentTv.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.lamp.mobile.utils.FormatUtils

internal class StartTimeSelectedCallback(
    private val mission: Mission
) : (Long) -> Unit {
    override fun invoke(
        l: Long
    ) {
        mission.startTime = l
        // An endTime of -1 skips the comparison. The start time is stored even when the warning
        // shows.
        if (mission.endTime != -1L && mission.endTime < l) {
            ToastUtils.cancel()
            ToastUtils.showLong("开始时间不能大于截止时间")
        }
        // With a null binding, the text is not updated and no error is raised.
        mission.binding
            ?.startTimeContentTv?.run { text = FormatUtils.formatDate(l, "yyyy年MM月dd日 HH:mm") }
        LogUtils.d("dev: selected start time is $l")
    }
}
