package com.pritario.feature.smssecurity.database

import androidx.room.Entity
import com.pritario.feature.smssecurity.smsmanager.SmsMessage

/**
 * An SMS that the scan found risky, stored by its date, address and body (table
 * MarkedSmsMessages, whose primary key is the whole row).
 */
@Entity(tableName = "MarkedSmsMessages", primaryKeys = ["date", "address", "body"])
data class MarkedSmsMessage(val date: String, val address: String, val body: String) {
    constructor(smsMessage: SmsMessage) : this(smsMessage.date, smsMessage.address, smsMessage.body)
}
