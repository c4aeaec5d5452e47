package com.lanretro.feature.callblocking.data.source.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.symlog.SymLogger;

/**
 * Reads the device's contacts for call blocking: whether a number belongs to a contact.
 */
public final class ContactsLocalSource {

    private final Context context;

    public ContactsLocalSource(@NonNull Context context) {
        this.context = context;
    }

    /**
     * True when the contacts provider finds a contact for the number (PhoneLookup); false for an
     * empty number or without the contacts permission.
     */
    public final boolean isContact(String number) {
        if (TextUtils.isEmpty(number)) {
            return false;
        }
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri,
                    new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
            return cursor != null && cursor.getCount() > 0;
        } catch (SecurityException | IllegalArgumentException e) {
            SymLogger.debug("ContactsLocalSource", "Contacts not readable: " + e.getMessage());
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * True when the contacts hold no phone number (or can't be read).
     */
    public final boolean isEmpty() {
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone._ID}, null, null, null);
            return cursor == null || cursor.getCount() == 0;
        } catch (SecurityException | IllegalArgumentException e) {
            SymLogger.debug("ContactsLocalSource", "Contacts not readable: " + e.getMessage());
            return true;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Removes the number's calls from the call log (the name is not used to match).
     */
    public final int deleteCallLogsForContact(@NonNull String number, String name) {
        try {
            return context.getContentResolver().delete(android.provider.CallLog.Calls.CONTENT_URI,
                    android.provider.CallLog.Calls.NUMBER + " = ?", new String[]{number});
        } catch (SecurityException | IllegalArgumentException e) {
            SymLogger.debug("ContactsLocalSource", "Call log not writable: " + e.getMessage());
            return 0;
        }
    }
}
