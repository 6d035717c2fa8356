package com.valvafen.lamp.mobile.data.model

/**
 * Every field is nullable and defaults to null, so a missing key reads as null and a bean built
 * with some fields (an edit of one setting) sends only those: Gson leaves nulls out.
 */
data class DeviceStatusBean(
    var sitMode: Int? = null,            // 0/1坐姿提醒
    var eyeCareMode: Int? = null,        // 0/1/2护眼提醒
    var disableScreen: Int? = null,      // 0/1/2防沉迷
    var focusMode: Int? = null,          // 0/1
    var disableScreenTimeMode: Int? = null,     // 0/1定时锁屏
    var disableScreenTimeRange: List<String>? = null   //锁屏时间段
)
