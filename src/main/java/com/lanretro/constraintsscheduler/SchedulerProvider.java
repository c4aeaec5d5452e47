package com.lanretro.constraintsscheduler;

import android.app.AlarmManager;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;

import com.lanretro.symlog.SymLogger;

/**
 * This is a process-wide singleton that holds lazily made shared objects.
 */
final class SchedulerProvider {

    private ConstraintsMonitor constraintsManager;

    private SQLiteDatabase database;

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static SchedulerProvider instance = new SchedulerProvider();

    static SchedulerProvider getInstance() {
        return instance;
    }

    /**
     * Lazy creation is unsynchronized, so concurrent first calls could make two monitors. The
     * first context passed is the one kept.
     */
    final ConstraintsMonitor getConstraintsManager(Context context) {
        if (constraintsManager == null) {
            SymLogger.debug("CS_Provider", "Creating ConstraintsManager");
            constraintsManager = new ConstraintsMonitor(context);
        }
        return constraintsManager;
    }

    static DeviceStateUtils newDeviceStateUtils() {
        return new DeviceStateUtils();
    }

    static AlarmManager getAlarmManager(final Context context) {
        return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    /**
     * Retrieve a new instance of {@link LocalBroadcaster} for the provided Context
     */
    @NonNull
    static LocalBroadcaster newLocalBroadcaster(Context context) {
        return new LocalBroadcaster(context);
    }

    @NonNull
    static ProxyTaskManager newProxyTaskManager(@NonNull Context context) {
        return new ProxyTaskManager(context);
    }

    /**
     * For internal use only.
     *
     * <p>Returns the single writable database shared by all
     * <code>JobStorage</code> instances, opening it on first use.
     *
     * @param context Android Context
     *
     * @return SQLite Database
     */
    @NonNull
    final SQLiteDatabase getDatabase(@NonNull Context context) {
        if (database == null) {
            // The application context is used so no Activity is held by the long-lived handle.
            database = new JobStorageHelper(context.getApplicationContext()).getWritableDatabase();
        }

        return database;
    }
}
