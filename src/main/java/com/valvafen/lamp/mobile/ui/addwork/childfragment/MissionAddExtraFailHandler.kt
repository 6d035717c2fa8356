package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.mvvm.data.network.ApiException

import okhttp3.internal.toHexString

class MissionAddExtraFailHandler(val mission: Mission) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        ToastUtils.showLong("数据添加失败，${it.message}")
        // Sets the error bit 0x20 and keeps the other upload state bits, so the mission added
        // without its data is deleted. If the state is null, it stays null.
        mission.viewModel.uploadState.value = mission.viewModel.uploadState.value?.or(0x20)
        LogUtils.d("ceui: upload state is ${mission.viewModel.uploadState.value?.toHexString()}")
        mission.hideLoading()
    }

}
