/*
 * Handles a failed mission submission: only while isUploading() is true, it ORs bit 0x2 into
 * uploadState, logs the state and toasts the error message. The loading indicator is hidden in
 * every case.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.mvvm.data.network.ApiException

import okhttp3.internal.toHexString

internal class MissionAddFailureCallback(private val mission: Mission) :
    (ApiException) -> Unit {
    override fun invoke(
        it: ApiException
    ) {
        if (mission.viewModel.isUploading()) {
            mission.viewModel.uploadState.value = mission.viewModel.uploadState.value?.or(0b10)
            LogUtils.d("dev: upload state is ${mission.viewModel.uploadState.value?.toHexString()}")
            mission.showToastShort("任务发送失败，${it.message}")
        }
        mission.hideLoading()
    }
}
