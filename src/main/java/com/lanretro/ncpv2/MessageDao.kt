/*
 * Room data-access interface for the ncpmessage table: a LiveData stream of all rows, bulk insert,
 * update and delete by entity, and lookup or deletion by an id string.
 */
package com.lanretro.ncpv2

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface MessageDao {
    @Query("Select * from ncpmessage")
    fun allMessages() : LiveData<List<NcpMessage>>
    @Insert
    fun addAllMessages(vararg msgs: NcpMessage)
    @Update
    fun updateMessage(message: NcpMessage)
    @Delete
    fun delete(message: NcpMessage)
    /**
     * Returns null when no row has that id.
     */
    @Query("Select * from ncpmessage where ncpmessage.id = :messageId")
    fun getMessage(messageId : String) : NcpMessage?
    @Query("Delete from ncpmessage where ncpmessage.id = :messageId")
    fun deleteById(messageId : String)
}
