package com.lanretro.feature.callblocking.callblocker.model;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.lanretro.feature.callblocking.data.BlockRecord;
import com.lanretro.feature.callblocking.data.source.local.BlockHistoryRepository;
import com.lanretro.feature.callblocking.data.source.local.CallBlockingContentProvider;
import com.lanretro.feature.callblocking.util.DateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * The earlier generation's block history, joined to the one the registered generation keeps: the
 * event_logs rows of blocked calls and SMS (block types 1 and 2) through
 * CallBlockingContentProvider and BlockHistoryRepository. Written from CallBlockerFeature.
 */
class BlockHistoryManager {
    private final Context context;

    BlockHistoryManager(Context context) {
        this.context = context;
    }

    void add(BlockRecord item) {
        new BlockHistoryRepository(context).insertRecord(item);
    }

    void deleteAll() {
        new BlockHistoryRepository(context).deleteAll();
    }

    boolean delete(BlockHistoryItem item) {
        BlockRecord record = new BlockRecord(item.getPhoneNumber(), item.isSms() ? 2 : 1, 0L);
        record.setId(item.id);
        return new BlockHistoryRepository(context).deleteRecord(record);
    }

    List<BlockHistoryItem> getItems() {
        List<BlockHistoryItem> items = new ArrayList<>();
        Uri uri = CallBlockingContentProvider.getEventLogsUri(context);
        Cursor cursor = context.getContentResolver().query(uri, null, "block_type=? OR block_type=?",
                new String[]{"1", "2"}, "time DESC");
        if (cursor == null) {
            return items;
        }
        try {
            while (cursor.moveToNext()) {
                items.add(new BlockHistoryItem(
                        cursor.getInt(cursor.getColumnIndexOrThrow("_id")),
                        cursor.getString(cursor.getColumnIndexOrThrow("contact_name")),
                        cursor.getString(cursor.getColumnIndexOrThrow("number")),
                        cursor.getString(cursor.getColumnIndexOrThrow("sms_text")),
                        DateFormatter.format(context,
                                cursor.getLong(cursor.getColumnIndexOrThrow("time"))),
                        cursor.getInt(cursor.getColumnIndexOrThrow("block_type"))));
            }
        } finally {
            cursor.close();
        }
        return items;
    }

    int getCount() {
        return getItems().size();
    }
}
