package com.pritario.feature.inbox.model

import androidx.room.RoomDatabase
import app.core.feature.inbox.data.EventDao

/**
 * The inbox's store of the features' events (table Event, EventDb_Impl); EventRepository builds
 * it in memory.
 */
abstract class EventDb : RoomDatabase() {
    abstract fun eventDao(): EventDao
}
