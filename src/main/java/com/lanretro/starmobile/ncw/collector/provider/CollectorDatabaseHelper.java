/*
 * Creates and migrates the collector's SQLite database, a file named symc_collector.db at schema
 * version 29. One static routine creates every table with IF NOT EXISTS, so it can run on a
 * database that already holds some of them. onCreate, onUpgrade and onDowngrade all call that
 * routine. On any version change the helper drops the data tables, rebuilds them empty and resets
 * the full_inventory_collected setting to 0, while the setting and misc_binary tables keep their
 * rows.
 */
package com.lanretro.starmobile.ncw.collector.provider;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.starmobile.ncw.collector.CollectorManager;
import com.lanretro.starmobile.ncw.collector.util.CollectorUtils;

public final class CollectorDatabaseHelper extends SQLiteOpenHelper implements SchemaMarker {

    /**
     * Constructing the helper also initializes CollectorManager with the same context;
     * SQLiteOpenHelper opens the database itself only on the first getReadableDatabase or
     * getWritableDatabase call.
     */
    CollectorDatabaseHelper(Context c) {
        super(c, "symc_collector.db", null, 29);
        context = c;
        CollectorManager.initInstance(c);
    }

    private static void createTables(SQLiteDatabase db) {

        try {
            db.execSQL("PRAGMA wal_autocheckpoint=100;");
        } catch (Exception e2) {
            CollectorUtils.logInfo("can not set the checkpoint");
        }

        // The setting table holds option/value string pairs and is never dropped on a version
        // change, so stored options survive migrations.
        db.execSQL("CREATE TABLE IF NOT EXISTS setting (_id INTEGER PRIMARY KEY AUTOINCREMENT, option VARCHAR, value VARCHAR);");
        db.execSQL("CREATE TABLE IF NOT EXISTS runtime_info (_id INTEGER PRIMARY KEY, time LONG,data BLOB);");
        db.execSQL("CREATE TABLE IF NOT EXISTS logged_items (_id INTEGER PRIMARY KEY AUTOINCREMENT, package_digest VARCHAR,crash_count LONG );");
        db.execSQL("CREATE TABLE IF NOT EXISTS common_items (_id INTEGER PRIMARY KEY AUTOINCREMENT, key VARCHAR,type VARCHAR,data BLOB );");
        db.execSQL("CREATE TABLE IF NOT EXISTS misc_binary (_id INTEGER PRIMARY KEY AUTOINCREMENT, option VARCHAR,data BLOB );");
        db.execSQL("CREATE TABLE IF NOT EXISTS inventory_info (_id INTEGER PRIMARY KEY, time LONG,data BLOB);");
        db.execSQL("CREATE TABLE IF NOT EXISTS pqs_stapler_mismatch (_id INTEGER PRIMARY KEY, time LONG,data BLOB);");
        db.execSQL("CREATE TABLE IF NOT EXISTS trusted_apps (_id INTEGER PRIMARY KEY, time LONG,data BLOB );");
        db.execSQL("CREATE TABLE IF NOT EXISTS call_reputation (_id INTEGER PRIMARY KEY, time LONG,data BLOB );");

        // formatLocale fills the positional placeholders, giving a digest_info table with the
        // VARCHAR columns package, digest, mDigest, footprint and filesha2.
        db.execSQL(CollectorUtils
                .formatLocale(
                        "CREATE TABLE IF NOT EXISTS %1$s(_id INTEGER PRIMARY KEY AUTOINCREMENT, %2$s VARCHAR,%3$s VARCHAR, %4$s VARCHAR,%5$s VARCHAR,%6$s VARCHAR);",
                        "digest_info", "package",
                        "digest", "mDigest",
                        "footprint", "filesha2"));

        // Same pattern: string_index maps a VARCHAR name to an INTEGER idx.
        db.execSQL(CollectorUtils
                .formatLocale(
                        "CREATE TABLE IF NOT EXISTS %1$s(_id INTEGER PRIMARY KEY AUTOINCREMENT, %2$s VARCHAR,%3$s INTEGER);",
                        "string_index", "name",
                        "idx"));
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        createTables(db);
    }

    @Override
    public final void onDowngrade(SQLiteDatabase db, int oldVersion,
                                  int newVersion) {
        CollectorUtils.logInfo("Downgrade Databae from Version " + oldVersion
                + " to Version " + newVersion);
        // newVersion is the helper's version, 29, so this branch runs whenever the stored version
        // is above 29, for example 31 to 29. package_stats is dropped here, but createTables never
        // recreates it.
        if (newVersion == 29) {
            db.execSQL("DROP TABLE IF EXISTS package_stats");
            db.execSQL("DROP TABLE IF EXISTS runtime_info");
            db.execSQL("DROP TABLE IF EXISTS digest_info");
            db.execSQL("DROP TABLE IF EXISTS logged_items");
            db.execSQL("DROP TABLE IF EXISTS inventory_info");
            db.execSQL("DROP TABLE IF EXISTS string_index");
            db.execSQL("DROP TABLE IF EXISTS common_items");
            db.execSQL("DROP TABLE IF EXISTS pqs_stapler_mismatch");
            db.execSQL("DROP TABLE IF EXISTS trusted_apps");
            db.execSQL("DROP TABLE IF EXISTS call_reputation");
        }
        // Rebuilds the dropped tables empty; setting and misc_binary already exist and are left as
        // they are.
        createTables(db);
        // An UPDATE that matches no option row changes nothing, so the flag is reset only if a
        // full_inventory_collected row was stored before.
        if (newVersion == 29) {
            CollectorUtils
                    .logInfo("Set fullInventoryGenerated to false due to change of data format");
            String update0 = "UPDATE setting SET value=? WHERE option=?";
            db.execSQL(update0, new String[]{"0",
                    "full_inventory_collected"});
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        CollectorUtils.logInfo("Upgrade Database from Version " + oldVersion
                + " to Version " + newVersion);
        // Mirrors onDowngrade: for an upgrade such as 28 to 29, the same tables are dropped and
        // rebuilt and the inventory flag is reset, so earlier rows in those tables are discarded
        // rather than migrated.
        if (newVersion == 29) {
            db.execSQL("DROP TABLE IF EXISTS package_stats");
            db.execSQL("DROP TABLE IF EXISTS runtime_info");
            db.execSQL("DROP TABLE IF EXISTS digest_info");
            db.execSQL("DROP TABLE IF EXISTS logged_items");
            db.execSQL("DROP TABLE IF EXISTS inventory_info");
            db.execSQL("DROP TABLE IF EXISTS string_index");
            db.execSQL("DROP TABLE IF EXISTS common_items");
            db.execSQL("DROP TABLE IF EXISTS pqs_stapler_mismatch");
            db.execSQL("DROP TABLE IF EXISTS trusted_apps");
            db.execSQL("DROP TABLE IF EXISTS call_reputation");
        }
        createTables(db);
        if (newVersion == 29) {
            CollectorUtils
                    .logInfo("Set fullInventoryGenerated to false due to change of data format");
            String update0 = "UPDATE setting SET value=? WHERE option=?";
            db.execSQL(update0, new String[]{"0",
                    "full_inventory_collected"});
        }
    }

    Context context = null;
}
