/*
 * Creates and upgrades the SQLite schema behind ThreatDatabase: threat, grayware-behavior,
 * malware-behavior and description tables, a per-threat summary view and a trigger that deletes
 * behavior rows along with their threat. Any upgrade drops these objects and rebuilds them through
 * onCreate, so stored threat rows are lost. Before that, an upgrade to version 4 copies trusted
 * packages into a side table and sets the migration flag that ThreatDatabase.migrate later reads.
 */
package com.lanretro.feature.threatscanner;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.lanretro.symlog.SymLogger;

import java.util.Locale;

final class ThreatDatabaseHelper extends SQLiteOpenHelper {
    /**
     * Used only to reach the application context when setting the migration flag in onUpgrade.
     */
    final ThreatDatabase threatDatabase;

    ThreatDatabaseHelper(final ThreatDatabase threatDatabase, final Context context) {
        // Schema version 4; opening an older file calls onUpgrade with newVersion equal to this
        // value.
        super(context, "threatinfo.db", null, 4);
        this.threatDatabase = threatDatabase;
    }

    @Override
    public final void onCreate(final SQLiteDatabase db) {
        SymLogger.debug("ThreatDatabase", "Helper onCreate");
        db.execSQL("create table if not exists threat ( _id integer primary key autoincrement, packageOrPath text,version text, isMalicious boolean default 0, batteryBackground integer default 0, batteryForeground integer default 0, networkBackground integer default 0, networkBackgroundMobile integer default 0, networkOverall integer default 0, networkOverallMobile integer default 0, securityScore integer default 0, securityRating integer default 0, dangerousBehaviorFlag integer default -1, isTrusted boolean default 0, threatType text,malwareClass text); ");
        db.execSQL("create table if not exists threatGraywareBehavior ( _id integer primary key autoincrement, descId text, confidenceRating integer default 0, severityRating integer default 0, categories integer default 0, threatId integer default -1, privacyLeakTypeId integer default -1, privacyObjectId integer default -1, privacyLatitude real default 0.0, privacyLongitude real default 0.0, privacyDomainOrIp text, privacyCompanyName text, privacyCountryName text, privacyAddress text, privacyCity text, foreign key(threatId) references threat(_id));");
        db.execSQL("create table if not exists threatMalwareBehavior ( _id integer primary key autoincrement, name text, type text, vid integer, threatId integer default -1, foreign key(threatId) references threat(_id));");
        // The left join keeps threats that have no behaviors, and grouping by threat with max
        // severity makes SQLite take the other behavior columns from the row holding that maximum.
        db.execSQL("create view if not exists threatView as select t._id as _id , b._id as behaviorId , b.descId as descId , t.packageOrPath as packageOrPath , t.threatType as threatType , t.networkOverallMobile as networkOverallMobile, t.networkOverall as networkOverall, t.networkBackgroundMobile as networkBackgroundMobile, t.networkBackground as networkBackground, t.securityRating as securityRating , t.isMalicious as isMalicious , b.confidenceRating as confidenceRating , b.categories as categories , max(b.severityRating) as severityRating from threat as t left join threatGraywareBehavior as b on b.threatId=t._id group by t._id ");
        // The text primary key is what lets ThreatDatabase.insert replace a description of the
        // same _id.
        db.execSQL("create table if not exists threatBehaviorDescription ( _id text primary key, description text);");
        // Removes a threat's grayware and malware behavior rows before the threat row itself is
        // deleted.
        db.execSQL("create trigger if not exists delete_threat_trigger before delete on threat for each row begin delete from threatGraywareBehavior where threatId=old._id; delete from threatMalwareBehavior where threatId=old._id; end;");
    }

    @Override
    public final void onUpgrade(final SQLiteDatabase db, final int oldVersion, final int newVersion) {
        SymLogger.debug("ThreatDatabase", String.format(Locale.ENGLISH, "upgrade database:  %d -> %d", oldVersion, newVersion));

        // newVersion is always 4 here, so the copy runs on every upgrade from an older file; the
        // flag is set only when at least one trusted row exists.
        if (newVersion == 4) {
            SymLogger.debug("ThreatDatabase", "migrating trusted apps to version 3");
            // Keep trusted apps in a separate table so they can be restored after the tables are recreated.
            Cursor cursor = null;

            if (ThreatDatabase.tableExists(db, "threat")) {
                cursor = db.rawQuery("select packageOrPath from  threat where isTrusted = 1", null);
            }

            if (cursor != null && cursor.getCount() > 0) {
                SymLogger.debug("ThreatDatabase", "creating migration table");
                // Not among the objects dropped below, so it survives the rebuild for migrate to
                // read.
                db.execSQL("create table if not exists migrateTrustedApps ( packageOrPath text primary key);");

                SymLogger.debug("ThreatDatabase", "copying " + cursor.getCount() + " trusted apps to migration table");
                while (cursor.moveToNext()) {
                    final String packageOrPath = cursor.getString(cursor.getColumnIndex("packageOrPath"));
                    final String insertStatement = "insert or replace into migrateTrustedApps ( packageOrPath )  values (?);";
                    db.execSQL(insertStatement, new Object[] {packageOrPath});
                }

                new ScanPreferences(threatDatabase.context).setDatabaseMigrationRequired(true);
            }

            if (cursor != null) {
                cursor.close();
            }
        }

        // Drops every object onCreate creates, then rebuilds them empty.
        db.execSQL("drop trigger if exists delete_threat_trigger");
        db.execSQL("drop view if exists threatView");
        db.execSQL("drop table if exists threatBehaviorDescription");
        db.execSQL("drop table if exists threatGraywareBehavior");
        db.execSQL("drop table if exists threatMalwareBehavior");
        db.execSQL("drop table if exists threat");

        onCreate(db);
    }
}
