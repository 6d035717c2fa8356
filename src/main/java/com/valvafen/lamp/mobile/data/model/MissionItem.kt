/*
 * Groups mission records under one plan id in two nullable lists, which default to null rather
 * than empty.
 */
package com.valvafen.lamp.mobile.data.model

data class MissionItem(
    val planId: Long? = null,
    val workMissions: List<MissionBean>? = null,
    val planMissions: List<MissionBean>? = null,
)
