/*
 * Room entity holding one stored message row, keyed by its string id; the Priority column is
 * persisted as an Int through the database's type converters.
 */
package com.lanretro.ncpv2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NcpMessage(
  @PrimaryKey @ColumnInfo var id: String,
  @ColumnInfo var priority: Priority,
  @ColumnInfo var createTimeStamp: Long,
  @ColumnInfo var title: String,
  @ColumnInfo var isRead: Boolean,
  @ColumnInfo var isDeleted: Boolean,
  @ColumnInfo var expireDuration: Long,
  @ColumnInfo var htmlAbsolutePath: String
) {
  /**
   * The Ints here are what gets stored, so renumbering changes how existing rows read back;
   * unknown values read back as null.
   */
  enum class Priority(val value: Int) {
    HIGH(0),
    NORMAL(1)
  }
}
