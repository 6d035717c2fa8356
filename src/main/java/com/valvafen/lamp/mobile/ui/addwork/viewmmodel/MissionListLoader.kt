/*
 * Fetches one page of missions, posting Loading and then the fetch result to the mode's LiveData,
 * and appends successful items to that mode's list.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.succeeded

internal suspend fun WorkViewModel.loadMissionList(
    mode: String?,
    childId: String,
    order: String,
    workPlanId: String?,
    status: String?,
    startTime: Long?,
    endTime: Long?,
    currPage: Int,
    pageSize: Int
) {
    // "plan" and "work" each pick their own holders; a null or any other mode uses workListResult
    // and workList.
    val liveData = when (mode) {
        "plan" -> planListResult
        "work" -> customWorkListResult
        else -> workListResult
    }

    liveData.postValue(Result.Loading)

    val ret = repository.getMissionList(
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
    if (ret.succeeded) {
        (ret as Result.Success).data.data?.let { data ->
            when (mode) {
                "plan" -> workPlanList
                "work" -> workCustomList
                else -> workList
            }.addAll(data)
        }
    }
    // The result is posted even on failure, so observers leave the Loading state.
    liveData.postValue(ret)
}
