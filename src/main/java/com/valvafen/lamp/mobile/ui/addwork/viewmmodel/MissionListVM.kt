/*
 * Holds the state of a mission list screen. It loads missions for the current child over a time
 * range, keeps the raw results in data and the display rows in items, and sets Compose flags for
 * refresh, list visibility and dialogs. moreItemIndex marks the row a menu acts on, and delMission
 * and getMissionId read it.
 */
package com.valvafen.lamp.mobile.ui.addwork.viewmmodel

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.swiperefresh.SwipeRefreshState
import com.valvafen.lamp.mobile.base.BaseViewModel
import com.valvafen.lamp.mobile.data.UserToken
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.MissionItem
import com.valvafen.lamp.mobile.data.model.MissionItemC
import com.valvafen.lamp.mobile.data.repository.MainRepository
import com.valvafen.lamp.mobile.http.Result
import com.valvafen.lamp.mobile.http.message
import com.valvafen.lamp.mobile.http.succeeded
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class MissionListVM @Inject constructor(private val repository: MainRepository) : BaseViewModel(repository) {
    var mode: String? = null
    /**
     * Replaced in full on each successful load. It is the source that items is built from.
     */
    val data: MutableList<MissionItem> = ArrayList() //获取到的作业列表总数据
    /**
     * Snapshot list, so Compose redraws when rows are added or removed.
     */
    val items: SnapshotStateList<MissionBean> = mutableStateListOf<MissionBean>()
    val dataCustom: MutableList<MissionItemC> = ArrayList()
    val missionTitle: String
        get() = if (mode == "work") "自定义作业" else "计划作业"

    val swipeRefreshState = SwipeRefreshState(false)
    val isShowTimeSelDialog: MutableState<Boolean> = mutableStateOf(false)
    val isShowList: MutableState<Boolean> = mutableStateOf(false)

    val isShowMoreDialog: MutableState<Boolean> = mutableStateOf(false)

    /**
     * endTime defaults to one week after startTime. For example, startTime 0 gives 604,800,000 ms.
     * The mode parameter shadows the property, and that property is not updated here.
     */
    fun getMissionList(mode: String?, startTime: Long?, endTime: Long? = startTime?.plus(604800000)) {
        doSomeWithCoroutine {
            val childId = UserToken.childId
            var result = repository.getMissionListNew(childId, mode, startTime, endTime)
            if (result.succeeded) {
                data.clear()
                data.addAll((result as Result.Success).data.data ?: listOf())

                items.clear()
                // With a null mode, items stays empty even though data was filled.
                if (mode != null) {
                    with(MissionsVM) { data.toMissionItemList(mode) }?.let { items.addAll(it) }
                }

                // Setting the refresh flag can throw IllegalStateException, which is caught here
                // so the list is still shown.
                try {
                    swipeRefreshState.isRefreshing = false
                } catch (e: IllegalStateException) {
                    e.printStackTrace()
                }
                LogUtils.d(data)
                isShowList.value = true
            } else {
                toast("作业列表获取失败，${(result as Result.Error).message}")
            }
        }
    }

    var parentItemIndex = -1
    /**
     * -1 means no row is selected. Otherwise it is an index into items, set before delMission or
     * getMissionId run.
     */
    var moreItemIndex = -1

    fun delMission(position: Int = moreItemIndex) {
        doSomeWithCoroutine {
            // A row without an id skips the server call, so result is null and the failure toast
            // shows no message.
            val result =
                items[position].id?.let { repository.delMission(it) }
            if (result?.succeeded == true) {
                // The row is removed locally only after the server confirms the delete.
                items.removeAt(position)
            } else {
                toast("删除失败，${(result as? Result.Error)?.message ?: ""}")
            }
        }
    }

    fun getMissionId(): String? {
        // Returns null if no row is selected or the property mode was never set.
        return if (moreItemIndex != -1 && mode != null) {
            items[moreItemIndex].id
        } else {
            null
        }
    }
}
