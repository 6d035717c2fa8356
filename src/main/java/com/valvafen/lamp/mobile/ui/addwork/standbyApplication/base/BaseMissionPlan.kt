/*
 * Runs a two-step picker: subjects are fetched and shown as single-select chips, and choosing one
 * fills a second chip list with that subject's missions. getSubItem reuses missions cached in
 * viewModel.missionList under the subject code; otherwise it requests them and stores the code in
 * subjectId, and the missionListResult observer reads the cache back under that key. When
 * viewModel.missionBean exists, both lists preselect the entries matching it. A subject with
 * exactly one mission sets subjectBean without a tap.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.base

import android.content.Context
import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.google.android.flexbox.FlexboxLayoutManager
import com.valvafen.lamp.mobile.R
import com.valvafen.lamp.mobile.data.model.LabelBean
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.SubjectBean
import com.valvafen.lamp.mobile.ui.addwork.adapter.MissionListAdapter
import com.valvafen.lamp.mobile.ui.addwork.adapter.SubjectListAdapter

abstract class BaseMissionPlan : BaseMissionFragment() {
    /**
     * Index of the highlighted subject chip; when missionBean exists but no code matches, it keeps
     * its previous value.
     */
    internal var subjectPos: Int = 0
    /**
     * -1 means no mission chip is selected; initMissionRv resets it whenever the list is rebuilt.
     */
    private var missionPos: Int = -1
    internal var subjectName: String? = ""
    private var missionName: String? = ""

    override fun initView() {
        super.initView()
        initSubjectRv()
        observeMissionListResult()
    }

    private fun observeMissionListResult() {
        viewModel.missionListResult.observe(viewLifecycleOwner) { result ->
            handleResult(result, success = {
                LogUtils.d("ceui: list is $it")
                if (viewModel.missionList[subjectId] == null) return@handleResult
                initMissionRv(viewModel.missionList[subjectId] as MutableList<SubjectBean>)
                val subList = it.data
                if (subList?.size == 1) {
                    // With two or more missions, subjectBean waits for a tap.
                    subjectBean = subList[0]
                }
            })
        }
    }


    /**
     * 根据学科编码加载其下的任务列表
     */
    internal fun getSubItem(subCode: String) {
        // A cache hit fills the chips at once; a miss goes to the network.
        val temporaryList = viewModel.missionList[subCode]
        if (temporaryList != null) {
            initMissionRv(viewModel.missionList[subCode] as MutableList<SubjectBean>) //初始化任务选择框里的内容
            if (temporaryList.size == 1) {
                subjectBean = temporaryList[0]
            }
        }
        if (temporaryList == null) {
            viewModel.getMissionList(subCode)
            // The mission observer reads the cache under this key.
            subjectId = subCode
        }
    }

    private fun initSubjectRv() {
        binding?.subjectRv?.let {
            //第一步先获取学科列表
            viewModel.subjectListResult.observe(viewLifecycleOwner) { result ->
                handleResult(result, success = { subjects ->
                    if (subjects.data.isNullOrEmpty()) {
                        // Cancelling first replaces any toast still on screen.
                        ToastUtils.cancel()
                        ToastUtils.showLong("获取学科数据为空")
                        return@handleResult
                    }
                    val dataList = subjects.data as MutableList<LabelBean>
                    //去掉自定义
                    dataList.removeAll { data -> "自定义" == data.name }
                    val mission: MissionBean? = viewModel.missionBean
                    if (mission != null) {
                        // The loop does not break, so the last matching code sets subjectPos.
                        for ((index, listData) in dataList.withIndex()) {
                            if (mission.learningCode == listData.code) {
                                listData.isSelected = true
                                subjectPos = index
                            }
                        }
                    }
                    //如果没有默认选中（新创建任务），就选中第一个
                    if (mission == null) {
                        // The empty-list return above guarantees index 0 exists.
                        dataList[0].isSelected = true
                        subjectName = dataList[0].name
                    }
                    val adapter = SubjectListAdapter(R.layout.item_call_rv, dataList)
                    it.adapter = adapter
                    adapter.setOnItemClickListener { a, _, i ->
                        if (subjectPos != -1 && subjectPos != i) {
                            // The old chip is cleared before the new one is marked; tapping the
                            // current chip changes nothing.
                            dataList[subjectPos].isSelected = false
                            a.notifyItemChanged(subjectPos)
                        }
                        if (subjectPos != i) {
                            dataList[i].isSelected = true
                            a.notifyItemChanged(i)
                            subjectPos = i
                            subjectName = dataList[i].name
                            subjectId = dataList[i].code
                            // Example: with subjectPos 0, tapping chip 2 clears 0, marks 2, then
                            // loads chip 2's missions.
                            getSubItem(subjectId)
                        }
                    }
                    it.layoutManager = FlexboxLayoutManager(activity as Context)
                    getSubItem(dataList[subjectPos].code)
                }, error = {
                    ToastUtils.cancel()
                    ToastUtils.showLong("学科列表获取失败")
                })
            }
            // Requested after the observer is attached, so the result reaches it.
            viewModel.getSubjectList()
        }
    }

    /**
     * 初始化被选择的学科下的辅导任务选择框
     */
    internal fun initMissionRv(data: MutableList<SubjectBean>) {
        // A single blank-named entry means the subject has no missions; both views are hidden and
        // the previous adapter stays.
        if (data.size == 1 && data[0].name.isNullOrBlank()) {
            binding?.let {
                it.missionRv.visibility = View.GONE
                it.missionTv.visibility = View.GONE
            }
            LogUtils.d("ceui: this subject has no mission")
            return
        }
        binding?.let {
            it.missionRv.visibility = View.VISIBLE
            it.missionTv.visibility = View.VISIBLE
        }
        // Cached lists keep isSelected from earlier visits, so flags are cleared first.
        for (f in data) {
            if (f.isSelected) {
                f.isSelected = false
            }
        }
        missionPos = -1
        val mission: MissionBean? = viewModel.missionBean
        if (mission != null) {
            for ((index, listData) in data.withIndex()) {
                // Missions are matched by name, not code.
                if (mission.subject?.name == listData.name) {
                    listData.isSelected = true
                    missionPos = index
                }
            }
        }
        binding?.missionRv?.let {
            val adapter = MissionListAdapter(R.layout.item_call_rv, data)
            it.adapter = adapter
            adapter.setOnItemClickListener { a, _, i ->
                if (missionPos != -1) {
                    data[missionPos].isSelected = false
                    a.notifyItemChanged(missionPos)
                }
                if (missionPos != i) {
                    data[i].isSelected = true
                    a.notifyItemChanged(i)
                    missionPos = i
                    missionName = data[i].name
                    subjectBean = data[i]
                }
            }
            // Flexbox wraps the chips across rows.
            it.layoutManager = FlexboxLayoutManager(activity as Context)
        }

    }

}
