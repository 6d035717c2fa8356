package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.mvvm.data.network.ApiException

import okhttp3.internal.toHexString

class MissionAddExtraFailHandler(val mission: Mission) : (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        ToastUtils.showLong("数据添加失败，${it.message}")
        // Sets bit 0x10 and keeps the other upload state bits. If the state is null, it stays
        // null.
        mission.viewModel.uploadState.value = mission.viewModel.uploadState.value?.or(0x10)
        LogUtils.d("ceui: upload state is ${mission.viewModel.uploadState.value?.toHexString()}")
        mission.hideLoading()
    }

}
