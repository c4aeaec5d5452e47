/*
 * Prunes marked sms records whose message no longer exists in the system sms database: it reads
 * one snapshot of marked records, asks the system reader which still exist, and deletes the rest,
 * leaving everything untouched if the read fails.
 */
package com.pritario.feature.smssecurity.database

import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.lanretro.symlog.Logger
import kotlinx.coroutines.flow.first

private const val TAG = "MarkedSmsMessageRepository"

/**
 * Removes any [MarkedSmsMessage] stored in the Room database that no longer appears in the system
 * sms database
 */
internal suspend fun syncMarkedSmsDatabaseWithSystemSmsDatabase(
    repository: MarkedSmsMessageRepository
) {
    // first() takes the current list once instead of observing later changes.
    val markedSmsMessages = repository.database.markedSmsMessageDao.getAll().first()
    val systemSmsMessages = repository.systemSmsReader.getExistingSmsMessages(markedSmsMessages)
        ?: run {
            Logger.error(TAG, "Failed to read sms database")
            return
        }

    val deletedSmsMessages = markedSmsMessages.filter {
        // A record survives only if an SmsMessage built from its address, date and body equals an
        // entry returned by the reader.
        !systemSmsMessages.contains(SmsMessage(it.address, it.date, it.body))
    }

    // When nothing is stale, this passes an empty vararg.
    repository.database.markedSmsMessageDao.delete(*deletedSmsMessages.toTypedArray())
}
