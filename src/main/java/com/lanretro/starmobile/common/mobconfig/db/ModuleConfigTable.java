/*
 * Persists module configs in a single SQLite table that holds at most one row per module name,
 * with names compared without regard to case. Inserts go through insertModuleConfig, which first
 * removes any row with the same name and then writes the new one, packing the three permission
 * flags into a bitmask column; reads unpack that mask back into a ModuleConfig. Database errors
 * are logged and turned into return values instead of being thrown: -1 from insert, 0 from delete
 * and null from a query. The select method takes a QueryInfo whose key 1 holds the module name,
 * while selectByKey takes the name directly.
 */
package com.lanretro.starmobile.common.mobconfig.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.lanretro.starmobile.common.StarMobileLog;
import com.lanretro.starmobile.common.fileio.StreamUtils;
import com.lanretro.starmobile.common.shasta.QueryInfo;
import com.lanretro.starmobile.common.shasta.db.Table;

/**
 * Database table to store module config info.
 */
public final class ModuleConfigTable implements Table {

    private static final String MOB_CONFIG_TABLE = "MobConfig";
    /**
     * The moduleName column uses COLLATE NOCASE, so the name lookups and deletes below match
     * regardless of letter case. The throttling column holds the packed flag bits.
     */
    private static final String CREATE_STATEMENT =
            "CREATE TABLE IF NOT EXISTS " + MOB_CONFIG_TABLE +
            " (_id INTEGER PRIMARY KEY AUTOINCREMENT," +
            " moduleName TEXT NOT NULL COLLATE NOCASE," +
            " moduleStatus INTEGER NOT NULL," +
            " extraDataVersion INTEGER NOT NULL," +
            "expiration INT8 NOT NULL," +
            " extraDataBytes BLOB, " +
            "throttling INTEGER NOT NULL, " +
            "opsStatus TEXT, "+
            "UNIQUE ( _id, moduleName) );";

    /**
     * {@inheritDoc}
     */
    @Override
    public String getTableName() {
        return MOB_CONFIG_TABLE;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void dropTable(SQLiteDatabase db) {
        // do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getCreateStatement() {
        return CREATE_STATEMENT;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long insert(SQLiteDatabase database, Object input) {
        ModuleConfig config = (ModuleConfig) input;
        return insertModuleConfig(database, config);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object select(SQLiteDatabase database, QueryInfo queryInfo) {
        // Key 1 of the query info is read as the module name, which is the same key buildRequest
        // treats as the name.
        return queryModuleConfig(database, (String) queryInfo.get(1));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int delete(SQLiteDatabase database, Object input) {
        ModuleConfig config = (ModuleConfig) input;
        return deleteModuleConfig(database, config);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object selectByKey(SQLiteDatabase database, Object input) {
        return queryModuleConfig(database, (String) input);
    }

    /**
     * Returns the new row id, or -1 if a SQLException is caught; SQLiteDatabase.insert itself also
     * returns -1 when it fails.
     */
    private static long insertModuleConfig(SQLiteDatabase database, ModuleConfig config) {
        long id = -1;

        try {
            // We need to make sure the previous MobConfig of same module is deleted to avoid duplicated data
            deleteModuleConfig(database, config);

            // Insert the new one
            ContentValues cv = new ContentValues();
            cv.put("moduleName", config.getModuleName());
            cv.put("moduleStatus", config.getModuleStatus());
            cv.put("extraDataVersion", config.getExtraDataVersion());
            cv.put("extraDataBytes", config.getExtraDataBytes());
            cv.put("expiration", config.getExpiration());
            // Bit 0 is show results, bit 1 is telemetry and bit 2 is scan. For example, with show
            // results and scan set the value is 1 | 4 = 5, and queryModuleConfig decodes 5 with
            // the same masks.
            int throttling = 0;
            if (config.isShouldShowResults()) {
                throttling |= 1;
            }
            if (config.isShouldCollectTelemetry()) {
                throttling |= 1<<1;
            }
            if (config.isShouldScan()) {
                throttling |= 1<<2;
            }
            cv.put("throttling", throttling);
            cv.put("opsStatus", config.getOpsStatus());
            id = database.insert(MOB_CONFIG_TABLE, null, cv);
        } catch (SQLException e) {
            StarMobileLog.error("MobConfig has an error.", e);
        }

        return id;
    }

    /**
     * Queries the stored config of the given module.
     *
     * @param productName module name
     * @param database where query will be executed
     */
    private static ModuleConfig queryModuleConfig(SQLiteDatabase database, String productName) {
        String query = "SELECT * FROM " + MOB_CONFIG_TABLE + " WHERE moduleName = ?";
        StarMobileLog.debug("   query: %s", query);

        Cursor cursor = null;
        ModuleConfig mobConfig = null;
        try {
            cursor = database.rawQuery(query, new String[]{String.valueOf(productName)});
            // Only the first matching row is read; with no match, mobConfig stays null and null is
            // returned.
            if (cursor != null && cursor.moveToFirst()) {
                mobConfig = new ModuleConfig();
                mobConfig.setModuleName(cursor.getString(cursor.getColumnIndex("moduleName")));
                mobConfig.setModuleStatus(cursor.getInt(cursor.getColumnIndex("moduleStatus")));
                mobConfig.setExtraDataVersion(cursor.getInt(cursor.getColumnIndex("extraDataVersion")));
                mobConfig.setExtraDataBytes(cursor.getBlob(cursor.getColumnIndex("extraDataBytes")));
                mobConfig.setExpiration(cursor.getLong(cursor.getColumnIndex("expiration")));
                // Unpacks the bit layout written by insertModuleConfig: a value of 5 gives show
                // results true, telemetry false (5 & 2 = 0) and scan true.
                int throttling = cursor.getInt(cursor.getColumnIndex("throttling"));
                mobConfig.setShouldShowResults((throttling&1) != 0);
                mobConfig.setShouldCollectTelemetry((throttling&(1<<1)) != 0);
                mobConfig.setShouldScan((throttling&(1<<2)) != 0);
                mobConfig.setOpsStatus(cursor.getString(cursor.getColumnIndex("opsStatus")));
                StarMobileLog.info("MobConfig query db: " + mobConfig.getModuleName() + ","+ mobConfig.isShouldShowResults()
                        + "," + mobConfig.isShouldCollectTelemetry()+ "," + mobConfig.isShouldScan());

            }
        } catch (SQLException | IllegalStateException e) {
            StarMobileLog.error("MobConfig has an error.", e);
            // An exception after the object was created discards the partly filled config, so
            // callers get null just as they would for a missing row.
            mobConfig = null;
        } finally {
            // Runs on every path, including exceptions, so the cursor is always released.
            StreamUtils.closeCursor(cursor);
        }
        return mobConfig;
    }

    private static int deleteModuleConfig(SQLiteDatabase database, ModuleConfig config) {
        int ret = 0;
        try {
            // Deletes every row whose name matches case-insensitively and returns the number
            // deleted, which is 0 when nothing matched or when a SQLException was caught.
            ret = database.delete(MOB_CONFIG_TABLE, "moduleName = ?", new String[]{config.getModuleName()});
        } catch (SQLException e) {
            StarMobileLog.error("MobConfig has an error.", e);
        }
        return ret;
    }
}
