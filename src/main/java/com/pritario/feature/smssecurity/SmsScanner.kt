/*
 * Scans SMS messages that arrived since a stored scan point and asks a reputation service whether
 * each one should be blocked, handing blocked messages to the feature. scanSmsMessages checks the
 * READ_SMS permission and the entitlement, then derives a start time from SharedPreferences and
 * the given interval. It fetches the newer messages and queries one reputation client per message.
 * After each successful answer, that message's date is stored as the new scan point.
 */
package com.pritario.feature.smssecurity

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import com.pritario.appsdk.FeatureStatus
import com.pritario.feature.smssecurity.smsmanager.SmsManagerImpl
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.lanretro.symlog.Logger
import lib.services.reputation.ReputationClient
import lib.services.reputation.ReputationResult
import lib.services.reputation.SmsInfo

/**
 * Scanner to check if already-existing sms messages should be blocked
 */
internal class SmsScanner(
    val context: Context,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Main
) {

    /** result of a scan */
    enum class ScanResult {
        SUCCESS,
        FAILURE,
        RETRY
    }

    /**
     * Retrieves the last scanned time, so that the scan knows where to start.
     * Without a saved time, the date of the latest message (or the current time) minus one second is used.
     *
     */
    suspend fun getSavedLastScanTime(sharedpreferences: SharedPreferences): Long {
        // A missing key reads as 0, so only a positive value counts as a saved time.
        val savedTime = sharedpreferences.getLong(LAST_SCAN_TIME, 0)
        if (savedTime > 0) return savedTime
        // Subtracting 1000 ms puts the start just before the newest message, so a newer-than query
        // includes it: a latest date of 1000000 gives 999000.
        return (SmsManagerImpl(context).getLastSmsMessage()?.date?.toLong()
            ?: System.currentTimeMillis()) - 1000
    }

    suspend fun scanSmsMessages(intervalInSecs: Long): ScanResult = withContext(dispatcher) {
        Logger.d(TAG, "starting scanSmsMessages")
        if (context.checkSelfPermission(Manifest.permission.READ_SMS) != PackageManager.PERMISSION_GRANTED) {
            Logger.d(TAG, "permission not granted")
            return@withContext ScanResult.FAILURE
        }

        val feature = SmsSecurityFeature.getFeature(context) ?: run {
            Logger.d(TAG, "feature not available")
            return@withContext ScanResult.FAILURE
        }
        if (feature.entitlement.value != FeatureStatus.Entitlement.ENABLED) {
            Logger.d(TAG, "smsSecurity is not enabled")
            return@withContext ScanResult.FAILURE
        }

        // Scan points live in the private preferences file "SmsScanner" under LAST_SCAN_TIME.
        val sharedpreferences = context.getSharedPreferences("SmsScanner", Context.MODE_PRIVATE)
        // With an interval of 3600 s, a current time of 10000000 ms and a saved time of 5000000
        // ms, the start becomes 6400000 ms, so older unscanned messages are skipped.
        val savedLastScanTime = getSavedLastScanTime(sharedpreferences)

        // The last scan time can be the max(time of last scan, current time - interval)
        val lastScanTime =
            (System.currentTimeMillis() - intervalInSecs * 1000).takeIf { it > savedLastScanTime }
                ?: savedLastScanTime

        // Only retrieve the messages from the last scan time up to now
        val allMessages = SmsManagerImpl(context).getAllSmsMessagesNewerThanTime(lastScanTime)

        // An unreadable store is a FAILURE, while an empty list counts as a finished scan.
        if (allMessages == null) {
            Logger.d(TAG, "Not able to get any messages")
            return@withContext ScanResult.FAILURE
        }

        if (allMessages.isEmpty()) {
            Logger.d(TAG, "Empty messages")
            return@withContext ScanResult.SUCCESS
        }

        for (m in allMessages) {
            val smsInfo = SmsInfo(m.address, m.body)
            val client = ReputationClient(context)
            val result = client.shouldBlockMessage(smsInfo)

            // Success stores the date whatever the verdict. Retry aborts the whole scan, leaving
            // the last stored date as the resume point. Any other result is logged, and the loop
            // moves on without storing this message's date.
            when (result) {
                is ReputationResult.Success -> {
                    if (result.value) {
                        feature.onBlockedSmsReceived(m)
                    } else {
                        Logger.d(TAG, "Message is not blocked")
                    }
                    val scanDate = m.date.toLong()
                    Logger.d(TAG, "setting last scan time to $scanDate")
                    sharedpreferences.edit().putLong(LAST_SCAN_TIME, scanDate).apply()
                }
                is ReputationResult.Retry -> return@withContext ScanResult.RETRY
                else ->
                    Logger.e(TAG, "failed to get message reputation, result=$result")
            }
        }
        // Reached when no message got a Retry result.
        ScanResult.SUCCESS
    }

    companion object {
        private const val TAG = "SmsScanner"

        private const val LAST_SCAN_TIME = "lastScanTime"
    }
}
