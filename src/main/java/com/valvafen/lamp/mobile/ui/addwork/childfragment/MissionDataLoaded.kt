/*
 * Handles a loaded mission by storing the returned bean in the view model and requesting its extra
 * data by id. It then resets the download state and the pending parameter list, fills the fragment
 * from the bean, starts the extra-data download, sets up the view, note state and input filter,
 * and hides the loading indicator last.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.Response

class MissionDataLoaded(val mission: Mission) : (Response<MissionBean>) -> Unit{
    override fun invoke(it: Response<MissionBean>) {
        // If the response data is null, the bean becomes null, so no extra data is requested and
        // the cloud init steps are skipped, but the view steps still run.
        mission.viewModel.missionBean = it.data
        mission.viewModel.missionBean?.id?.let { id -> mission.viewModel.getExtraDataCoroutine(id) }
        //重置下载状态
        mission.viewModel.downloadState.value = 0

        LogUtils.d("ceui: the title of mission is ${mission.type}")
        //      先将待处理事项清空。
        mission.viewModel.replenishParamList.clear()

        LogUtils.d("ceui: when init, mission bean is ${mission.viewModel.missionBean}",
            "audio file is ${mission.viewModel.audios}",
            "media data is ${mission.viewModel.mediaDataList.value}")
        mission.viewModel.missionBean?.let { remoteData ->
            mission.initMissionDataFromCloud(remoteData)
            mission.initStemBeanFromCloud(remoteData)
        }

        mission.startDownloadExtraData()

        mission.initView()

        mission.initEditNoteState()
        mission.setEtFilterAfterGetDataFromNet()

        mission.hideLoading()
    }

}
