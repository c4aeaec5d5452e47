/*
 * Room entity for one recorded event: an integer primary key, the kind of event, and the id of the
 * message it concerns, which may be null.
 */
package com.lanretro.ncpv2

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
data class NcpEvent(@PrimaryKey @ColumnInfo var id: Int,@ColumnInfo var type: Type, @ColumnInfo var messageId: String?) {
    /**
     * Each kind pairs its name with a fixed integer value.
     */
    enum class Type(val value: Int) {
        APP_START(0),
        APP_STOP(1),
        APP_LICENSE_CHANGED(2),
        MSG_OPEN(3),
        MSG_CLOSE(4),
        MSG_DELETE(5),
        NOTIFICATION_ACTION(6),
        SCHEDULE(7)
    }
}
