package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.mvvm.data.network.ApiException

import okhttp3.internal.toHexString

/**
 * Reacts to a failed image or video upload by toasting the error message, ORing bit 0x80 into
 * uploadState, logging the new state in hex and hiding the loading indicator.
 */
internal class MediaUploadFailureCallback(private val mission: Mission) :
    (ApiException) -> Unit {
    override fun invoke(
        it: ApiException
    ) {
        ToastUtils.showLong("视频或图片上传失败，${it.message}")
        // Other bits are kept, so 0x5 becomes 0x85; a null state stays null.
        mission.viewModel.uploadState.value = mission.viewModel.uploadState.value?.or(0b10000000)
        LogUtils.d("dev: upload state is ${mission.viewModel.uploadState.value?.toHexString()}")
        mission.hideLoading()
    }
}
