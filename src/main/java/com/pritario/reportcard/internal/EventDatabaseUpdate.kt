/*
 * Adds update to EventDatabaseImpl on its dispatcher, returning the affected row count and then
 * notifying the change listener.
 */
package com.pritario.reportcard.internal

import android.content.ContentValues
import kotlinx.coroutines.withContext

suspend fun EventDatabaseImpl.update(table: String, values: ContentValues, whereClause: String?, whereArgs: Array<String>?) = withContext(dbContext) {
    db.update(table, values, whereClause, whereArgs).also { onDbChangeListener?.invoke() }
}
