package com.lanretro.feature.callblocking.callblocker.ui.addphonenumber;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The contacts' phone numbers for the contacts page, sorted by name, with a name filter (written
 * from its callers).
 */
class ContactsCache {
    final List<ContactEntry> entries = new ArrayList<>();
    private final Context context;
    private final Filter filter = new Filter();

    ContactsCache(Context context) {
        this.context = context;
    }

    /**
     * Reads the contacts' numbers again; the current filter applies to them.
     */
    void load() {
        List<ContactEntry> loaded = new ArrayList<>();
        Cursor cursor = context.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER,
                        ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME + " ASC");
        if (cursor != null) {
            try {
                while (cursor.moveToNext()) {
                    loaded.add(new ContactEntry(cursor.getString(0), cursor.getString(1)));
                }
            } finally {
                cursor.close();
            }
        }
        synchronized (entries) {
            entries.clear();
            entries.addAll(loaded);
        }
        filter.apply();
    }

    int getCount() {
        return entries.size();
    }

    Filter getFilter() {
        return filter;
    }

    /**
     * The name of the contact with this number, or null.
     */
    static String getContactName(Context context, String number) {
        Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(uri,
                new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) {
            return null;
        }
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /**
     * Hides the entries whose name does not contain the filter text (in lower case).
     */
    final class Filter {
        private String text = "";

        void setFilter(String text) {
            this.text = text == null ? "" : text;
            apply();
        }

        void apply() {
            synchronized (entries) {
                for (ContactEntry entry : entries) {
                    String name = entry.name == null ? "" : entry.name.toLowerCase(Locale.getDefault());
                    entry.hidden = !text.isEmpty() && !name.contains(text);
                }
            }
        }
    }
}
