/*
 * Reacts to a failed audio upload by toasting the error message, ORing bit 0x20 into the view
 * model's uploadState, logging the new state in hex and hiding the loading indicator.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.mvvm.data.network.ApiException

import okhttp3.internal.toHexString

internal class AudioUploadFailureCallback(private val mission: Mission) :
    (ApiException) -> Unit {
    override fun invoke(
        throwable: ApiException
    ) {
        ToastUtils.showLong("音频文件上传失败，${throwable.message}")
        // Earlier bits are kept, so a state of 0x10 becomes 0x30; a null state stays null because
        // of the safe call.
        mission.viewModel.uploadState.value = mission.viewModel.uploadState.value?.or(0b100000)
        LogUtils.d("dev: upload state is ${mission.viewModel.uploadState.value?.toHexString()}")
        mission.hideLoading()
    }
}
