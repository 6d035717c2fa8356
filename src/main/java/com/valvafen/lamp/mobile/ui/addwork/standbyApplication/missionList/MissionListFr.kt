/*
 * Shows a mission list in a fragment, with pull to refresh and a bottom action sheet for each
 * mission. The fragment reads mode from its arguments and composes MissionLists2, which asks
 * MissionListVM for the list for that mode and for the shared start time. It then draws vm.items
 * as a flat list in which an entry with a title is a header and an entry without one is a mission
 * row. A row's more button fills the view model's index and mode and raises isShowMoreDialog;
 * AddEditDelDialog observes that flag, and its actions either navigate with the mission title and
 * id or call delMission.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.missionList

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewmodel.compose.viewModel
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import com.blankj.utilcode.util.LogUtils
import com.google.accompanist.swiperefresh.SwipeRefresh
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.ui.addwork.tools.toast
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.MissionListVM
import com.valvafen.lamp.mobile.ui.addwork.viewmmodel.formatDateTo
import com.valvafen.lamp.mobile.utils.FormatUtils
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(Fragment::class)
class MissionListFr : Hilt_MissionListFr() {

    private var mode : String?=null
    /**
     * Kept in the companion object, so every fragment instance and every list function here share
     * one start time, and each load and refresh reads its current value.
     */
    companion object{
        val startTime = mutableStateOf<Long?>(null)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Read on each view creation; a missing argument leaves mode null, and null is passed on
        // to the list as is.
        mode = arguments?.getString("mode")
        val vm by viewModels<MissionListVM>()
        return ComposeView(requireActivity()).apply {
            setContent {
                MissionLists2(mode, findNavController())
            }
        }
    }
}


/**
 * Each entry of vm.data becomes one card with a date heading formatted from planId. Plan mode uses
 * a pattern for the day's assigned tasks, other modes one for custom assignments, and a null
 * planId gives an empty heading.
 */
@Composable
fun MissionLists(mode: String, navController: NavController? = null) {
    val vm: MissionListVM = viewModel()
    // Called during composition, so every recomposition of this function requests the list again
    // with the current start time.
    vm.getMissionList(mode, MissionListFr.startTime.value)
    if (vm.isShowList.value) {
        SwipeRefresh(
            state = vm.swipeRefreshState,
            onRefresh = {
                // 更新刷新状态，触发刷新动画
                vm.swipeRefreshState.isRefreshing = true
                vm.getMissionList(mode, MissionListFr.startTime.value)
            },
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn {
                items(vm.data.size) {
                    val item = vm.data[it]
                    val missions = item.planMissions
                    Column(
                        modifier = Modifier
                            .padding(15.dp)
                            .wrapContentHeight(Alignment.Top)
                            .fillMaxWidth()
                            .shadow(4.dp, RoundedCornerShape(10.dp))
                            .background(Color.White, RoundedCornerShape(10.dp))
                    ) {
                        MissionTitle(item.planId?.formatDateTo(if (mode == "plan")"MM月dd日的作业任务" else "MM月dd日的自定义作业") ?: "") // 日期
                        missions?.forEachIndexed { index, bean -> // 科目
                        }
                    }
                }
            }
        }
        // Composed next to the list, and shown only while vm.isShowMoreDialog is true.
        AddEditDelDialog(vm, navController)
    }
}

/**
 * Gives each date its own lazy column inside the refresh area, with the heading as that column's
 * first lazy item.
 */
@Composable
fun MissionLists1(mode: String, navController: NavController? = null) {
    val vm: MissionListVM = viewModel()
    vm.getMissionList(mode, MissionListFr.startTime.value)
    if (vm.isShowList.value) {
        SwipeRefresh(
            state = vm.swipeRefreshState,
            onRefresh = {
                // 更新刷新状态，触发刷新动画
                vm.swipeRefreshState.isRefreshing = true
                vm.getMissionList(mode, MissionListFr.startTime.value)
            },
            modifier = Modifier.fillMaxSize()
        ) {
            for(i in vm.data.indices) {
                Column { // 每条日期+任务
                    LazyColumn(
                        modifier = Modifier
                            .padding(15.dp)
                            .wrapContentHeight(Alignment.Top)
                            .fillMaxWidth()
                            .shadow(4.dp, RoundedCornerShape(10.dp))
                            .background(Color.White, RoundedCornerShape(10.dp))
                    ) {
                        val missionItem = vm.data[i]
                        val missions = missionItem.planMissions
                        item { MissionTitle(missionItem.planId?.formatDateTo(if (mode == "plan")"MM月dd日的作业任务" else "MM月dd日的自定义作业") ?: "") } // 日期
                        missions?.let {
                            items(it.size) {
                            }
                        } // 科目
                    }
                }
            }
        }
        AddEditDelDialog(vm, navController)
    }
}

/**
 * The list used by the fragment: a single lazy column over vm.items, which mixes header entries
 * and mission rows in one sequence.
 */
@Composable
fun MissionLists2(mode: String?, navController: NavController? = null) {
    val vm: MissionListVM = viewModel()
    // Runs on every recomposition, as in MissionLists, and passes a nullable mode through.
    vm.getMissionList(mode, MissionListFr.startTime.value)
    if (vm.isShowList.value) {
        SwipeRefresh(
            state = vm.swipeRefreshState,
            onRefresh = {
                // 更新刷新状态，触发刷新动画
                vm.swipeRefreshState.isRefreshing = true
                vm.getMissionList(mode, MissionListFr.startTime.value)
            },
            modifier = Modifier.fillMaxSize()
        ) {
            LazyColumn(
                modifier = Modifier
                    .padding(horizontal = 15.dp)
                    .wrapContentHeight(Alignment.Top)
                    .fillMaxWidth()
            ) {
                items(vm.items.size) {
                    val item = vm.items[it]
                    // A null or blank title marks a mission row, and its position in vm.items
                    // becomes the row index that the more button stores; a non-blank title marks a
                    // header.
                    if (item.title.isNullOrBlank())
                        ChildItem(item, mode, it)
                    else MissionTitle(item.title!!)
                }
            }
        }
        AddEditDelDialog(vm, navController)
    }
}

/**
 * Sheet with no cancel button. Assign again and edit navigate to the mission and missionEdit
 * destinations with the keys title and mission id, and delete calls delMission. Each action shows
 * a toast first, and then MoreBtn closes the sheet.
 */
@Composable
fun AddEditDelDialog(vm: MissionListVM, navController: NavController?) {
    BottomMoreDialog(
        vm.isShowMoreDialog,
        false,
        textAndOnClick = *arrayOf(
            "再次布置" to {
                toast("再次布置")
                // With a null navController only the toast appears before the sheet closes.
                navController?.navigate(R.id.mission, bundleOf("title" to vm.missionTitle, "mission id" to vm.getMissionId()))
            },
            "编辑" to {
                toast("编辑")
                navController?.navigate(R.id.missionEdit, bundleOf("title" to vm.missionTitle, "mission id" to vm.getMissionId()))
            },
            "删除" to  {
                toast("删除")
                vm.delMission()
            },
        )
    )
}

// 每条科目 item
@Composable
fun ChildItem(mission: MissionBean, mode: String?, index: Int) {
    LogUtils.dTag("ChildItem", "item p is $mission, index is $index")
    // A null or blank name leaves just the subject name, or an empty string; otherwise the two are
    // joined, for example Math and Unit 1 give Math·Unit 1.
    val subjectName =
        if (mission.name.isNullOrBlank()) mission.subjectName ?: ""
        else "${mission.subjectName}·${mission.name}"
    // Takes the last content entry of type text; null contents or no text entry give an empty
    // string.
    val desc = mission.contents?.lastOrNull { it.contentType == "text" }?.content ?: ""
    // Plan mode shows expectCostTime converted by FormatUtils.getMinFromSec; other modes show a
    // deadline, where an end time of -1 or a missing end time reads as unlimited.
    val timeLimitStr =
        if (mode == "plan") FormatUtils.getMinFromSec(mission.expectCostTime)
        else "截止时间: " + (if (mission.endTime == -1L) "不限" else mission.endTime?.formatDateTo("yyyy年MM月dd日") ?: "不限" )
    // Only the last row of a group rounds its bottom corners, so the header and the rows above it
    // join into one card.
    val shape = if (mission.isLastItem) RoundedCornerShape(
        topStart = 0.dp,
        topEnd = 0.dp,
        bottomEnd = 10.dp,
        bottomStart = 10.dp
    ) else RectangleShape

    Column(modifier = Modifier
        .shadow(4.dp, shape)
        .background(Color.White, shape)) { // 题目
        ItemFirstLine(
            mode,
            "${mission.count?.toString()}$subjectName",
            mission.stemThumbnail ?: "",
            mission.status?:0,
            index,
        )
        // The description is indented 30 dp under a plan title and 15 dp under a thumbnail in
        // other modes.
        ItemContent(desc, if (mode == "plan") 30.dp else 15.dp) // 内容
        ItemTime(timeLimitStr, mission.isLastItem) // 时间或者截止时间
    }
}
