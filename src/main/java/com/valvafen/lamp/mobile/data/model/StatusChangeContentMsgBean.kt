/*
 * Holds five integer mode and flag values and a list of time-range strings.
 */
package com.valvafen.lamp.mobile.data.model

data class StatusChangeContentMsgBean(
    val sitMode: Int,
    val disableScreenTimeRange: List<String>,
    val focusMode: Int,
    val disableScreenTimeMode: Int,
    val disableScreen: Int,
    val eyeCareMode: Int
)
