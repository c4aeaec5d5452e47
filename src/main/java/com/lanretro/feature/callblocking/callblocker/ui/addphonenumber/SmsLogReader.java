package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.Context;
import android.database.Cursor;
import android.provider.Telephony;

import com.lanretro.feature.callblocking.util.DateFormatter;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Reads the received messages' senders, newest first, one row per sender (written from
 * BlockFromSmsLogFragment).
 */
final class SmsLogReader {
    private SmsLogReader() {
    }

    static List<SmsEntry> readSmsEntries(Context context) {
        List<SmsEntry> entries = new ArrayList<>();
        Set<String> senders = new LinkedHashSet<>();
        Cursor cursor;
        try {
            cursor = context.getContentResolver().query(Telephony.Sms.Inbox.CONTENT_URI,
                    new String[]{Telephony.Sms.ADDRESS, Telephony.Sms.DATE, Telephony.Sms.TYPE},
                    null, null, Telephony.Sms.DATE + " DESC");
        } catch (SecurityException e) {
            return entries;
        }
        if (cursor == null) {
            return entries;
        }
        try {
            while (cursor.moveToNext()) {
                String number = cursor.getString(0);
                if (number != null && senders.add(number)) {
                    entries.add(new SmsEntry(number, DateFormatter.format(context, cursor.getLong(1)),
                            String.valueOf(cursor.getInt(2))));
                }
            }
        } finally {
            cursor.close();
        }
        return entries;
    }
}
