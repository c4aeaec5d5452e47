/*
 * Room access to the ncpevent table: a LiveData query over every stored event, plus insertion of
 * one or more events and deletion of one.
 */
package com.lanretro.ncpv2

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query

@Dao
internal interface EventDao {
    @Query("Select * from ncpevent" )
    fun allEvents() : LiveData<List<NcpEvent>>
    @Insert
    fun add(vararg element: NcpEvent)
    @Delete
    fun delete(element: NcpEvent)
}
