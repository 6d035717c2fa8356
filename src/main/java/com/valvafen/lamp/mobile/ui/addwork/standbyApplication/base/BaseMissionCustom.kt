/*
 * Puts the mission form into custom mode and finds the subject for a custom mission through two
 * chained requests. The subject list supplies the matching label's code, which drives a
 * mission-list request, and the first returned item fills the inherited subjectId and subjectBean.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.base

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.LabelBean

abstract class BaseMissionCustom : BaseMissionFragment() {

    override fun initView() {
        super.initView()
        binding?.run {
            planGroup.visibility = View.GONE
            customGroup.visibility = View.VISIBLE
        }
        getCustomSubId()
    }

    private fun  getCustomSubId() {
        // The observer is attached before getSubjectList runs, so the result reaches this handler;
        // getMissionList below keeps the same order.
        viewModel.subjectListResult.observe(viewLifecycleOwner) {
            handleResult(it, true, { r ->
                val data = r.data as MutableList<LabelBean>
                // Look for the custom label, starting from the end of the list
                for (bean in data.reversed()) {
                    // With several matches, the one nearest the end of the list supplies the code.
                    if (bean.name == "自定义") {
                        getCustomSubItemId(bean.code)
                        return@handleResult
                    }
                }
                // Reached only when no label matched, leaving subjectId unchanged.
                LogUtils.d("ceui: data is $data")
            }, { e ->
                showToastShort("获取自定义标签失败," + e.message)
            })
        }

        viewModel.getSubjectList()
    }

    internal fun getCustomSubItemId(subCode: String) {
        viewModel.missionListResult.observe(viewLifecycleOwner) {
            handleResult(it, true, { r ->
                if (r.data != null) {
                    // An empty result also leaves subjectId and subjectBean as they were.
                    val bean = r.data.getOrNull(0)
                    if (bean != null) {
                        subjectId = bean.id
                        subjectBean = bean
                        LogUtils.d("ceui: custom subject bean is $subjectBean")
                    }
                }
            }, { e ->
                showToastShort("获取自定义标签失败," + e.message)
            })
        }

        viewModel.getMissionList(subCode)
        LogUtils.d("getMissionList, subCode is $subCode")
    }
}
