/*
 * Reads and writes backup state in the private SharedPreferences file "backup-default", with a
 * getter and a setter for each key. Each setter commits with apply, which queues the disk write
 * but makes the value visible to later reads in the same process at once. When a key is missing,
 * the string getters return an empty string, ids and times return 0, the failure flag returns
 * false, and the endpoint name falls back to the device name from OxygenClient. clearPreferences
 * empties the whole file, including the permission-seen flag that BackupEntryPresenter reads from
 * it.
 */
package com.lanretro.feature.backup;

import android.content.Context;

import com.lanretro.feature.oxygenclient.OxygenClient;

public final class BackupPreferences
{
    /**
     * BackupEntryPresenter opens this same file by its literal name to read
     * BACKUP_PERMISSION_SEEN.
     */
    static final String BACKUP_PREF_DOMAIN = "backup-default";
    private static final String SERVICE_ID = "service_id";
    private static final String LAST_BACKUP_TIME = "LAST_BACKUP_TIME_KEY";
    private static final String ENDPOINT_NAME = "endpoint_name";
    private static final String ENDPOINT_GUID = "endpoint_guid";
    private static final String DEVICE_FOLDER = "BACKUP_DEVICE_FOLDER_KEY";
    private static final String CONTACT_FOLDER = "BACKUP_CONTACT_FOLDER_KEY";
    private static final String ACCESS_TOKEN = "access_token";
    private static final String LAST_BACKUP_FAILED = "last_backup_failed";
    private static final String LAST_SYNC_FILELIST_TIME = "last_sync_filelist_time";
    private static final String LAST_REMIND_BACKUP_TIME = "last_remind_backup_time";

    /**
     * Kept exactly as passed in; every access reopens the preferences through it.
     */
    private Context context;

    BackupPreferences(Context context)
    {
        this.context = context;
    }

    protected final String getEndpointGuid()
    {
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getString(ENDPOINT_GUID, "");
    }

    protected final void setEndpointGuid(String value)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putString(ENDPOINT_GUID, value).apply();
    }

    protected final String getEndpointName()
    {
        // The default argument is evaluated before the lookup, so OxygenClient's device info is
        // queried even when a name is stored.
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getString
                (ENDPOINT_NAME, OxygenClient.getInstance().getDeviceInfo().getDeviceName());
    }

    protected final void setEndpointName(String value)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putString(ENDPOINT_NAME, value).apply();
    }

    protected final long getServiceId()
    {
        // Returns 0 when nothing is stored, so an unset id cannot be told apart from a stored 0;
        // the other long getters behave the same way.
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getLong(SERVICE_ID, 0);
    }

    protected final void setServiceId(long value)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putLong(SERVICE_ID, value).apply();
    }

    protected final long getDeviceFolder()
    {
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getLong(DEVICE_FOLDER, 0);
    }

    protected final void setDeviceFolder(long value)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putLong(DEVICE_FOLDER, value).apply();
    }

    protected final long getContactFolder()
    {
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getLong(CONTACT_FOLDER, 0);
    }

    protected final void setContactFolder(long value)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putLong(CONTACT_FOLDER, value).apply();
    }

    protected final String getAccessToken()
    {
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getString(ACCESS_TOKEN, "");
    }

    protected final void setAccessToken(String token)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putString(ACCESS_TOKEN, token).apply();
    }

    protected final boolean isLastBackupFailed()
    {
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getBoolean(LAST_BACKUP_FAILED, false);
    }

    protected final void setLastBackupFailed(boolean value)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putBoolean(LAST_BACKUP_FAILED, value).apply();
    }

    protected final void setLastBackupTime(long timeStamp)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putLong(LAST_BACKUP_TIME, timeStamp).apply();
    }

    protected final long getLastBackupTime()
    {
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getLong(LAST_BACKUP_TIME, 0);
    }

    /**
     * After clear, every getter returns its missing-key default until set again.
     */
    protected final void clearPreferences()
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit().clear().apply();
    }

    protected final long getLastSyncFilelistTime()
    {
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getLong
                (LAST_SYNC_FILELIST_TIME, 0);
    }

    protected final void setLastSyncFilelistTime(long time)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putLong(LAST_SYNC_FILELIST_TIME, time).apply();
    }

    protected final void setLastRemindBackupTime(long time)
    {
        context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).edit()
                .putLong(LAST_REMIND_BACKUP_TIME, time).apply();
    }

    protected final long getLastRemindBackupTime()
    {
        return context.getSharedPreferences(BACKUP_PREF_DOMAIN, Context.MODE_PRIVATE).getLong
                (LAST_REMIND_BACKUP_TIME, 0);
    }
}
