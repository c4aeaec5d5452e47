package app.data.db.ext

import android.database.Cursor
import com.pritario.reportcard.EventDatabase

/** A query of the report card's event database with no arguments. */
suspend fun EventDatabase.rawQuery(sql: String): Cursor = rawQuery(sql, null)

/** The given columns (every one by default) of a table's rows that [selection] picks (all by default). */
suspend fun EventDatabase.query(table: String, columns: Array<String>? = null, selection: String? = null): Cursor =
    query(table, columns, selection, null, null, null, null, null)
