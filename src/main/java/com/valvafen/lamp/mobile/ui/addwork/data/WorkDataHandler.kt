/*
 * Scans mission lists from the end for the newest plan or work entry by mode, keying entries by
 * inDate formatted as a yyyyMMdd day string.
 */
package com.valvafen.lamp.mobile.ui.addwork.data

import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.formatDateTo

public object WorkDataHandler {
    /**
     * A null inDate yields an empty string, so all undated entries share one day key.
     */
    fun MissionBean.inDate(): String {
        return this.inDate?.let { it.formatDateTo("yyyyMMdd") } ?: ""
    }

    fun List<MissionBean>.lastInDate(): Any {
        return lastOrNull()?.inDate ?: ""
    }

    fun List<MissionBean>.lastPlan() = findLast { it.mode == "plan" }

    fun List<MissionBean>.lastPlanInDate(): String {
        return lastPlan()?.inDate() ?: ""
    }

    fun List<MissionBean>.lastWork() = findLast { it.mode == "work" }

    fun List<MissionBean>.lastWorkInDate(): String {
        return lastWork()?.inDate() ?: ""
    }

    fun List<MissionBean>.firstPlanIndex(): Int {
        val lastPlanDate = lastPlanInDate()
        // last plan whose date differs from the latest plan date
        val index = this.indexOfLast { it.mode == "plan" && it.inDate() != lastPlanDate }
        // Example: plan days A, A, B, B at indices 0 to 3 give index 1, so 0 is returned; -1 comes
        // back when every plan shares the newest day.
        return if (index == -1) -1 else index - 1
    }

    fun List<MissionBean>.firstWorkIndex(): Int {
        var lastWorkDate = lastWorkInDate()
        // last work whose date differs from the latest work date
        val index = this.indexOfLast { it.mode == "work" && it.inDate() != lastWorkDate }
        return if (index == -1) -1 else index - 1
    }
}
