/*
 * Shared failure callback for the subject list request: replaces any visible toast with an error
 * toast and logs the exception.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.valvafen.mvvm.data.network.ApiException

object MissionSubjectLoadFailed : (ApiException) -> Unit{
    override fun invoke(it: ApiException) {
        ToastUtils.cancel()
        ToastUtils.showLong("学科列表获取失败")
        LogUtils.e(it)
    }

}
