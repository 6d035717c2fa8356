/*
 * A Room database whose only DAO is WorkDao, which reads and writes mission records.
 */
package com.valvafen.lamp.mobile.ui.addwork.data;

import androidx.room.RoomDatabase;

public abstract class MissionDatabase extends RoomDatabase {
    public abstract WorkDao workDao();
}
