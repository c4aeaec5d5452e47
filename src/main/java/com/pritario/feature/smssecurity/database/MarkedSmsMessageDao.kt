package com.pritario.feature.smssecurity.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

/**
 * The marked messages' table.
 */
@Dao
interface MarkedSmsMessageDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(markedSmsMessage: MarkedSmsMessage)

    @Delete
    suspend fun delete(vararg markedSmsMessages: MarkedSmsMessage)

    /** Every marked message, again whenever the table changes. */
    @Query("SELECT * FROM MarkedSmsMessages")
    fun getAll(): Flow<List<MarkedSmsMessage>>
}
