/*
 * Loads mission lists for a seven-day window ending at endTime and publishes them to one of two
 * LiveData streams chosen by mode. Failures are reported through a callback and a toast. Callers
 * set endTime before calling getMissionList, and startTime is derived from it on every read.
 * delMission hands deletion to handleApiCall. The companion extension flattens per-day results
 * into one list of title rows and task rows.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.MissionItem
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.repository.MainRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.code
import com.valvafen.lamp.mobile.http.message
import com.valvafen.lamp.mobile.http.succeeded
import com.valvafen.lamp.mobile.ui.addwork.tools.toErrorOrNull
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.utils.FormatUtils
import com.valvafen.mvvm.data.network.ApiException
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.jvm.JvmStatic

/**
 * startTime is endTime minus 604,800,000 ms (seven days), so endTime 1,000,000,000 gives startTime
 * 395,200,000; both are null until endTime is set.
 */
@HiltViewModel
class MissionsVM @Inject constructor(private val repository: MainRepository):BaseViewModel() {
    //结束时间段
    var endTime: Long? = null
    //开始时间段
    val startTime: Long?
        get() = endTime?.let { it - 7*24*60*60*1000 }

    /**
     * Compose state, so a composable reading it recomposes when the dialog flag flips.
     */
    val isShowTimeSelDialog: MutableState<Boolean> = mutableStateOf(false)

    /**
     * plan模式下作业任务数据
     */
    val dataObserver = MutableLiveData<Result<Response<List<MissionItem>>>>()

    /**
     * custom模式下自定义作业数据
     */
    val dataCustomObserver = MutableLiveData<Result<Response<List<MissionItem>>>>()

    /**
     * mode : plan、custom
     * @param onError 获取失败时在主线程回调
     */
    fun getMissionList(mode:String, onError: (Result.Error)->Unit = {}) {
        doSomeWithCoroutine {
            LogUtils.dTag(TAG, "getMissionList: get work seven days before, startTime = ${startTime?.formatDateTo()}, endTime = ${endTime?.formatDateTo()}")
            // When endTime was never set, both bounds are passed to the repository as null.
            val res = repository.getMissionListNew(UserToken.childId, mode, startTime ,endTime)
            if (res.succeeded) {
                // Any mode other than exactly "plan" goes to dataCustomObserver; postValue lets
                // this coroutine publish without being on the main thread.
                if(mode == "plan")
                    dataObserver.postValue(res)
                else
                    dataCustomObserver.postValue(res)
            } else {
                // 错误码为4时按未知错误回调
                res.toErrorOrNull()?.takeIf { it.code != 4 }?.also {
                    // For errors whose code is not 4, onError runs on the main thread before the
                    // toast and the log.
                    withContext(Dispatchers.Main) { onError.invoke(it) }
                    toast("作业列表获取失败，${it.message}")
                    LogUtils.dTag(TAG, "getMissionList: error result is $it, message is ${it.message}")
                } ?: run {
                    // Reached when the result cannot be turned into an error or its code is 4; the
                    // caller then gets a built error with code -999 instead.
                    withContext(Dispatchers.Main) {
                        onError.invoke(Result.Error(ApiException("unknow exception, result to error fail", -999)))
                    }
                }
            }
        }
    }

    /**
     * 删除自定义作业
     * @param missionId ：作业ID
     */
    fun delMission(missionId: String): LiveData<Result<Response<String>>> = handleApiCall {
        // handleApiCall wraps the repository call and exposes its outcome as the returned
        // LiveData.
        repository.delMission(missionId)
    }

    /********** 附加方法 ***********/
     fun tst() {
        LogUtils.d("tst success")
    }

    companion object {
        /**
         * 包装成等同于planitem，自定义作业
         * 包括时间标题，头尾的分割线
         */
        @JvmStatic
        fun List<MissionItem>.toMissionItemList(mode: String): MutableList<MissionBean> {
            val res = mutableListOf<MissionBean>()
            // Each element is one day, giving a title row followed by that day's tasks numbered
            // from 1.
            for (e in this) {
                //包装时间格式
                val planTitle = e.planId?.let { id -> id.formatDateTo(if (mode == "plan")"MM月dd日的作业任务" else "MM月dd日的自定义作业") } ?: ""

                //上一天的最后一项标记为尾item
                if (res.isNotEmpty()) {
                    // Closes the previous day by marking its last row; that row is the title
                    // itself when the day had no tasks.
                    res.last().isLastItem = true
                }

                //一天数据添加，时间一行，尾item
                res.add(MissionBean(title = planTitle))
                val tasks = if (mode == "plan") e.planMissions else e.workMissions
                // A day with no tasks keeps only its title row.
                if (tasks.isNullOrEmpty()) continue

                //将task文本时间包装、将小item处理
                tasks.forEachIndexed { index, three ->
                    //小item数据添加
                    //添加项目，时间一行
                    three.apply {
                        // Plan rows show the expected cost time via getMinFromSec; custom rows
                        // show the item's own endTime, with null or -1 shown as 不限.
                        val descriptionTime = if (mode == "plan") {
                            FormatUtils.getMinFromSec(expectCostTime)
                        } else {
                            "截止时间: ${endTime?.takeIf { it != -1L }?.formatDateTo("yyyy年MM月dd日HH:mm") ?: "不限"}"
                        }
                        // Tasks are changed in place before being added, so the source items also
                        // carry the new count and time.
                        count = index + 1
                        time = descriptionTime
                    }
                    res.add(three)
                }
            }
            // Marks the final row; for days with 2 and 1 tasks the output is title, task 1, task 2
            // (last), title, task 1 (last).
            if (res.isNotEmpty()) {
                res.last().isLastItem = true
            }
            return res
        }
    }
}
