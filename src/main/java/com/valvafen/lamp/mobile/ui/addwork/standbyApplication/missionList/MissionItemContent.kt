/*
 * Draws one mission row of a lazy list from a loosely typed map, where numbers may arrive as
 * Double as well as Int or Long. The first line shows the title, the thumbnail and the status.
 * Below it come the last text content and then a time line whose meaning depends on mode.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.formatDateTo
import com.valvafen.lamp.mobile.utils.FormatUtils

class MissionItemContent (
    private val mission: Any?,
    private val index: Int,
    private val mode:String?,
    private val content: List<*>
    ) { @Composable fun invoke(itemScope: LazyItemScope) {
// Any mission that is not a mutable map draws nothing at all.
if(mission is MutableMap<*, *>) {
    val title =
        "${index+1} ${mission["subjectName"]}·${mission["name"]}"
    val stem = (mission["stemThumbnail"]?:"").toString()
    // A Double status is truncated, so 2.0 becomes 2, and a missing status counts as 0, which
    // shows as not started.
    val status = mission["status"]?.let { if (it is Double) it.toInt() else it as Int } ?: 0
    ItemFirstLine(mode,title, stem, status, -1)
    // The last text entry in "contents" is shown
    val lastText = (mission["contents"] as List<*>).let {
        var text = ""
        // Each match overwrites the text, so the last text entry wins; entries that are not maps
        // or not of type text are skipped, and an empty list leaves an empty string.
        for (index in it.indices) {
            val item = it[index]
            if (item is Map<*, *>) {
                if (item["contentType"] == "text") {
                    text=(item["content"]?:"").toString()
                }
            }
        }
        return@let text
    }
    ItemContent(
        lastText,
    )
    // Work mode shows the deadline, where -1 reads as no limit; any other mode, including null,
    // shows expectCostTime converted by FormatUtils.getMinFromSec. A missing value gives an empty
    // line.
    val value = when (mode) {
        "work" -> {
            (mission["endTime"])?.let {
                val endTime = if (it is Double) {
                    it.toLong()
                } else {
                    it as Long
                }
                return@let  "截止时间：" + if(endTime==-1L) "不限" else endTime.formatDateTo(
                    "yyyy年MM月dd日"
                )
            }?:""
        }
        else -> {
            (mission["expectCostTime"])?.let {
                val costTime = if (it is Double) {
                    it.toLong()
                } else {
                    it as Long
                }
                return@let FormatUtils.getMinFromSec(costTime)
            }?:""
        }
    }
    // The flag is true only for the final element of content.
    ItemTime(
        value,
        index == content.lastIndex
    )
}
}
}
