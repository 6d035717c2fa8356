/*
 * Callback that ignores the response contents and passes the mission id it was built with to the
 * mission's addSuccess.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.WorkMissionData

class MissionAddExtraSuccessHandler(val mission: Mission, val missionId: String) : (Response<List<WorkMissionData>>) -> Unit{
    override fun invoke(it: Response<List<WorkMissionData>>) {
        mission.addSuccess(missionId)
    }

}
