/*
 * Serializes every cursor row into a JSON array of column-name to string-value objects, then
 * rewinds the cursor to its first row.
 */
package com.lanretro.ncpv2.bridge

import android.database.Cursor
import org.json.JSONArray
import org.json.JSONObject

/**
 * Converts a cursor to a JSON string.
 */
internal fun Cursor.toJson(): String {
    val json = JSONArray()
    moveToFirst()
    while (!isAfterLast) {
        val rowObj = JSONObject()
        for (i in 0 until columnCount) {
            getColumnName(i)?.let {
                rowObj.put(it, getString(i))
            }
        }
        json.put(rowObj)
        moveToNext()
    }
    // Leaves the cursor on its first row for the caller.
    moveToFirst()
    return json.toString()
}
