package com.lanretro.feature.backup;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.annotation.StringRes;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;

import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.symlog.SymLogger;

/**
 * This utility class is used to manage the Backup based notification work.
 * 1 - Manage the notification channel.
 * 2 - Show the backup reminder notification.
 * 3 - Show the backup warning notification.
 * 4 - Build the backup progress notification.
 * 5 - Cancel backup notification.
 */
public final class BackupNotifier {
    Context context;
    private PermissionUtils permissionChecker;

    /**
     * Constructor.
     */
    protected BackupNotifier(final Context context) {
        // The application context is kept so the notifier does not hold an activity alive.
        this.context = context.getApplicationContext();
        BackupFactory.getInstance();
        this.permissionChecker = BackupFactory.createPermissionUtils();
    }

    /**
     * Creates the channel only if absent, so repeated calls are harmless and the user's channel
     * settings are kept.
     */
    @RequiresApi(api = Build.VERSION_CODES.O)
    final void createNotificationChannel() {
        BackupFactory.getInstance();
        NotificationManager notificationManager =
                BackupFactory.getNotificationManager(this.context);

        if (notificationManager != null) {

            NotificationChannel channel = notificationManager
                    .getNotificationChannel("com.lanretro.feature.backup");
            if (channel == null) {
                String channelName = this.context.getString(BackupStrings.NOTIFICATION_TITLE);
                channel = new NotificationChannel(
                        "com.lanretro.feature.backup",
                        channelName,
                        NotificationManager.IMPORTANCE_LOW);
                channel
                        .setDescription(this.context.getString(BackupStrings.NOTIFICATION_DESCRIPTION));
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    final void deleteNotificationChannel() {
        BackupFactory.getInstance();
        NotificationManager notificationManager =
                BackupFactory.getNotificationManager(this.context);

        if (notificationManager != null) {
            NotificationChannel channel = notificationManager
                    .getNotificationChannel("com.lanretro.feature.backup");
            if (channel != null) {
                notificationManager
                        .deleteNotificationChannel("com.lanretro.feature.backup");
            }
        }
    }

    /**
     * Get pending intent when clicking notification contents.
     *
     * @return pending intent.
     */
    private PendingIntent createContentIntent() {
        Intent intent = new Intent(this.context, BackupMainActivity.class);
        intent.setAction("backup.intent.acton.OPEN_MAINUI");
        // FLAG_UPDATE_CURRENT with request code 0 reuses one PendingIntent and refreshes its
        // extras on each call.
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getActivity(this.context, 0, intent, flag);
    }

    /**
     * Get pending intent to handle notification dismiss event.
     *
     * @return pending intent.
     */
    private PendingIntent createDeleteIntent() {
        Intent intent = new Intent("backup.intent.action.CANCEL_NOTIFICATION");
        int flag = PendingIntent.FLAG_UPDATE_CURRENT;
        return PendingIntent.getBroadcast(this.context, 0, intent, flag);
    }

    /**
     * Checks to show a warn notification.
     * Searches the latest successful backup and latest reminder and checks to show a reminder.
     *
     * @param type is the schedule type of backup.
     */
    protected final void scheduleCheck(final BackupAlarmManager$ScheduleType type) {
        BackupPreferences preferences = new BackupPreferences(this.context);

        // get the last successful backup time.
        long lastSuccessfulBackupTime = preferences.getLastBackupTime();

        // get the current time.
        long currentTime = System.currentTimeMillis();

        // a backup time in the future is reset to now.
        if (lastSuccessfulBackupTime > currentTime) {
            lastSuccessfulBackupTime = currentTime;
            preferences.setLastBackupTime(lastSuccessfulBackupTime);
        }

        // 604800000 ms is 7 days; a backup within the past week means no reminder. 0 means never
        // backed up, which skips the check.
        if (lastSuccessfulBackupTime > 0) {
            long delta = currentTime - lastSuccessfulBackupTime;
            long delay = 604800000L;
            if (delta < delay) {
                return;
            }
        }

        // get the time when the reminder notification is shown with the last time.
        long lastOneRemindTime = preferences.getLastRemindBackupTime();
        // The first check only starts the reminder clock; the earliest reminder comes 7 days
        // later.
        if (lastOneRemindTime == 0) {
            preferences.setLastRemindBackupTime(currentTime);
            return;
        }

        // check the last reminder time with the time now
        long diff = currentTime - lastOneRemindTime;
        if (diff < 604800000L) {
            return;
        }

        // reminder needs to be shown
        NotificationWorkerThread worker = new NotificationWorkerThread();
        worker.start();
        worker.post(new NotificationTask(this, type, worker));
    }

    /**
     * Temporarily creates a dummy backup file with the content of current contacts.
     *
     * @return checksum of the contacts:
     * null if there is any error while creating or exporting the file.
     */
    final String createDummyBackupFile() {
        ContactFileBackup dummyBackupFile = new ContactFileBackup(this.context, "dummy_contact_backup_file");
        try {
            return dummyBackupFile
                    .exportContacts("dummy_contact_backup_file");
        } catch (BackupException e) {
            SymLogger
                    .error("BackupNotification",
                            "create dummy backup file failed" + e.getMessage());
        } finally {
            // Closed on both success and failure.
            dummyBackupFile.release();
        }
        return null;
    }

    /**
     * Creates new notification.
     */
    public final void showReminder() {
        NotificationCompat.BigTextStyle notificationStyles
                = new NotificationCompat.BigTextStyle().bigText(this.context.getString
                (BackupStrings.NOTIFICATION_REMINDER_MESSAGE,
                        this.context.getString(BackupStrings.SETTINGS_OPTIONS_GOOGLE_PLAY)));

        NotificationCompat.Builder builder = buildNotification(
                getText(BackupStrings.NOTIFICATION_REMINDER_TITLE),
                getText(BackupStrings.NOTIFICATION_REMINDER_TITLE),
                this.context.getString(BackupStrings.NOTIFICATION_REMINDER_MESSAGE,
                        this.context.getString(BackupStrings.SETTINGS_OPTIONS_GOOGLE_PLAY)),
                DashboardCard.NOTIFICATION_LARGE_ICON);

        //create a style for notification
        builder.setStyle(notificationStyles);

        // The "no thanks" action sends the same broadcast as dismissal, so both record the
        // reminder time.
        builder.addAction(DashboardCard.ACTION_NO_THANKS_ICON,
                this.context.getText(BackupStrings.NOTIFICATION_REMINDER_NO_THANKS),
                createDeleteIntent());

        builder.addAction(DashboardCard.ACTION_BACKUP_ICON,
                this.context.getText(BackupStrings.NOTIFICATION_REMINDER_BACKUP),
                createContentIntent());

        postNotification(builder);
    }

    /**
     * Base builder for setting the information of given notification.
     *
     * @param ticker  The ticker of the notification.
     * @param title   The title of the notification.
     * @param text    The text of the notification.
     * @param iconRes The resource id of the notification big icon.
     * @return notification builder.
     */
    final NotificationCompat.Builder buildNotification(final CharSequence ticker,
            final CharSequence title, final CharSequence text, int iconRes) {
        NotificationCompat.Builder builder
                = new NotificationCompat.Builder(this.context,
                "com.lanretro.feature.backup");
        builder
                .setColor(
                        ContextCompat.getColor(this.context, BackupColors.PRIMARY))
                .setContentIntent(createContentIntent())
                .setDeleteIntent(createDeleteIntent())
                .setSmallIcon(DashboardCard.SMALL_ICON)
                .setTicker(ticker)
                .setContentTitle(title)
                .setContentText(text)
                .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(), iconRes));
        return builder;
    }

    /**
     * Returns a built notification, for example for a foreground service, without posting it.
     */
    final Notification buildProgressNotification(final @StringRes int stringId) {
        NotificationCompat.Builder builder
                = new NotificationCompat.Builder(
                this.context,
                "com.lanretro.feature.backup");

        builder.setColor(ContextCompat.getColor(this.context, BackupColors.PRIMARY));

        builder
                .setSmallIcon(DashboardCard.SMALL_ICON)
                .setContentTitle(this.context.getString(BackupStrings.NOTIFICATION_PROGRESS_TITLE))
                .setContentText(this.context.getString(stringId))
                .setLargeIcon(BitmapFactory.decodeResource(this.context.getResources(),
                        DashboardCard.PROGRESS_LARGE_ICON));

        return builder.build();
    }

    /**
     * Posting the notification.
     */
    final void postNotification(final NotificationCompat.Builder builder) {
        BackupFactory.getInstance();
        NotificationManager notificationManager =
                BackupFactory.getNotificationManager(this.context);

        // Tag "Backup" and id 10000 make every post replace the previous backup notification;
        // cancelNotification uses the same pair. The manager is not null-checked here, unlike in
        // the other methods.
        notificationManager.notify(
                "Backup",
                10000,
                builder.build());
    }

    /**
     * Get a character sequence from a given resource.
     *
     * @param resId The resource identifier.
     * @return character sequence of the resource.
     */
    final CharSequence getText(final int resId) {
        return this.context.getText(resId);
    }

    /**
     * Dismiss the notification and stores the timestamp of it.
     */
    protected final void cancelNotification() {
        BackupFactory.getInstance();
        NotificationManager notificationManager =
                BackupFactory.getNotificationManager(this.context);

        if (notificationManager != null) {
            notificationManager.cancel("Backup",
                    10000);

            final long time = System.currentTimeMillis();

            // save the reminder timestamp since the user cleared this notification.
            BackupPreferences mPref = new BackupPreferences(this.context);

            // Restarts the 7-day reminder interval from the moment of dismissal.
            mPref.setLastRemindBackupTime(time);
        }
    }
}
