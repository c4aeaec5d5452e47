/*
 * Declares the event store that features read and write; five of its six operations are suspend
 * functions, to be called from coroutines.
 */
package com.pritario.reportcard

import android.content.ContentValues
import android.database.Cursor
import androidx.lifecycle.LifecycleOwner

/**
 * The database of report card events that features write and query.
 */
interface EventDatabase {
    suspend fun execSql(sql: String)

    /**
     * As with any Cursor, the caller closes what this returns.
     */
    suspend fun rawQuery(sql: String, selectionArgs: Array<out String>?): Cursor

    suspend fun insert(table: String, values: ContentValues): Long

    /**
     * Registration does not suspend; each callback comes with the LifecycleOwner it belongs to.
     */
    fun addOnDataPurgeListener(lifecycleOwner: LifecycleOwner, listenerOnIOThread: () -> Unit)

    suspend fun query(
        table: String,
        columns: Array<String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        groupBy: String?,
        having: String?,
        orderBy: String?,
        limit: String?
    ): Cursor

    suspend fun delete(table: String, whereClause: String?, whereArgs: Array<out String>?): Int
}
