package com.pritario.feature.smssecurity.smsmanager

import android.Manifest
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.DatabaseUtils
import android.net.Uri
import android.provider.Telephony

import com.pritario.feature.smssecurity.database.MarkedSmsMessage
import com.lanretro.symlog.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SmsManagerImpl(
    private val context: Context,
) : SmsManager {

    /**
     * Returns inbox messages that still correspond to the given marked records, newest first; an
     * empty input gives an empty list rather than null.
     */
    override suspend fun getExistingSmsMessages(
        markedSmsMessages: List<MarkedSmsMessage>
    ): List<SmsMessage>? = withContext(Dispatchers.IO) {
        if (context.checkSelfPermission(Manifest.permission.READ_SMS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.log(LOG_TAG, "permission not granted")
            return@withContext null
        }
        // Returning early here avoids building the selection "date in ()", which is not valid SQL.
        if (markedSmsMessages.isEmpty()) {
            return@withContext emptyList()
        }
        val contentResolver: ContentResolver = context.contentResolver
        val inboxURI = Uri.parse("content://sms/inbox")
        val projection = arrayOf(
            Telephony.Sms.ADDRESS,
            Telephony.Sms.DATE,
            Telephony.Sms.BODY
        )

        // The dates are placed directly into the selection string rather than bound as arguments,
        // so each one is escaped as a quoted SQL literal; for dates "100" and "200" the selection
        // becomes date in ('100', '200').
        val commaSeparatedString: String = markedSmsMessages.joinToString(
            transform = { DatabaseUtils.sqlEscapeString(it.date) }
        )
        val queryString = "${Telephony.Sms.DATE} in ($commaSeparatedString)"

        // Get all sms messages of interest (identified by participant/epoch)
        val messageCursor: Cursor? =
            contentResolver.query(
                inboxURI,
                projection,
                queryString,
                null,
                "${Telephony.Sms.DATE} desc"
            )
        val smsMessageList = mutableListOf<SmsMessage>()
        if (messageCursor == null) {
            Logger.log(LOG_TAG, "getExistingSmsMessages cursor returned is null")
            return@withContext null
        }
        messageCursor.use { cursor ->
            while (cursor.moveToNext()) {
                // Rows that toSmsMessage cannot convert come back as null and are skipped.
                val smsMessage: SmsMessage? = cursor.toSmsMessage()
                // A date alone can match an unrelated message. A row is therefore kept only if
                // some marked record has the same address and body. That record need not be the
                // one whose date matched.
                if (smsMessage != null
                    // Recheck that the participant and body match.
                    && markedSmsMessages.any { markedSmsMessage ->
                        markedSmsMessage.address == smsMessage.address &&
                            markedSmsMessage.body == smsMessage.body
                    }
                ) {
                    smsMessageList.add(smsMessage)
                }
            }
        }
        return@withContext smsMessageList
    }

    /**
     * Looks up one inbox message by exact date and address, both passed as bound selection
     * arguments. No sort order is given, so if several rows match, the first row the provider
     * returns is used.
     */
    suspend fun getSmsMessage(
        address: String,
        date: String
    ): SmsMessage? = withContext(Dispatchers.IO) {
        if (context.checkSelfPermission(Manifest.permission.READ_SMS)
            != PackageManager.PERMISSION_GRANTED
        ) {
            Logger.log(LOG_TAG, "permission not granted")
            return@withContext null
        }
        val contentResolver: ContentResolver = context.contentResolver
        val inboxURI = Uri.parse("content://sms/inbox")
        val projection = arrayOf(
            Telephony.Sms.ADDRESS,
            Telephony.Sms.DATE,
            Telephony.Sms.BODY
        )

        val queryString = "${Telephony.Sms.DATE} = ? and ${Telephony.Sms.ADDRESS} = ?"

        // Get all sms messages of interest (identified by participant/epoch)
        val messageCursor: Cursor? =
            contentResolver.query(inboxURI, projection, queryString, arrayOf(date, address), null)
        if (messageCursor == null) {
            Logger.log(LOG_TAG, "getSmsMessage(address, date) cursor returned is null")
            return@withContext null
        }
        // use closes the cursor even though the result is returned from inside the lambda.
        messageCursor.use { cursor ->
            if (cursor.moveToFirst()) {
                return@withContext cursor.toSmsMessage()
            } else {
                Logger.log(LOG_TAG, "getSmsMessage(address, date) cursor is empty")
                return@withContext null
            }
        }
    }

    /**
     * Sorting by date descending and reading only the first row yields the most recent inbox
     * message; an empty inbox gives null.
     */
    suspend fun getLastSmsMessage(): SmsMessage? =
        withContext(Dispatchers.IO) {
            if (context.checkSelfPermission(Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                Logger.log(LOG_TAG, "permission not granted")
                return@withContext null
            }
            val contentResolver: ContentResolver = context.contentResolver
            val inboxURI = Uri.parse("content://sms/inbox")
            val projection = arrayOf(
                Telephony.Sms.ADDRESS,
                Telephony.Sms.DATE,
                Telephony.Sms.BODY
            )

            val messageCursor: Cursor? =
                contentResolver.query(inboxURI, projection, null, null, "${Telephony.Sms.DATE} desc")
            if (messageCursor == null) {
                Logger.log(LOG_TAG, "getLastSmsMessage(address) cursor returned is null")
                return@withContext null
            }
            messageCursor.use { cursor ->
                if (cursor.moveToFirst()) {
                    return@withContext cursor.toSmsMessage()
                } else {
                    Logger.log(LOG_TAG, "getLastSmsMessage(address) cursor is empty")
                    return@withContext null
                }
            }
        }

    /**
     * Collects every inbox message whose date is strictly greater than timeInMs, in ascending date
     * order. The time is bound as a string argument. When the permission is missing this method
     * returns null without writing a log entry.
     */
    suspend fun getAllSmsMessagesNewerThanTime(timeInMs: Long): List<SmsMessage>? {
        return withContext(Dispatchers.IO) {
            if (context.checkSelfPermission(Manifest.permission.READ_SMS)
                != PackageManager.PERMISSION_GRANTED
            ) {
                return@withContext null
            }
            val contentResolver: ContentResolver = context.contentResolver
            val inboxURI = Uri.parse("content://sms/inbox")
            val projection = arrayOf(
                Telephony.Sms.ADDRESS,
                Telephony.Sms.DATE,
                Telephony.Sms.BODY
            )
            val queryString = "${Telephony.Sms.DATE} > ?"
            val messageCursor: Cursor? =
                contentResolver.query(
                    inboxURI,
                    projection,
                    queryString,
                    arrayOf(timeInMs.toString()),
                    "${Telephony.Sms.DATE} ASC"
                )
            if (messageCursor == null) {
                Logger.log(
                    LOG_TAG,
                    "getAllMessagesNewerThanTime(timeInMs) cursor returned is null"
                )
                return@withContext null
            }
            val smsMessages = mutableListOf<SmsMessage>()
            messageCursor.use { cursor ->
                while (cursor.moveToNext()) {
                    // Rows that fail conversion are dropped, so the list can be shorter than the
                    // cursor's row count.
                    cursor.toSmsMessage()?.let {
                        smsMessages.add(it)
                    }
                }
            }
            return@withContext smsMessages
        }
    }

    companion object {
        /**
         * Tag passed to Logger.log for every message written by this class.
         */
        private const val LOG_TAG = "SmsManagerImpl"
    }
}
