/*
 * Creates and versions the SQLite file that backs job storage: onCreate builds one job_information
 * table with an autoincrement _id and one row per job class, and onUpgrade throws it away and
 * builds it again. SchedulerProvider opens this helper once to get the shared writable database
 * that JobStorage uses.
 */
package com.lanretro.constraintsscheduler;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

/**
 * {@link SQLiteOpenHelper} to interact with Storage Database
 */
final class JobStorageHelper extends SQLiteOpenHelper {

    /**
     * Class Constructor
     *
     * @param context Context
     */
    JobStorageHelper(final Context context) {
        // The database file name and schema version 1. Raising the version sends existing installs
        // through onUpgrade.
        super(context, "csjobstorage.db", null, 1);
    }

    @Override
    public final void onCreate(@NonNull SQLiteDatabase database) {
        // The -1 defaults on the two time columns match the -1 that JobStorage returns for a
        // missing row. Because job_class is unique, a second insert for the same class is rejected
        // rather than adding a duplicate row.
        String createJobInfoQuery = String.format("create table if not exists %s (" +
                        " %s integer primary key autoincrement," +
                        " %s text unique not null," +
                        " %s text not null," +
                        " %s long default -1," +    /* Last execution time */
                        "%s long default -1," +     /* Job start time */
                        "%s boolean default 0" +    /* Executed once check */
                        "); ",
                "job_information",
                "_id",
                "job_class",
                "job_config",
                "job_last_execution_time",
                "job_start_time",
                "job_executed_once");

        database.execSQL(createJobInfoQuery);
        SymLogger.debug("JobStorage",
               "Table " + "job_information" + "created successfully");
    }

    @Override
    public final void onUpgrade(@NonNull SQLiteDatabase database, int oldVersion, int newVersion) {
        if(newVersion > oldVersion) {
            // Nothing is migrated. Every stored job is dropped, and the rebuilt table starts
            // empty.
            database.execSQL("drop table if exists " + "job_information");
            onCreate(database);
            SymLogger.debug("JobStorage",
                "Table " + "job_information" + "upgraded successfully");
        }
    }
}
