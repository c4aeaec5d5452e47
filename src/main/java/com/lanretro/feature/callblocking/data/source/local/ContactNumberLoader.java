/*
 * Loads contact phone rows (id, display name, number), sorted by display name, when the loader
 * runs its background load. With no search text, only rows with a non-null number are kept;
 * otherwise the text is matched as a substring against the name, the raw number and the number
 * with separators removed. selection() and selectionArgs() must stay in step: three placeholders,
 * three arguments.
 */
package com.lanretro.feature.callblocking.data.source.local;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.content.CursorLoader;
import android.text.TextUtils;

/**
 * Loads contact phone numbers from the content provider, filtered by the search text if one is given.
 */
public final class ContactNumberLoader extends CursorLoader {

    private static final Uri CONTACT_PHONE_URI = Phone.CONTENT_URI;

    private final String searchText;

    public ContactNumberLoader(Context context, String searchFilter) {
        super(context);
        this.searchText = searchFilter;
    }

    @Override
    public Cursor loadInBackground() {
        return getContext().getContentResolver().query(CONTACT_PHONE_URI,
                new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.NUMBER},
                selection(), selectionArgs(), Phone.DISPLAY_NAME);
    }

    /**
     * The third argument strips the same separator characters, so "(555) 12" becomes "%55512%" and
     * can match a stored "555-1234".
     */
    private String[] selectionArgs() {
        if (!TextUtils.isEmpty(searchText)) {
            return new String[] {
                    "%" + searchText + "%",
                    "%" + searchText + "%",
                    "%" + searchText.replaceAll("[-,(). ]", "") + "%"
            };
        }
        return null;
    }

    private String selection() {
        String selection = Phone.NUMBER + " IS NOT NULL";
        if (!TextUtils.isEmpty(searchText)) {
            selection = selection + " AND " + Phone.DISPLAY_NAME + " LIKE ? OR " +
                    Phone.NUMBER + " LIKE ? OR " + wrap(Phone.NUMBER, "-,(). ") + " LIKE ?";
        }
        return selection;
    }

    /**
     * Nests one REPLACE per character; "-," gives REPLACE(REPLACE(number, '-' , ''), ',' , '').
     */
    private static String wrap(String selection, String removeChars) {
        for (char eachChar : removeChars.toCharArray()){
            selection = "REPLACE(" + selection + ", '" +  eachChar + "' , '')";
        }
        return selection;
    }
}
