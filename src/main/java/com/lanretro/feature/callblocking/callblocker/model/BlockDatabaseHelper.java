package com.lanretro.feature.callblocking.callblocker.model;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.feature.callblocking.data.source.local.CallBlockingDatabaseHelper;
import com.lanretro.feature.callblocking.util.PhoneNumbers;

/**
 * The block list's database for BlockListManager: the "black_list" table of call blocking's
 * database (CallBlockingDatabaseHelper), one instance per process. Written from its caller.
 */
final class BlockDatabaseHelper {

    private static BlockDatabaseHelper instance;

    private final CallBlockingDatabaseHelper helper;

    private BlockDatabaseHelper(Context context) {
        helper = new CallBlockingDatabaseHelper(context.getApplicationContext());
    }

    static synchronized BlockDatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new BlockDatabaseHelper(context);
        }
        return instance;
    }

    SQLiteDatabase getWritableDatabase() {
        return helper.getWritableDatabase();
    }

    /** The database's version. */
    long getVersion() {
        return getWritableDatabase().getVersion();
    }

    /** Two numbers match when they are the same number however written. */
    static boolean numbersMatch(String first, String second) {
        return PhoneNumbers.isSameNumber(first, second);
    }

    boolean isNumberBlocked(String number) {
        Cursor cursor = getWritableDatabase().query("black_list", new String[]{"number"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                if (numbersMatch(cursor.getString(0), number)) {
                    return true;
                }
            }
            return false;
        } finally {
            cursor.close();
        }
    }

    /** Deletes the rows whose number matches. */
    void removeNumber(String number) {
        SQLiteDatabase database = getWritableDatabase();
        Cursor cursor = database.query("black_list", new String[]{"number"}, null, null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                if (numbersMatch(cursor.getString(0), number)) {
                    database.delete("black_list", "number=?", new String[]{cursor.getString(0)});
                }
            }
        } finally {
            cursor.close();
        }
    }
}
