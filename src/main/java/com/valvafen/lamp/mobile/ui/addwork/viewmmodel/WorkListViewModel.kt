/*
 * Loads mission lists through MainRepository and keeps a flat row list in which plan-mode missions
 * are grouped under date header rows. getPlanList runs in a coroutine and appends each page to
 * workList. currPlanInDate lasts across calls, so a page that continues the previous page's day
 * adds no second header, and pages must be requested in order. The other request methods pass
 * their filters straight to the repository. File-level extensions on Long check or format
 * epoch-millisecond timestamps.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import android.util.SparseArray
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.repository.MainRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.succeeded
import com.valvafen.lamp.mobile.ui.addwork.data.MissionDataHandler
import com.valvafen.lamp.mobile.utils.FormatUtils
import dagger.hilt.android.lifecycle.HiltViewModel
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

@Deprecated(message = "同MissionList")
@HiltViewModel
class WorkListViewModel @Inject constructor(private val repository: MainRepository) : BaseViewModel(repository) {

    val planMap = SparseArray<MissionBean>()
    val customMap = SparseArray<MissionBean>()
    /**
     * Accumulated rows for display: header rows with itemType 0 are interleaved with the missions
     * returned by the server.
     */
    val workList = mutableListOf<MissionBean>()
    /**
     * The yyyyMMdd key of the most recent header added to workList; it is null until the first
     * dated plan mission is processed.
     */
    var currPlanInDate: String? = null
    var currCustomInDate: String? = null
    var isEndOfPlan = false
    var isEndOfCustom = false
    var currWorks: List<MissionBean>? = null

    companion object {
        const val DATE_FORMAT = "yyyyMMdd"
    }

    /**
     * Fetches one page in plan mode and, on success, builds the rows in newList before appending
     * them all to workList at once; a failed result leaves all state unchanged.
     */
    fun getPlanList(currPage: Int) {
        doSomeWithCoroutine {
            repository.getMissionList(
                mode = "plan",
                currPage = currPage
            ).apply {
                if (succeeded) {
                    var list: List<MissionBean>? = (this as Result.Success).data.data
                    val newList = mutableListOf<MissionBean>()
                    // For currPage above zero, the handler's dateStr is compared with
                    // currPlanInDate. On a match, currWorks takes the handler's customData, and
                    // workList entries after lastDateIndex are removed.
                    if (currPage > 0) {
                        with(MissionDataHandler(newList, "plan")) {
                            this.NeedDateString()
                                .NeedFirstDateIndex()
                                .NeedFirstMissionBean()
                                .NeedLastDateIndex()
                                .NeedLastMissionBean()
                                .calculate()
                            val currPlanDate = currPlanInDate
                            if (currPlanDate?.equals(dateStr) == true) {
                                currWorks = customData
                                for (l in (lastDateIndex + 1)..newList.lastIndex) {
                                    workList.removeAt(l)
                                }
                            }

                        }
                    }
                    // An empty page is turned into null, so the loop below adds nothing and
                    // workList is only extended by an empty list.
                    list?.let {
                        if (it.isEmpty()) {
                            list = null
                        }
                    }
                    list?.forEach {
                        val fullDate = it.inDate?.formatDateTo(DATE_FORMAT)
                        val printDate = it.inDate?.formatDateTo("MM月dd日")
                        //每天的第一条作业前插入日期标题
                        if (currPlanInDate == null || currPlanInDate != fullDate) {
                            currPlanInDate = fullDate
                            newList.add(
                                MissionBean(
                                    time = printDate,
                                    title = printDate + "的作业",
                                    itemType = 0
                                )
                            )
                        }
                        newList.add(it)
                    }
                    workList.addAll(newList)
                }
            }
        }
    }

    /**
     * Runs the request inside doSomeWithCoroutine, passing every argument positionally. The
     * defaults ask for the current UserToken child, order desc, page 1, 10 per page.
     */
    fun getMissionListCoroutine(
        childId: String = UserToken.childId,
        order: String = "desc",
        workPlanId: String? = null,
        status: String? = null,
        mode: String? = null,
        startTime: Long? = null,
        endTime: Long? = null,
        currPage: Int = 1,
        pageSize: Int = 10
    ) {
        doSomeWithCoroutine {
            repository.getMissionList(
                childId,
                order,
                workPlanId,
                status,
                mode,
                startTime,
                endTime,
                currPage,
                pageSize
            )
        }
    }

    fun delMission(missionId: String) =
        handleApiCall { repository.delMission(missionId) }

    /**
     * Takes the same arguments and defaults as getMissionListCoroutine, but wraps the call in
     * handleApiCall and returns whatever handleApiCall produces.
     */
    fun getMissionList(
        childId: String = UserToken.childId,
        order: String = "desc",
        workPlanId: String? = null,
        status: String? = null,
        mode: String? = null,
        startTime: Long? = null,
        endTime: Long? = null,
        currPage: Int = 1,
        pageSize: Int = 10
    ) = handleApiCall {
            repository.getMissionList(
                childId,
                order,
                workPlanId,
                status,
                mode,
                startTime,
                endTime,
                currPage,
                pageSize
            )
        }
}

/**
 * Parses day as local midnight in the default time zone and checks the receiver against an
 * inclusive range of 86,400,000 ms. The next day's midnight therefore also counts as inside.
 */
fun Long.inSomeDay(day: String): Boolean {
    val day1 = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(day)
    return day1?.time?.let { this in it..it + 1000 * 60 * 60 * 24 } ?: false
}

fun Long.formatDateTo(format: String = "") = FormatUtils.formatDate(this, format)

/**
 * Prints the Date parsed from the bare day string beside the Date parsed from the same day with a
 * zero time suffix appended.
 */
fun main(vararg args: String) {
    val dayTime = SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse("20200211")
    val day1 =
        SimpleDateFormat("yyyyMMddhhmmss", Locale.getDefault()).parse("20200211" + "000000")
    println("day1 = $day1, dayTime = $dayTime")
}
