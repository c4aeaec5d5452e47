package app.data.db.ext

import android.database.Cursor
import com.pritario.reportcard.EventDatabase

/** A query of the report card's event database with no arguments. */
suspend fun EventDatabase.rawQuery(sql: String): Cursor = rawQuery(sql, null)

/** Every row of a table of the report card's event database. */
suspend fun EventDatabase.query(table: String): Cursor = query(table, null, null, null, null, null, null, null)
