/*
 * Groups an optional plan id with two Compose-observable MissionBean lists, all defaulting to
 * null.
 */
package com.valvafen.lamp.mobile.data.model

import androidx.compose.runtime.snapshots.SnapshotStateList

data class MissionItemC(
    val planId: Long? = null,
    val workMissions: SnapshotStateList<MissionBean>? = null,
    val planMissions: SnapshotStateList<MissionBean>? = null,
)
