/*
 * After the mission list request returns, it passes the view model's cached missionList entry for
 * subjectId to initMissionRv. When the response holds exactly one SubjectBean, that bean replaces
 * subjectBean.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.SubjectBean

internal class MissionListResultCallback(private val mission: Mission) :
    (Response<List<SubjectBean>>) -> Unit {
    override fun invoke(
        it: Response<List<SubjectBean>>
    ) {
        mission.run {
            // The list comes from viewModel.missionList, not from this response, and a missing key
            // yields a new empty list.
            initMissionRv((viewModel.missionList[subjectId] ?: ArrayList()) as MutableList<SubjectBean>)
            // A null list, an empty list or two or more entries leave subjectBean unchanged.
            if (it.data != null && it.data!!.size == 1) {
                LogUtils.dTag(TAG, "change subject bean, from $subjectBean to ${it.data!![0]}")
                subjectBean = it.data!![0]
            }
        }
    }
}
