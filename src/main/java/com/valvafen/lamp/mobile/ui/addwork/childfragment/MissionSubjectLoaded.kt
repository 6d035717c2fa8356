/*
 * Fills the subject RecyclerView once the subject list arrives and loads topics for the selected
 * subject. It removes the custom entry, marks the subject matching the mission's learning code, or
 * the first one when there is no mission bean. It then wires single-selection clicks and finally
 * requests topics for the subject at subjectPos.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import android.content.Context

import androidx.recyclerview.widget.RecyclerView

import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.ui.addwork.adapter.SubjectListAdapter

class MissionSubjectLoaded(
    val mission: Mission,
    val recyclerView: RecyclerView
) : (Response<List<LabelBean>>) -> Unit{
    override fun invoke(it: Response<List<LabelBean>>) {
        val subjectEntity = it.data
        // A null or empty list only shows a toast, and no adapter or click handler is set up.
        if (subjectEntity.isNullOrEmpty()) {
            ToastUtils.cancel()
            ToastUtils.showLong("获取学科数据为空")
            return
        }
        val realData = subjectEntity.filter { it.name != "自定义" }.toMutableList()
        // Every entry whose code equals the mission's learningCode is marked, and subjectPos ends
        // on the last match.
        mission.viewModel.missionBean?.let { mBean ->
            realData.forEachIndexed { index, subjectEntity ->
                if (mBean.learningCode == subjectEntity.code) {
                    subjectEntity.isSelected = true
                    mission.subjectPos = index
                }
            }
        }

        if (mission.viewModel.missionBean == null) {
            realData[0].isSelected = true
            mission.subjectName = realData[0].name
        }

        val adapter = SubjectListAdapter(R.layout.item_call_rv, realData)
        recyclerView.adapter = adapter
        // Clicking the already-selected item does nothing. Clicking another clears the old mark
        // when subjectPos is not -1, selects the new item, clears missionName, resets missionPos
        // to -1 and fetches topics for the new code.
        adapter.setOnItemClickListener { adapter, view, position ->
            if (mission.subjectPos != -1 && mission.subjectPos != position) {
                realData[mission.subjectPos].isSelected = false
                adapter.notifyItemChanged(mission.subjectPos)
            }
            if (mission.subjectPos != position) {
                realData[position].isSelected = true
                adapter.notifyItemChanged(position)
                mission.subjectPos = position
                mission.subjectName = realData[position].name
                mission.subjectId = realData[position].code
                mission.missionName = ""
                //重置专题选择
                mission.missionPos = -1
                //获取新的专题
                mission.getSubItem(mission.subjectId)
            }
        }
        recyclerView.layoutManager =
            FlexboxLayoutManager(mission.activity as Context)

        //获取专题
        mission.getSubItem(realData[mission.subjectPos].code)
    }

}
