package com.valvafen.lamp.mobile.data.model

/**
 * Every field is nullable with a non-null default, so a missing key keeps the default while an
 * explicit null can still arrive; readers must handle both.
 */
data class DeviceStatusBean(
    var sitMode: Int? = 0,            // 0/1坐姿提醒
    var eyeCareMode: Int? = 0,        // 0/1/2护眼提醒
    var disableScreen: Int? = 0,      // 0/1/2防沉迷
    var focusMode: Int? = 0,          // 0/1
    var disableScreenTimeMode: Int? = 0,     // 0/1定时锁屏
    var disableScreenTimeRange: List<String>? = arrayListOf("21:30", "08:00")   //锁屏时间段
)
