/*
 * On a failed request, shows a short toast with the exception message, then logs the exception
 * under the mission's TAG.
 */
package com.valvafen.lamp.mobile.ui.addwork.childfragment

import com.blankj.utilcode.util.LogUtils
import com.valvafen.mvvm.data.network.ApiException

class MissionCustomSubjectFailed(val mission: Mission): (ApiException) -> Unit {
    override fun invoke(it: ApiException) {
        mission.showToastShort("获取自定义标签失败,${it.message}")
        LogUtils.dTag(mission.TAG, it)
    }

}
