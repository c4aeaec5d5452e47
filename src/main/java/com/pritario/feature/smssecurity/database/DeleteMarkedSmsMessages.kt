/*
 * Deletes marked records through the repository's DAO.
 */
package com.pritario.feature.smssecurity.database

/** Deletes [markedSmsMessages] from Room database */
internal suspend fun deleteMarkedSmsMessages(
    repository: MarkedSmsMessageRepository,
    vararg markedSmsMessages: MarkedSmsMessage
) {
    // The spread operator forwards every vararg element.
    repository.database.markedSmsMessageDao.delete(*markedSmsMessages)
}
