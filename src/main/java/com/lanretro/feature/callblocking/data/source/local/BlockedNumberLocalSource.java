package com.lanretro.feature.callblocking.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.lanretro.feature.callblocking.data.NumberTracker;

/**
 * Counts the answered calls of each number that is not in the block list (table
 * declined_number: number, count, action_time, block_duration), for the frequent caller prompt.
 */
public final class BlockedNumberLocalSource {

    private final Context context;

    public BlockedNumberLocalSource(@NonNull Context context) {
        this.context = context;
    }

    /**
     * One more answered call of the number, now.
     */
    public final void recordNumber(String number) {
        if (TextUtils.isEmpty(number)) {
            return;
        }
        int count = 0;
        Cursor cursor = context.getContentResolver().query(
                CallBlockingContentProvider.getDeclinedNumberUri(context),
                new String[]{"count"}, "number = ?", new String[]{number}, null);
        try {
            if (cursor != null && cursor.moveToFirst()) {
                count = cursor.getInt(0);
            } else {
                count = -1;
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        ContentValues values = new ContentValues();
        values.put("action_time", System.currentTimeMillis());
        if (count < 0) {
            values.put("number", number);
            values.put("count", 1);
            values.put("block_duration", 0);
            context.getContentResolver().insert(CallBlockingContentProvider.getDeclinedNumberUri(context), values);
        } else {
            values.put("count", count + 1);
            context.getContentResolver().update(CallBlockingContentProvider.getDeclinedNumberUri(context),
                    values, "number = ?", new String[]{number});
        }
    }

    /**
     * Stores the tracker's count, match type and time for its number.
     */
    public final void updateRecord(@NonNull NumberTracker tracker) {
        ContentValues values = new ContentValues();
        values.put("count", tracker.getMatchCount());
        values.put("block_duration", tracker.getMatchType());
        values.put("action_time", tracker.getLastTime());
        if (context.getContentResolver().update(CallBlockingContentProvider.getDeclinedNumberUri(context),
                values, "number = ?", new String[]{tracker.getNumber()}) == 0) {
            values.put("number", tracker.getNumber());
            context.getContentResolver().insert(CallBlockingContentProvider.getDeclinedNumberUri(context), values);
        }
    }
}
