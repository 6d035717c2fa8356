/*
 * Lazily builds one Room database file, mission.db, from the app context, allowing main-thread
 * queries.
 */
package com.valvafen.lamp.mobile.ui.addwork.data

import androidx.room.Room
import com.blankj.utilcode.util.Utils

public object WorkRoom {
    private val db by lazy {
        Room.databaseBuilder(Utils.getApp(), MissionDatabase::class.java, "mission.db").allowMainThreadQueries().build()
    }


}
