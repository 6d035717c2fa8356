package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.childfragment

/**
 * 修改计划作业
 */
class MissionPlanEdit {
}
