package com.pritario.feature.smssecurity.smsmanager

import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Telephony
import android.telephony.PhoneNumberUtils
import com.lanretro.symlog.Logger
import java.util.Locale

/** The sender's address formatted for display (a phone number as the locale writes it). */
fun SmsMessage.formattedAddress(): String =
    PhoneNumberUtils.formatNumber(address, Locale.getDefault().country) ?: address

/**
 * Opens the conversation with the sender in the SMS app, where the user can read and delete the
 * message.
 */
fun SmsMessage.handleMessage(activity: Activity) {
    val intent = Intent(Intent.ACTION_SENDTO, Uri.fromParts("smsto", address, null))
    try {
        activity.startActivity(intent)
    } catch (e: android.content.ActivityNotFoundException) {
        Logger.e("SmsMessage", "no SMS app to open the message: $e")
    }
}

/** Marks the message as read in the SMS store. */
fun SmsMessage.markViewed(context: Context) {
    val values = ContentValues()
    values.put(Telephony.Sms.READ, 1)
    try {
        context.contentResolver.update(Uri.parse("content://sms/inbox"), values,
            "${Telephony.Sms.ADDRESS} = ? and ${Telephony.Sms.DATE} = ?", arrayOf(address, date))
    } catch (e: Exception) {
        // Only the default SMS app may write the store.
        Logger.e("SmsMessage", "message not marked read: $e")
    }
}
