package com.pritario.feature.smssecurity.database

import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.pritario.feature.smssecurity.smsmanager.SmsManagerImpl
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Transforms flow of [MarkedSmsMessage] records from the Room database
 * and transforms them into an observable flow of [SmsMessage] objects.
 * This is done by querying the system sms database for [SmsMessage] records
 * that match the [MarkedSmsMessage]s in the Room database.
 */
internal suspend fun FlowCollector<List<SmsMessage>?>.transformMarkedSmsMessages(
    upstream: Flow<List<MarkedSmsMessage>?>,
    systemSmsReader: SmsManagerImpl
) {

    // Captured because inside the anonymous collector below, this refers to that object rather
    // than the outer collector.
    val collector = this

    upstream.collect(object : FlowCollector<List<MarkedSmsMessage>?> {

        override suspend fun emit(value: List<MarkedSmsMessage>?) {
            // A null result from the system reader is forwarded as a null emission, so downstream
            // sees a read failure rather than an empty list.
            val result = systemSmsReader.getExistingSmsMessages(value.orEmpty())
            if (result == null) {
                collector.emit(null)
            } else {
                collector.emit(result)
            }
        }
    })
}
