package com.valvafen.lamp.mobile.ui.addwork.standbyApplication.childfragment

/**
 * 修改自定义作业
 */
class MissionCustomEdit {
}
