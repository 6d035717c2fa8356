/*
 * Handles a successful audio upload by rebuilding audioReplenishParamList from the view model's
 * audioResults, with one "audio" entry per result holding its path and id. The rebuilt list is
 * appended to the view model's shared replenishParamList. The callback then posts Result.Loading
 * to audioUploadResult and ORs bit 0x10 into uploadState.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.ReplenishParam
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.data.model.UploadBean
import com.valvafen.lamp.mobile.http.Result

import okhttp3.internal.toHexString

internal class AudioUploadSuccessCallback(
    private val audioReplenishParamList: MutableList<ReplenishParam>,
    private val mission: Mission
) : (Response<UploadBean>) -> Unit {
    override fun invoke(
        response: Response<UploadBean>
    ) {
        // 集合中已有数据时先清空，再按本次音频上传结果重新填充
        if (audioReplenishParamList.isNotEmpty()) {
            LogUtils.d(
                "dev_test: audioReplenishParamList is not empty, clear it",
                "audioReplenishParamList = $audioReplenishParamList"
            )
            // Clearing first keeps entries from an earlier call out of this list, so it reflects
            // only the current audioResults.
            audioReplenishParamList.clear()
        }
        mission.viewModel.audioResults.forEach {
            audioReplenishParamList.add(
                ReplenishParam(
                    "audio",
                    it.path,
                    it.id
                )
            )
        }

        // This only appends to the shared list. Entries already there are not removed, so each
        // call adds the current audio entries again.
        mission.viewModel.replenishParamList.addAll(audioReplenishParamList)

        LogUtils.d(
            "dev_test: audio upload success, add it to replenish param list",
            "audioReplenishParamList=${audioReplenishParamList}",
            "{viewModel.replenishParamList}=${mission.viewModel.replenishParamList}"
        )

        // postValue is delivered later on the main thread. The direct value assignment below takes
        // effect at once and must run on the main thread.
        mission.viewModel.audioUploadResult.postValue(Result.Loading)
        // Earlier bits are kept, so a state of 0x5 becomes 0x15.
        mission.viewModel.uploadState.value = mission.viewModel.uploadState.value?.or(0b10000)
        LogUtils.d("dev: upload audio success, upload state is ${mission.viewModel.uploadState.value?.toHexString()}")
    }
}
