package com.lanretro.ncpv2

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * The NCP Room database
 * Call the instance function on the [RoomDatabase.Builder]'s produced instance to get the access object
 * This is internal object, and for private application use only
 */
@Database(entities = [NcpEvent::class, NcpMessage::class], version = 1)
@TypeConverters(NcpRoomConverters::class)
internal abstract class Ncpv2Db : RoomDatabase() {
  /**
   * Room generates the implementations of these accessors; the database version is 1, so any
   * change to the entity schema needs a version bump and a migration.
   */
  abstract fun eventDao(): EventDao
  abstract fun messageDao(): MessageDao
}
