/*
 * CursorLoader that fetches block history in the background: instead of the default content query,
 * loadInBackground returns the repository's cursor of block types 1 and 2, newest first.
 */
package com.lanretro.feature.callblocking.data.source.local;

import android.content.Context;
import android.database.Cursor;
import android.support.v4.content.CursorLoader;

import com.lanretro.feature.callblocking.CallBlockingFactory;

public final class BlockHistoryLoader extends CursorLoader {
    private final BlockHistoryRepository source;

    public BlockHistoryLoader(Context context) {
        super(context);
        CallBlockingFactory.getInstance();
        source = CallBlockingFactory.createBlockedNumberStore(context);
    }

    public final Cursor loadInBackground() {
        return source.queryBlockedRecords();
    }
}
