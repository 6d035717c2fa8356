package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.childfragment

/**
 * 添加计划作业
 */
class MissionPlanAdd {


}
