/*
 * Central point that builds or fetches the backup feature's collaborators. Most methods are static
 * and return a new object on every call. OxygenClient, the BackupFeature and the notification
 * service are fetched rather than built. getInstance lazily creates one shared factory, but
 * callers still reach the static methods through it or through the class.
 */
package com.lanretro.feature.backup;

import android.app.NotificationManager;
import android.content.Context;
import android.support.annotation.NonNull;

import com.lanretro.crossappsso.SsoAccountManager;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.psl.ActionHub;
import com.lanretro.feature.psl.CheckResult;
import com.lanretro.feature.psl.LoginState;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.util.LocalBroadcaster;

public class BackupFactory {
    /**
     * Created by the first getInstance call and kept for the life of the process.
     */
    private static BackupFactory instance;

    /**
     * The outer check skips the lock once the factory exists. The inner check, made under the
     * lock, stops two racing threads from each creating one.
     */
    static BackupFactory getInstance() {
        if (instance == null) {
            synchronized(BackupFactory.class) {
                if (instance == null) {
                    instance = new BackupFactory();
                }
            }
        }

        return instance;
    }

    protected static PermissionUtils createPermissionUtils() {
        return new PermissionUtils();
    }

    /**
     * Returns OxygenClient's shared instance instead of building a new client.
     */
    protected static OxygenClient createOxygenClient() {
        return OxygenClient.getInstance();
    }

    /**
     * Finds the BackupFeature registered on the App for this context and asks it for the status
     * under the license key.
     */
    protected static CheckResult getLicenseStatus(Context context) {
        return getBackupFeature(context)
                .getFeatureStatus("backup_license_id");
    }

    protected static BackupFeature getBackupFeature(@NonNull Context context) {
        // App.fromContext resolves the App from the context, and getFeature looks up the
        // BackupFeature registered on it.
        return App.fromContext(context).getFeature(BackupFeature.class);
    }

    protected static BackupSchedulePrefs createSchedulePrefs(@NonNull Context context) {
        return new BackupSchedulePrefs(context);
    }

    protected static BackupOperationManager createOperationManager(@NonNull Context context,
                                                                   @NonNull BackupTaskListener mainActivity) {
        return new BackupOperationManager(context, mainActivity);
    }

    /**
     * Each call adds one holder of the shared connection, so each must be matched by one
     * BackupDatabase.close.
     */
    protected static BackupDatabase createDatabase(@NonNull Context context, boolean isForceInitialize) {
        return new BackupDatabase(context, isForceInitialize);
    }

    protected static BackupPreferences createPreferences(@NonNull Context context) {
        return new BackupPreferences(context);
    }

    protected static BackupNotifier createNotifier(Context context) {
        return new BackupNotifier(context);
    }

    /**
     * Builds a new PslInitializer on each call and reads the login state from the product info it
     * creates.
     */
    protected static LoginState getLoginState() {
        PslInitializer initializer = new PslInitializer();
        return initializer.createProductInfo().getLoginState();
    }

    /**
     * Also builds a new initializer on every call, so each call gets the hub that a fresh
     * initializer creates.
     */
    protected static ActionHub getActionHub() {
        PslInitializer initializer = new PslInitializer();
        return initializer.createActionHub();
    }

    protected static BackupEntryPresenter createEntryPresenter(BackupEntryFragment fragment) {
        return new BackupEntryPresenter(fragment);
    }

    protected static BackupSignInController createSignInController(BackupSignInFragment fragment) {
        return new BackupSignInController(fragment);
    }

    protected static BackupLoaderController createLoaderController(BackupMainFragment fragment) {
        return new BackupLoaderController(fragment);
    }

    protected static BackupHttpClient createHttpClient(String userAgent, String serialNumber) {
        return new BackupHttpClient(userAgent, serialNumber);
    }

    protected static BackupApiClient createApiClient(String baseUrl, BackupHttpClient httpClient) {
        return new BackupApiClient(baseUrl, httpClient);
    }

    protected static BackupServiceClient createServiceClient(String baseUrl, BackupHttpClient httpClient) {
        return new BackupServiceClient(baseUrl, httpClient);
    }

    protected static LocalBroadcaster createLocalBroadcaster(Context context) {
        return new LocalBroadcaster(context);
    }

    protected static BackupAlarmManager createAlarmManager(Context context) {
        return new BackupAlarmManager(context);
    }

    protected static SsoAccountManager createAccountManager(Context context) {
        return new SsoAccountManager(context);
    }

    /**
     * "notification" is the value of Context.NOTIFICATION_SERVICE, so the cast to
     * NotificationManager holds.
     */
    protected static NotificationManager getNotificationManager(Context context) {
        return (NotificationManager) context.getSystemService("notification");
    }
}
