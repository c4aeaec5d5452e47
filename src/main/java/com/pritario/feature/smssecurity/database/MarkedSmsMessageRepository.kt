package com.pritario.feature.smssecurity.database

import android.content.Context
import androidx.lifecycle.Transformations
import androidx.room.Room
import com.pritario.feature.smssecurity.smsmanager.SmsManagerImpl
import com.pritario.feature.smssecurity.smsmanager.SmsMessage
import com.pritario.feature.smssecurity.utils.RefreshableLiveData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * The risky messages the scan marked: kept in a Room database and shown as the inbox messages
 * they stand for.
 */
class MarkedSmsMessageRepository(context: Context) {

    val database: MarkedSmsMessageDatabase =
        Room.databaseBuilder(context.applicationContext, MarkedSmsMessageDatabase::class.java, "marked_sms_messages")
            .build()

    val systemSmsReader: SmsManagerImpl = SmsManagerImpl(context.applicationContext)

    /** The marked messages still in the inbox; null while the inbox can't be read. */
    val messages: Flow<List<SmsMessage>?> = flow {
        transformMarkedSmsMessages(database.markedSmsMessageDao.getAll(), systemSmsReader)
    }

    /** [messages] as live data; a store that can't be read shows no messages. */
    val allMessages: RefreshableLiveData<List<SmsMessage>> = RefreshableLiveData {
        Transformations.map(AllMessagesProvider(this).invoke()) { it.orEmpty() }
    }

    suspend fun insert(markedSmsMessage: MarkedSmsMessage) = insertMarkedSmsMessage(this, markedSmsMessage)

    suspend fun delete(vararg markedSmsMessages: MarkedSmsMessage) = deleteMarkedSmsMessages(this, *markedSmsMessages)

    suspend fun syncMarkedSmsDatabaseWithSystemSmsDatabase() = syncMarkedSmsDatabaseWithSystemSmsDatabase(this)
}
