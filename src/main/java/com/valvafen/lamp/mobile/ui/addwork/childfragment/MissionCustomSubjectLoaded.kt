package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.SubjectBean

class MissionCustomSubjectLoaded(val mission: Mission): (Response<List<SubjectBean>>) -> Unit {
    override fun invoke(it: Response<List<SubjectBean>>) {
        // Only the first entry is used. A null or empty data list is skipped.
        it.data?.firstOrNull()?.let { customBean ->
            mission.subjectId = customBean.id
            mission.subjectBean = customBean
            LogUtils.d("ceui: custom subject bean is ${mission.subjectBean}")
        }
    }

}
