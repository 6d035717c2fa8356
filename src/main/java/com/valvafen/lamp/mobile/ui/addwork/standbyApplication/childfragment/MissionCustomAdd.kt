/*
 * Plugs into BaseMissionCustom by overriding its preAddMission and initData hooks, the only
 * members this class declares.
 */
package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.childfragment

import com.valvafen.lamp.mobile.ui.addwork.standbyApplication.base.BaseMissionCustom

/**
 * 添加新的任务
 */
class MissionCustomAdd: BaseMissionCustom() {

    override fun preAddMission() {
        TODO("Not yet implemented")
    }

    override fun initData() {
        TODO("Not yet implemented")
    }
}
