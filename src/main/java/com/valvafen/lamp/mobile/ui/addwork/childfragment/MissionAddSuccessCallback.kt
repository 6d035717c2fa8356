/*
 * Handles a successful mission submission by storing the returned MissionBean in the view model
 * and copying the view model's note onto it. It then posts Result.Loading to missionAddResult and
 * ORs 0b101 into uploadState.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.lamp.mobile.data.model.MissionBean
import com.valvafen.lamp.mobile.data.model.Response
import com.valvafen.lamp.mobile.http.Result

import okhttp3.internal.toHexString

internal class MissionAddSuccessCallback(
    private val mission: Mission
) : (Response<MissionBean>) -> Unit {
    override fun invoke(
        response: Response<MissionBean>
    ) {
        LogUtils.d("dev: add mission success : reponse is ${response.data}")
        mission.viewModel.missionBean = response.data
        // This runs only for a non-null note and does nothing when response.data was null.
        // Otherwise the bean keeps the note it came with.
        mission.viewModel.note?.let { mission.viewModel.missionBean?.note = it }

        LogUtils.d("dev: note is ${mission.viewModel.note}")
        mission.viewModel.missionAddResult.postValue(Result.Loading)
        // 0b101 sets bits 0x1 and 0x4 together, so a state of 0x0 becomes 0x5.
        mission.viewModel.uploadState.value =
            mission.viewModel.uploadState.value?.or(0b101)
        LogUtils.d(
            "dev: upload state is ${
                mission.viewModel.uploadState.value?.toHexString()
            }")
    }
}
