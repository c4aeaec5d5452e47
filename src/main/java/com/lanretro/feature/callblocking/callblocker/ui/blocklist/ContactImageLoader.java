package com.lanretro.feature.callblocking.callblocker.ui.blocklist;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;

import com.lanretro.feature.callblocking.R;

import java.io.InputStream;

/**
 * The picture of a block list number's contact for the edit dialog: the contact's photo when the
 * number is a contact with one (and the contacts may be read), else the default contact image.
 */
class ContactImageLoader {

    private final Context context;

    ContactImageLoader(Context context) {
        this.context = context;
    }

    Drawable load(BlockListItem item) {
        Drawable photo = null;
        if (item.getNumber() != null && !item.getNumber().isEmpty()
                && ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS)
                        == PackageManager.PERMISSION_GRANTED) {
            photo = loadPhoto(item.getNumber());
        }
        return photo != null ? photo : ContextCompat.getDrawable(context, R.drawable.cb_ic_contact);
    }

    private Drawable loadPhoto(String number) {
        ContentResolver resolver = context.getContentResolver();
        Uri lookup = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = null;
        try {
            cursor = resolver.query(lookup, new String[]{ContactsContract.PhoneLookup._ID}, null, null, null);
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            Uri contact = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, cursor.getString(0));
            InputStream stream = ContactsContract.Contacts.openContactPhotoInputStream(resolver, contact);
            return stream == null ? null : Drawable.createFromStream(stream, number);
        } catch (RuntimeException e) {
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }
}
