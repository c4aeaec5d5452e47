package com.lanretro.constraintsscheduler;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * Proxy Class to insert/delete jobs in Job Storage Database
 * using the <code>SQLiteDatabase</code> helper methods
 */
final class JobStorage {

    /**
     * This is the shared database handle from SchedulerProvider; this class never closes it.
     */
    private SQLiteDatabase database;

    /**
     * @param applicationContext Context used to open the job database
     */
    JobStorage(@NonNull final Context applicationContext) {
        // Every instance uses the same connection, so creating many JobStorage objects is cheap.
        database = SchedulerProvider.getInstance().getDatabase(applicationContext);
    }

    /**
     * Retrieve the list of job class names stored in the database
     *
     * @return List of stored job classes
     */
    final List<String> getJobClasses() {
        List<String> jobClasses = new ArrayList<>();
        String[] projectionFields = { "job_class" };
        // Fetches every row's class name, with no filter and no order.
        Cursor cursor = database.query(
                "job_information",
                projectionFields,
                null,
                null,
                null,
                null,
                null
        );
        // An empty table gives an empty list, never null.
        if (cursor != null && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String job = cursor.getString(cursor.getColumnIndex("job_class"
                ));
                jobClasses.add(job);
            }
        } else {
            SymLogger.debug("JobStorage", "Either cursor is null or empty");
        }

        if (cursor != null) {
            cursor.close();
        }

        return jobClasses;
    }

    /**
     * Retrieve the constraint job information for the provided key
     *
     * @param key The job class name
     * @return the {@link ConstraintJobInfo}
     */
    final ConstraintJobInfo getJobConfig(@NonNull String key) {
        String[] projectionFields = { "job_config" };
        // The key is bound as a parameter, so its content is never pasted into the SQL.
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };

        Cursor cursor = database.query(
                "job_information",
                projectionFields,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // The finally block closes the cursor even when Gson throws on a bad stored config.
        try {
            if (cursor != null && cursor.getCount() > 0) {
                // job_class is unique, so there is at most one row.
                cursor.moveToFirst();
                String jobConfig = cursor.getString(0);
                // Uses the same adapter as saveJob, so the read and write formats must stay
                // matched.
                return new GsonBuilder()
                        .registerTypeAdapter(ConstraintJobInfo.class, new ConstraintJobAdapter()).create()
                        .fromJson(jobConfig, ConstraintJobInfo.class);
            } else {
                SymLogger.debug("JobStorage", "Either cursor is null or empty");
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        // Returns null when there is no stored config for this class.
        return null;
    }

    /**
     * Insert a <code>ConstraintJobInfo</code> entry into the database
     *
     * @param constraintJobInfo The ConstraintJobInfo object
     */
    final void saveJob(@NonNull ConstraintJobInfo constraintJobInfo) {
        String jobClass = constraintJobInfo.getJobClass();
        String jobConfig = new GsonBuilder()
                .registerTypeAdapter(ConstraintJobInfo.class, new ConstraintJobAdapter()).create()
                .toJson(constraintJobInfo);
        ContentValues values = new ContentValues();
        values.put("job_class", jobClass);
        values.put("job_config", jobConfig);

        // Plain insert: because job_class is unique, saving an existing class fails and the old
        // row is kept. The row's start time, last execution and executed-once values begin at
        // their defaults of -1, -1 and 0.
        database.insert("job_information", null, values);
    }

    /**
     * Delete the constraint job information for the provided key
     *
     * @param key The job class name
     */
    final void deleteJob(@NonNull String key) {
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };
        // Deleting a key that is not present does nothing.
        database.delete("job_information", selection, selectionArgs);
    }

    /**
     * Update Job_start_time for the given job class.
     *
     * @param key Job class that needs to be updated.
     * @param start_time Updated start time.
     */
    final void updateStartTime(@NonNull String key, long start_time) {
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };

        ContentValues values = new ContentValues();
        values.put("job_start_time", start_time);
        // Has no effect if the class has no row.
        database.update("job_information", values, selection, selectionArgs);
    }

    /**
     * Update Last Execution time for the given job class.
     *
     * @param key Job class that needs to be updated.
     * @param last_execution Updated Last Execution time.
     */
    final void updateLastExecutionTime(@NonNull String key, long last_execution) {
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };
        ContentValues values = new ContentValues();

        values.put("job_last_execution_time", last_execution);
        database.update("job_information", values, selection, selectionArgs);
    }

    /**
     * Set job executed once to true.
     *
     * @param key Job class that needs to be updated.
     */
    final void markExecutedOnce(@NonNull String key, boolean executed) {
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };
        ContentValues values = new ContentValues();

        // Always writes true; the executed argument is ignored.
        values.put("job_executed_once", true);
        database.update("job_information", values, selection, selectionArgs);
    }

    /**
     * Get the Job Start Time for given job class.
     *
     * @param key Job class.
     * @return Job Start Time in millis, -1 if not found.
     */
    final long getStartTime(@NonNull String key) {
        String[] projectionFields = { "job_start_time" };
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };

        Cursor cursor = database.query(
                "job_information",
                projectionFields,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // -1 covers both a missing row and the column default.
        long result = -1;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getLong(0);
        } else {
            SymLogger.debug("JobStorage", "Either Cursor is null or empty");
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Get the Last Execution Time for given job class.
     *
     * @param key Job class.
     * @return Last Execution Time in millis, -1 if not found.
     */
    final long getLastExecutionTime(@NonNull String key) {
        String[] projectionFields = { "job_last_execution_time" };
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };

        Cursor cursor = database.query(
                "job_information",
                projectionFields,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // -1 means there is no row or the job has never run.
        long result = -1;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getLong(0);
        } else {
            SymLogger.debug("JobStorage", "Either Cursor is null or empty");
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }

    /**
     * Check if the job is executed once or not
     *
     * @param key The job class name
     * @return true/false
     */
    final boolean isExecutedOnce(@NonNull String key) {
        String[] projectionFields = { "job_executed_once" };
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };

        Cursor cursor = database.query(
                "job_information",
                projectionFields,
                selection,
                selectionArgs,
                null,
                null,
                null
        );
        // A missing row reads as not executed.
        int result = 0;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
        } else {
            SymLogger.debug("JobStorage", "Either cursor is null or empty");
        }

        if (cursor != null) {
            cursor.close();
        }

        return (result != 0 ) ? true : false;
    }

    /**
     * For a given job class return the associated job id.
     *
     * @param key The Job class name.
     * @return job-id associated with key. -1 if not found.
     */
    final int getJobId(@NonNull String key) {
        String[] projectionFields = { "_id" };
        String selection = String.format("%s = ?", "job_class");
        String[] selectionArgs = { String.valueOf(key) };

        // The _id autoincrements, so deleting and then saving a class gives it a new id. This is
        // what lets JobAlarmReceiver ignore stale alarms.
        Cursor cursor = database.query(
                "job_information",
                projectionFields,
                selection,
                selectionArgs,
                null,
                null,
                null
        );

        int result = -1;
        if (cursor != null && cursor.getCount() > 0) {
            cursor.moveToFirst();
            result = cursor.getInt(0);
        } else {
            SymLogger.debug("JobStorage", "Either cursor is null or empty");
        }

        if (cursor != null) {
            cursor.close();
        }

        return result;
    }
}
