package com.lanretro.feature.callblocking.data.source.local;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;

import com.lanretro.feature.callblocking.data.NumberTimestamp;

/**
 * The smart patterns the user dismissed or declined (table smart_pattern_ignore), so that the
 * smart pattern prompt is not offered for them again.
 */
public final class PatternLocalSource {

    private final Context context;

    public PatternLocalSource(@NonNull Context context) {
        this.context = context;
    }

    public final boolean contains(@NonNull String pattern) {
        Cursor cursor = context.getContentResolver().query(
                CallBlockingContentProvider.getSmartPatternIgnoreUri(context),
                new String[]{"pattern"}, "pattern = ?", new String[]{pattern}, null);
        try {
            return cursor != null && cursor.getCount() > 0;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public final void add(@NonNull NumberTimestamp pattern) {
        if (contains(pattern.getNumber())) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("pattern", pattern.getNumber());
        values.put("created", pattern.getTimestamp());
        context.getContentResolver().insert(CallBlockingContentProvider.getSmartPatternIgnoreUri(context), values);
    }
}
