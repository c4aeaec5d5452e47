package com.lanretro.ncpv2

import androidx.room.TypeConverter

/**
 * The Room type converters for properties of [NcpEvent] and [NcpMessage] data classes
 * This is internal object, and for private application use only
 */
internal class NcpRoomConverters {
  @TypeConverter
  fun fromTypeValue(value: Int?): NcpEvent.Type? {
    // The numbers here must match the value of each NcpEvent.Type; an unknown number, such as 9,
    // reads back as null.
    return when (value) {
      0    -> NcpEvent.Type.APP_START
      1    -> NcpEvent.Type.APP_STOP
      2    -> NcpEvent.Type.APP_LICENSE_CHANGED
      3    -> NcpEvent.Type.MSG_OPEN
      4    -> NcpEvent.Type.MSG_CLOSE
      5    -> NcpEvent.Type.MSG_DELETE
      6    -> NcpEvent.Type.NOTIFICATION_ACTION
      7    -> NcpEvent.Type.SCHEDULE
      else -> null
    }
  }

  @TypeConverter
  fun toTypeValue(type: NcpEvent.Type?): Int? {
    // Null maps to null in both directions, so a nullable column stays null instead of failing.
    return type?.value
  }

  @TypeConverter
  fun fromPriorityValue(value: Int?): NcpMessage.Priority? {
    // Kept in step with NcpMessage.Priority: 0 is HIGH and 1 is NORMAL; any other stored number
    // such as 2 yields null.
    return when (value) {
      0    -> NcpMessage.Priority.HIGH
      1    -> NcpMessage.Priority.NORMAL
      else -> null
    }
  }

  @TypeConverter
  fun toPriorityValue(priority: NcpMessage.Priority?): Int? {
    return priority?.value
  }
}
