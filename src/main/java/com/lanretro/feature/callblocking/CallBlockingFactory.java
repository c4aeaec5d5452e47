/*
 * Builds the objects Call Blocking needs from one place: local stores and loaders, background
 * tasks, reputation lookups, listeners, overlay and dialog helpers, platform system services,
 * license checks, a "call blocked" notification and an intent that opens a removal dialog. Every
 * create method returns a new object on each call. The get methods return a platform system
 * service or a library singleton, or they look something up through the App found from a Context.
 * The one piece of instance state is a lazily built DeviceLocator, reached through the eagerly
 * created instance that getInstance returns.
 */
package com.lanretro.feature.callblocking;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.AudioManager;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.Loader;
import android.telecom.TelecomManager;
import android.telephony.TelephonyManager;

import com.lanretro.feature.callblocking.data.source.local.BlockHistoryLoader;
import com.lanretro.feature.callblocking.data.source.local.BlockHistoryRepository;
import com.lanretro.feature.callblocking.data.source.local.BlockListRepository;
import com.lanretro.feature.callblocking.data.source.local.BlockedNumberLocalSource;
import com.lanretro.feature.callblocking.data.source.local.CallBlockingDatabaseHelper;
import com.lanretro.feature.callblocking.data.source.local.ContactsLocalSource;
import com.lanretro.feature.callblocking.data.source.local.NumberListLoader;
import com.lanretro.feature.callblocking.data.source.local.PatternLocalSource;
import com.lanretro.feature.callblocking.dialog.display.DialogDisplayHelper;
import com.lanretro.feature.callblocking.dialog.display.PatternUtils;
import com.lanretro.feature.callblocking.overlay.Overlay;
import com.lanretro.feature.callblocking.service.BlockHistoryLoadTask;
import com.lanretro.feature.callblocking.service.BlockHistoryTelemetry;
import com.lanretro.feature.callblocking.service.CallBlockingPhoneStateListener;
import com.lanretro.feature.callblocking.service.LoaderContentObserver;
import com.lanretro.feature.callblocking.service.RingerModeHelper;
import com.lanretro.feature.callblocking.service.reputation.NumberReputationLookup;
import com.lanretro.feature.callblocking.service.reputation.ReputationCallback;
import com.lanretro.feature.callblocking.service.reputation.ReputationJob;
import com.lanretro.feature.callblocking.service.reputation.ReputationStub;
import com.lanretro.feature.callblocking.sync.CallBlockingOxygenDatastore;
import com.lanretro.feature.callblocking.util.BlockListWriter;
import com.lanretro.feature.callblocking.util.CallBlockingSettings;
import com.lanretro.feature.callblocking.tasks.BatchActionTask;
import com.lanretro.feature.callblocking.tasks.ListenerTask;
import com.lanretro.feature.callblocking.tasks.NumberLookupTask;
import com.lanretro.feature.oxygenclient.OxygenClient;
import com.lanretro.feature.psl.ActionHub;
import com.lanretro.feature.psl.LoginState;
import com.lanretro.feature.psl.PslInitializer;
import com.lanretro.feature.threatscanner.ThreatScanner;
import com.lanretro.featurelib.App;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeAnalytics;
import com.lanretro.mobilesecuritysdk.analytics.adobe.AdobeEventBuilder;
import com.lanretro.mobilesecuritysdk.permission.PermissionUtils;
import com.lanretro.oxygen.OxygenSession;
import com.lanretro.oxygen.PersistentDataStore;
import com.lanretro.oxygen.UserWrapper;
import com.lanretro.oxygen.util.DeviceLocator;
import com.lanretro.oxygen.rest.accounts.messages.Accounts$User;
import com.lanretro.ping.PingEngine;
import com.lanretro.util.LocalBroadcaster;


/**
 * Handles making of dependencies for Call Blocking.
 */
public final class CallBlockingFactory {

    /**
     * The single shared instance. It is needed only for getCachedOxygenFactory, because every
     * other member is static.
     */
    private static CallBlockingFactory sInstance;

    static {
        // Created in a static initializer, so the instance exists once the class has loaded and
        // getInstance never returns null.
        sInstance = new CallBlockingFactory();
    }

    public static CallBlockingFactory getInstance() {
        return sInstance;
    }

    /**
     * Each factory below forwards its arguments to a constructor and keeps no reference, so two
     * calls give two independent objects.
     */
    public static NumberAddHandler createAddNumberHandler(Context context) {
        return new NumberAddHandler(context);
    }

    public static BatchActionTask createBatchAction() {
        return new BatchActionTask();
    }

    public static UserWrapper createUserSession(Accounts$User currentUser,
                                                OxygenSession session,
                                                String tag,
                                                String[] env) {
        return new UserWrapper(currentUser, session, null, env);
    }

    public static PermissionUtils createPermissionChecker() {
        return new PermissionUtils();
    }

    public static BlockHistoryRepository createBlockedNumberStore(@NonNull Context context) {
        return new BlockHistoryRepository(context);
    }

    public static BlockListRepository createWhitelistStore(@NonNull Context context) {
        return new BlockListRepository(context);
    }

    public static ContactsLocalSource createSettingsStore(@NonNull Context context) {
        return new ContactsLocalSource(context);
    }

    public static PatternLocalSource createHistoryStore(@NonNull Context context) {
        return new PatternLocalSource(context);
    }

    public static CallBlockingDatabaseHelper createRuleStore(@NonNull Context context) {
        return new CallBlockingDatabaseHelper(context);
    }

    public static BlockHistoryLoader createCallLogStore(@NonNull Context context) {
        return new BlockHistoryLoader(context);
    }

    /**
     * This method and createSettings each build their own CallBlockingSettings, so the two results
     * are separate objects that share no instance state.
     */
    public static CallBlockingSettings createCallStateTracker() {
        return new CallBlockingSettings();
    }

    public static CallBlockingSettings createSettings() {
        return new CallBlockingSettings();
    }

    public static BlockListWriter createSyncTask() {
        return new BlockListWriter();
    }

    public static NumberListLoader createPrefixStore(@NonNull Context context) {
        return new NumberListLoader(context);
    }

    public static PingEngine getPingClient() {
        return PingEngine.getInstance();
    }

    public static NumberLookupTask createFeatureSettings(@NonNull Context context) {
        return new NumberLookupTask(context);
    }

    public static AudioManager getAudioManager(@NonNull Context context) {
        return (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public static RingerModeHelper createCallBlockingService(@NonNull Context context) {
        return new RingerModeHelper(context);
    }

    public static DialogDisplayHelper createDialogController(@NonNull Context context) {
        return new DialogDisplayHelper(context);
    }

    public static LoaderContentObserver createCallLogLoader(@NonNull Handler scheduler,
                                                            @NonNull Loader<Cursor> loader) {
        return new LoaderContentObserver(scheduler, loader);
    }

    public static ListenerTask createCallBlockingListener() {
        return new ListenerTask();
    }

    public static BlockHistoryTelemetry createServiceHelper(@NonNull Context context) {
        return new BlockHistoryTelemetry(context);
    }

    /**
     * Resolves the feature through the App tied to the context on every call; nothing is cached
     * here.
     */
    public static CallBlockingFeature getCallBlockingFeature(@NonNull Context context) {
        return App.fromContext(context).getFeature(CallBlockingFeature.class);
    }

    public static int getCallBlockingLicenseStatus(@NonNull Context context) {
        // Reads the status of the "call_blocking_license_id" entry as an int.
        // getSpamScamLicenseStatus does the same for the spam/scam entry.
        return getCallBlockingFeature(context).getFeatureStatus(
                "call_blocking_license_id").getStatus();
    }

    public static int getSpamScamLicenseStatus(@NonNull Context context) {
        return getCallBlockingFeature(context).getFeatureStatus(
                "spam_scam_license_id").getStatus();
    }

    public static BlockedNumberLocalSource createLocalStateStore(@NonNull Context context) {
        return new BlockedNumberLocalSource(context);
    }

    public static TelephonyManager getTelephonyManager(@NonNull Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    @TargetApi(28)
    public static TelecomManager getTelecomManager(@NonNull Context context) {
        return (TelecomManager) context.getSystemService(Context.TELECOM_SERVICE);
    }

    public static AdobeEventBuilder createAdobeAnalytics() {
        new AdobeAnalytics();
        return new AdobeEventBuilder();
    }

    public static ThreatScanner getThreatScanner() {
        return ThreatScanner.getInstance();
    }

    public static NumberReputationLookup createCallStateCallback() {
        return new NumberReputationLookup();
    }

    public static ReputationJob createCallBlockingAction(
            @NonNull ReputationCallback callback) {
        return new ReputationJob(callback);
    }

    public static CallBlockingPhoneStateListener createServiceBinder(@NonNull Context context) {
        return new CallBlockingPhoneStateListener(context);
    }

    public static Overlay createOverlay(@NonNull Context context) {
        return new Overlay(context);
    }

    public static PatternUtils createDialogOption() {
        return new PatternUtils();
    }

    public static ReputationStub createServiceOption() {
        return new ReputationStub();
    }

    /**
     * Returns a copy, so callers can change locale or other fields without touching the
     * Configuration held by the context's Resources.
     */
    public static Configuration copyConfiguration(@NonNull Context context) {
        return new Configuration(context.getResources().getConfiguration());
    }

    /**
     * Returns the current PSL login state.
     * @return PSL login state
     */
    public static LoginState getLoginState() {
        // Builds a new PslInitializer on each call and asks its helper for the login state, so
        // each call reads the state at that moment rather than a stored value.
        return new PslInitializer().createFiHelper().getLoginState();
    }

    public static ActionHub getActionHub() {
        // A new PslInitializer is also built here, so each call gets its ActionHub from a fresh
        // initializer.
        return new PslInitializer().createActionHub();
    }

    /**
     * Create a persistent data store for Oxygen
     */
    @NonNull
    public static OxygenSession createOxygenSession(@NonNull Context context) {
        OxygenSession datastore = new PersistentDataStore(context);
        // clearAll runs on the new store before it is returned, on every call, so the session
        // handed back starts from whatever state clearAll leaves.
        datastore.clearAll();
        return datastore;
    }

    /**
     * Lazily created and then reused by getCachedOxygenFactory. It is the only per-instance field.
     */
    private DeviceLocator oxygenFactory;

    public final DeviceLocator getCachedOxygenFactory(@NonNull Context context) {
        // Only the first call's context builds the DeviceLocator. Later calls return that same
        // object and ignore their context argument.
        if (oxygenFactory == null) {
            oxygenFactory = new DeviceLocator(context);
        }

        return oxygenFactory;
    }

    @NonNull
    public static LocalBroadcaster createPreferenceHelper(Context context) {
        return new LocalBroadcaster(context);
    }

    public static CallBlockingOxygenDatastore getDatastore() {
        return CallBlockingOxygenDatastore.getInstance();
    }

    public static OxygenClient getOxygenClient() {
        return OxygenClient.getInstance();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static NotificationManager getNotificationManager(@NonNull Context context) {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    public static Notification createCallBlockedNotification(Context context,
                                                             Intent intent) {

        // Request code 0 with FLAG_UPDATE_CURRENT means a later call with a matching intent (same
        // action, data and component) reuses the existing PendingIntent and replaces its extras,
        // so the notification always opens with the newest extras.
        PendingIntent pendingIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // The channel id picks the low-priority channel. On Android 8.0 and later a channel with
        // this id must already be registered, or the system will not show the notification.
        NotificationCompat.Builder builder =
                new NotificationCompat
                        .Builder(context, "com.lanretro.mobilesecuritysdk.notification.channel.priority.low");

        // Auto-cancel removes the notification once tapped. PRIORITY_LOW sets importance only on
        // versions before channels existed. The ticker and the title use the same string. The
        // BigTextStyle repeats the content text so the full message is shown when expanded. The
        // large icon is decoded from resources again on each call.
        builder.setContentIntent(pendingIntent)
                .setSmallIcon(DrawableIds.notificationSmallIcon)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(context, ColorIds.notificationColor))
                .setTicker(context.getString(StringIds.notificationTitle))
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentTitle(context.getString(StringIds.notificationTitle))
                .setContentText(context.getString(StringIds.notificationText))
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(),
                        DrawableIds.notificationLargeIcon))
                .setStyle(new NotificationCompat.BigTextStyle().bigText(
                        context.getResources().getString(StringIds.notificationText)));

        // Only builds the Notification; posting it through NotificationManager is up to the
        // caller.
        return builder.build();

    }

    public static Intent createRemovalDialogIntent(Context context) {
        // Targets the app's main activity class as supplied by App, so the intent opens the app's
        // own entry screen.
        Intent intent = new Intent(context, App.fromContext(context).getMainActivityClass());
        intent.setAction("mobileSecuritySdk.intent.action.GO_TO_FRAGMENT");
        // The action and the integer fragment type of 6 are read together by whatever handles
        // GO_TO_FRAGMENT, and the boolean extra set to true asks for the Call Blocking removal
        // dialog there.
        intent.putExtra(
                "mobileSecuritySdk.intent.extra.FRAGMENT_TYPE", 6);
        intent.putExtra("com.lanretro.feature.callblocking.intent.extra.SHOULD_SHOW_CB_REMOVAL_DIALOG", true);
        return intent;
    }

    public static BlockHistoryLoadTask createPreferenceService(
            @NonNull Context context, @NonNull SharedPreferences prefs) {
        return new BlockHistoryLoadTask(context, prefs);
    }
}
