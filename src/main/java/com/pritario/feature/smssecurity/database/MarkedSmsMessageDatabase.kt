/*
 * Declares the Room database holding marked records at schema version 1.
 */
package com.pritario.feature.smssecurity.database

import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * Room database for storing [MarkedSmsMessage]
 */
@Database(
    entities = [MarkedSmsMessage::class],
    version = 1,
    exportSchema = false
)
/**
 * Room generates the implementation that supplies this DAO.
 */
abstract class MarkedSmsMessageDatabase : RoomDatabase() {
    abstract val markedSmsMessageDao: MarkedSmsMessageDao
}
