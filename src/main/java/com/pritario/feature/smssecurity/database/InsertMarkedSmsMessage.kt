/*
 * Stores one marked record through the repository's DAO.
 */
package com.pritario.feature.smssecurity.database

/** Inserts [markedSmsMessage] into Room database */
internal suspend fun insertMarkedSmsMessage(
    repository: MarkedSmsMessageRepository,
    markedSmsMessage: MarkedSmsMessage
) {
    // Suspends the caller until the insert returns.
    repository.database.markedSmsMessageDao.insert(markedSmsMessage)
}
