/*
 * Reads and writes the event log through the call-blocking content provider's event_logs URI
 * rather than the database directly. Writes are followed by notifyChange on that URI, which
 * reaches cursors the provider registered for it, so loaders such as BlockHistoryLoader reload.
 * insertRecord also trims the log per block type, and queryBlockedRecords supplies
 * BlockHistoryLoader's cursor.
 */
package com.lanretro.feature.callblocking.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.net.Uri;
import android.support.annotation.NonNull;

import java.util.Locale;

import com.lanretro.feature.callblocking.data.BlockRecord;
import com.lanretro.symlog.SymLogger;

public final class BlockHistoryRepository {
    @NonNull
    private final Context context;
    private final Uri eventLogsUri;

    public BlockHistoryRepository(@NonNull Context context) {
        this.context = context;
        this.eventLogsUri = CallBlockingContentProvider.getEventLogsUri(context);
    }

    public final boolean insertRecord(@NonNull BlockRecord blockRecord) {
        Cursor cursor = null;

        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("time", System.currentTimeMillis());
            contentValues.put("number", blockRecord.getNumber());
            contentValues.put("block_type", blockRecord.getBlockType());
            contentValues.put("action", 0);
            // The message text is stored only for block type 2; every other type gets a null
            // sms_text.
            contentValues.put("sms_text", blockRecord.getBlockType() == 2 ? blockRecord.getSmsText() : null);
            contentValues.put("contact_name", blockRecord.getContactName());
            contentValues.put("reply_sms_text", blockRecord.getReplySmsText());
            Uri insertUri = this.context.getContentResolver().insert(this.eventLogsUri, contentValues);
            if (Integer.parseInt(insertUri.getPathSegments().get(1)) != -1) {
                context.getContentResolver().notifyChange(this.eventLogsUri, null);
            }

            String selection = String.format(Locale.US, "%s='%d'", "block_type", blockRecord.getBlockType());
            // Ascending time order puts the oldest row of this block type first, and that row's id
            // is read before the count check.
            cursor = this.context.getContentResolver().query(this.eventLogsUri, null, selection, null, "time ASC");
            if (cursor != null) {
                cursor.moveToFirst();
                int idIndex = cursor.getColumnIndexOrThrow("_id");
                int blockRecordId = cursor.getInt(idIndex);
                // Keep at most 300 records per block type by dropping the oldest one
                if (cursor.getCount() > 300) {
                    // Only one row goes per insert: with 301 rows of a type the oldest is removed,
                    // leaving 300.
                    selection = String.format(Locale.US, "_id = '%s'", blockRecordId);
                    this.context.getContentResolver().delete(this.eventLogsUri, selection, null);
                }
            }

            return true;
        } catch (SQLException e) {
            SymLogger.error("BlockHistoryRepository", "insertRecord() " + e.getClass() + " : " + e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return false;
    }


    public final void deleteAll() {
        this.context.getContentResolver().delete(this.eventLogsUri, null, null);
        this.context.getContentResolver().notifyChange(this.eventLogsUri, null);
    }

    final Cursor queryBlockedRecords() {
        // Matches block types 1 and 2 only, sorted newest first; the cursor is returned open for
        // the loader to manage.
        String selection = String.format(Locale.US, "block_type=%d OR block_type=%d", 1, 2);
        SymLogger.debug("BlockHistoryRepository", "whereClause: " + selection);
        return this.context.getContentResolver().query(this.eventLogsUri, null, selection, null, "time DESC");
    }

    public final boolean deleteRecord(@NonNull BlockRecord blockRecord) {
        String selection = "_id = ?";
        String selectionArgs[] = new String[]{String.valueOf(blockRecord.getId())};
        // Listeners are notified only when a row with that id was actually removed.
        if (this.context.getContentResolver().delete(this.eventLogsUri, selection, selectionArgs) > 0) {
            this.context.getContentResolver().notifyChange(this.eventLogsUri, null);
            return true;
        }
        return false;
    }
}
