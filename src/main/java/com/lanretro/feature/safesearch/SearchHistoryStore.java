/*
 * Keeps recent search queries in one SQLite table keyed by the query text, with a creation time in
 * milliseconds. saveQuery refreshes the time of an existing query, or inserts a new one after
 * deleting the oldest row once 10 rows exist, so this class never grows the table past 10.
 * getQueries returns the texts newest first, and clearAll empties the table. Every method opens
 * and closes its own handle but stores it and the cursor in shared fields, so calls on one
 * instance must not overlap.
 */
package com.lanretro.feature.safesearch;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;

final class SearchHistoryStore extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "safe_search.mDatabase";
    private static final int DATABASE_VERSION = 1;
    private static final String TABLE_SEARCH_HISTORY = "history";
    private static final String SEARCH_NAME = "name";
    private static final String DATE_CREATED = "date_created";
    private static final String TAG = "SafeSearchDB";
    private Cursor cursor;
    private SQLiteDatabase database;

    SearchHistoryStore(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(final SQLiteDatabase db) {
        // The query text is the primary key, so a second insert of the same text would be
        // rejected; saveQuery looks it up first and updates instead.
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_SEARCH_HISTORY + "(" + SEARCH_NAME + " text NOT NULL PRIMARY KEY" + "," + DATE_CREATED + " timestamp" + " NOT NULL" + ");");
        // create index
        db.execSQL("CREATE INDEX " + TABLE_SEARCH_HISTORY + "_index ON " + TABLE_SEARCH_HISTORY + " (" + SEARCH_NAME + ");");
    }

    // Upgrading mDatabase
    @Override
    public void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        // Drop older table if existed
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_SEARCH_HISTORY);
        // Create tables again
        onCreate(db);
    }

    void saveQuery(final String searchKeyword) {
        final ContentValues values = new ContentValues();
        values.put(SEARCH_NAME, searchKeyword);
        values.put(DATE_CREATED, System.currentTimeMillis());
        // A readable handle is enough for the duplicate lookup, and it is closed before any write
        // opens a writable one.
        database = getReadableDatabase();

        // checks if the entry already exists
        final String selectQueryForDuplicateEntry = "SELECT  * FROM " + TABLE_SEARCH_HISTORY + " WHERE " + SEARCH_NAME + " = " + DatabaseUtils.sqlEscapeString(searchKeyword);
        // sqlEscapeString wraps the text in quotes and doubles any embedded quote, so a query such
        // as it's is matched literally.
        cursor = database.rawQuery(selectQueryForDuplicateEntry, null);

        // if datbase already contains the entry then the count will be greater than 0.
        final int recordCount = cursor.getCount();
        SymLogger.debug(TAG, "Record count for " + searchKeyword + " =" + recordCount);
        boolean isDuplicateEntry = (recordCount > 0);
        cursor.close();
        database.close();
        if (isDuplicateEntry) {
            SymLogger.debug(TAG, "Updating record with name: " + searchKeyword);
            database = getWritableDatabase();
            // Example: saving "cats" when it already exists leaves the row count unchanged and
            // sets date_created to now, which moves it to the top of getQueries.
            database.update(TABLE_SEARCH_HISTORY, values, SEARCH_NAME + " = ?", new String[]{searchKeyword});
            database.close();
            SymLogger.debug(TAG, "Records size in mDatabase" + getRecordCount());
        } else if (getRecordCount() >= 10) {
            SymLogger.debug(TAG, "Deleting last record and inserting new search query");
            SymLogger.debug(TAG, "Deleting last record");
            database = getWritableDatabase();
            database.delete(TABLE_SEARCH_HISTORY, DATE_CREATED + " IN (SELECT " + DATE_CREATED + " from " + TABLE_SEARCH_HISTORY + " ORDER BY " + DATE_CREATED + " ASC LIMIT 1)", null);
            database.close();
            database = getWritableDatabase();
            database.insert(TABLE_SEARCH_HISTORY, null, values);
            database.close();
        } else {
            SymLogger.debug(TAG, "Inserting record with name: " + searchKeyword);
            database = getWritableDatabase();
            database.insert(TABLE_SEARCH_HISTORY, null, values);
            database.close();
            SymLogger.debug(TAG, "Records size in mDatabase" + getRecordCount());

        }
    }

    void clearAll() {
        SymLogger.debug(TAG, "Deleting all record");
        database = getWritableDatabase();
        // The where clause "1" is true for every row, so all rows go while the table itself
        // remains.
        database.delete(TABLE_SEARCH_HISTORY, "1", null);
        database.close();
    }

    ArrayList<String> getQueries() {
        ArrayList<String> arrayList = new ArrayList<>();
        // Sorting by date_created descending puts the newest query first; for example, times 300,
        // 100 and 200 come back as 300, 200, 100.
        String selectQuery = "SELECT  * FROM " + TABLE_SEARCH_HISTORY + " ORDER BY " + DATE_CREATED + " DESC";
        SymLogger.debug(TAG, "select query = : " + selectQuery);
        database = getReadableDatabase();
        cursor = database.rawQuery(selectQuery, null);
        if (cursor.moveToFirst()) {
            do {
                // Column 0 is name, the first column in the table definition, so only the query
                // text is collected.
                arrayList.add(cursor.getString(0));
            } while (cursor.moveToNext());

        }
        cursor.close();
        database.close();
        return arrayList;
    }

    /**
     * Counts rows by loading them all into a cursor, which stays small because the table is kept
     * at 10 rows or fewer.
     */
    private int getRecordCount() {
        int count;
        database = getReadableDatabase();
        cursor = database.rawQuery("SELECT  * FROM " + TABLE_SEARCH_HISTORY, null);
        count = cursor.getCount();
        cursor.close();
        database.close();
        return count;
    }
}
