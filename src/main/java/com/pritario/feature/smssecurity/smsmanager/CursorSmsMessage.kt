package com.pritario.feature.smssecurity.smsmanager

import android.database.Cursor
import android.provider.Telephony

/**
 * The message at the cursor's row (address, date and body columns), or null when a column is
 * missing or empty.
 */
fun Cursor.toSmsMessage(): SmsMessage? {
    val address = getColumnIndex(Telephony.Sms.ADDRESS).takeIf { it >= 0 }?.let { getString(it) }
    val date = getColumnIndex(Telephony.Sms.DATE).takeIf { it >= 0 }?.let { getString(it) }
    val body = getColumnIndex(Telephony.Sms.BODY).takeIf { it >= 0 }?.let { getString(it) }
    if (address == null || date == null || body == null) {
        return null
    }
    return SmsMessage(address, date, body)
}
