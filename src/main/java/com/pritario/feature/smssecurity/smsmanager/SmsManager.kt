package com.pritario.feature.smssecurity.smsmanager

import com.pritario.feature.smssecurity.database.MarkedSmsMessage

/**
 * Reads the system's SMS store for SMS security.
 */
interface SmsManager {
    /**
     * The inbox messages that the marked messages stand for, or null when the store can't be
     * read.
     */
    suspend fun getExistingSmsMessages(markedSmsMessages: List<MarkedSmsMessage>): List<SmsMessage>?
}
