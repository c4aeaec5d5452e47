/*
 * CursorLoader for the block list: it builds its repository through
 * CallBlockingFactory.createWhitelistStore and, in loadInBackground, returns that repository's
 * block-list cursor in place of a default content query.
 */
package com.lanretro.feature.callblocking.data.source.local;

import android.content.Context;
import android.database.Cursor;
import android.support.annotation.NonNull;
import android.support.v4.content.CursorLoader;

import com.lanretro.feature.callblocking.CallBlockingFactory;

public class NumberListLoader extends CursorLoader {
    private final static String TAG = "c";
    private final BlockListRepository source;

    public NumberListLoader(@NonNull Context context) {
        super(context);
        CallBlockingFactory.getInstance();
        source = CallBlockingFactory.createWhitelistStore(context);
    }

    @Override
    public Cursor loadInBackground() {
        return source.queryBlockListCursor();
    }
}
