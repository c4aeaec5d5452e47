/*
 * Creates and migrates the local SQLite database "o2datastore.db", which holds entities, their
 * info rows, node paths with per-node values, and per-host cookies. onCreate builds all five
 * tables. onOpen turns on foreign-key enforcement so that the ON DELETE CASCADE clauses take
 * effect. onUpgrade rebuilds some tables depending on the old version, then makes sure the cookie
 * table exists. onCreate and onUpgrade share the same SQL strings, so both paths produce the same
 * table definitions.
 */
package com.lanretro.oxygen;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.symlog.SymLogger;

final class DataStoreHelper extends SQLiteOpenHelper {
    /**
     * Each Info row points at an Entity id, and it is removed with that entity only while foreign
     * keys are enabled.
     */
    private final String infoTableSql =
            "CREATE TABLE Info (id REFERENCES Entity(id) "
                    + "ON DELETE CASCADE,"
                    + "etag TEXT);";
    private final String entityTableSql =
            "CREATE TABLE Entity (id INTEGER PRIMARY KEY, "
                    + "type TEXT UNIQUE, "
                    + "entity BLOB);";
    /**
     * path is UNIQUE, so each node path maps to one pathid. Deleting the owning Entity cascades to
     * its paths, and from there to their values.
     */
    private final String nodePathTableSql =
            "CREATE TABLE NodePath (pathid INTEGER PRIMARY KEY, "
                    + "entity REFERENCES Entity(id) ON DELETE CASCADE,"
                    + "path TEXT UNIQUE, "
                    + "created INTEGER, "
                    + "modified INTEGER, "
                    + "state INTEGER);";
    /**
     * The data column has no declared type, so SQLite keeps whatever value type is bound for each
     * row.
     */
    private final String nodeValueTableSql =
            "CREATE TABLE NodeValue (pathid REFERENCES NodePath(pathid) "
                    + "ON DELETE CASCADE,"
                    + "name TEXT, "
                    + "type TEXT, "
                    + "data);";
    /**
     * This is the only statement that uses IF NOT EXISTS, which lets onUpgrade run it
     * unconditionally after every case.
     */
    private final String cookieTableSql = "CREATE TABLE IF NOT EXISTS CookieStore (host TEXT "
            + "UNIQUE, "
            + "cookie TEXT);";

    DataStoreHelper(final Context context) {
        // 6 is the schema version. SQLiteOpenHelper runs onUpgrade with the stored version as the
        // old version whenever the file holds a lower one.
        super(context, "o2datastore.db", null, 6);
    }

    @Override
    public final void onCreate(final SQLiteDatabase sqLiteDatabase) {
        // Entity is created before Info and NodePath, and NodePath before NodeValue, so each
        // referenced table exists first.
        sqLiteDatabase.execSQL(entityTableSql);
        sqLiteDatabase.execSQL(infoTableSql);
        sqLiteDatabase.execSQL(nodePathTableSql);
        sqLiteDatabase.execSQL(nodeValueTableSql);
        sqLiteDatabase.execSQL(cookieTableSql);
    }

    @Override
    public final void onOpen(final SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
        if (!sqLiteDatabase.isReadOnly()) {
            sqLiteDatabase.execSQL("PRAGMA foreign_keys=ON;");
        }
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase sqLiteDatabase,
                                final int i,
                                final int i1) {
        // Dispatch depends only on the old version. Each case ends with break or is the last case,
        // so no path applies more than one block.
        switch (i) {
            case 1:
                // From version 1, the child tables are dropped and recreated empty, while Entity
                // and its rows are kept.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Info;");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS NodeValue;");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS NodePath;");
                sqLiteDatabase.execSQL(infoTableSql);
                sqLiteDatabase.execSQL(nodePathTableSql);
                sqLiteDatabase.execSQL(nodeValueTableSql);
                break;
            case 2:
            case 3:
                // From versions 2 or 3, only Info is rebuilt empty, and a leftover Spoc table is
                // dropped if present.
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Info;");
                sqLiteDatabase.execSQL("DROP TABLE IF EXISTS Spoc;");
                sqLiteDatabase.execSQL(infoTableSql);
                break;
            case 5:
            case 4:
                // The where clause "1" matches every row, so all cookies are deleted. A return of
                // 0, which includes an already empty table, takes the second log branch.
                final int response = sqLiteDatabase.delete("CookieStore", "1", null);
                if (response > 0) {
                    SymLogger.debug("PersistentDataStore",
                            "Upgrade success for cookies.");
                } else {
                    SymLogger.debug("PersistentDataStore",
                            "Upgrade failed for cookies.");
                }
        }
        // This runs after every case and also for any unmatched old version. IF NOT EXISTS keeps
        // it from failing when the table is already there.
        sqLiteDatabase.execSQL(cookieTableSql);
    }
}
