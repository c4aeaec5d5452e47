/*
 * Wires the anti-theft feature into the host app's lifecycle, fragment slots and shortcuts.
 * onCreate registers the SIM-card lock list listener and a clear-data broadcast receiver, sets up
 * notification channels on Android O and later, migrates legacy settings once, and then starts the
 * controller; onDestroy stops the controller and undoes each registration. Fragment and shortcut
 * requests are gated by a status from the status provider: 2 hides the feature, 1 redirects
 * shortcuts to a fragment intent, and only 0 allows the dashboard card. getFragmentInfo calls
 * hasFragmentInfo first, so both switches must stay in step when a type is added.
 */
package com.lanretro.feature.antitheft;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.support.annotation.NonNull;
import android.support.annotation.VisibleForTesting;

import com.lanretro.feature.blacklist.BlackListListener;
import com.lanretro.feature.blacklist.SimCardLockBlackListManager;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.CardPreferenceStore;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.lanretro.symlog.SymLogger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class AntiTheftFeature extends Feature {

    private final String TAG = "AntiTheftFeature";

    static final String PREF_NAME = "AntiTheft";
    /**
     * Order values passed to setOrder in getFragmentInfo: device security 1, settings 20, report
     * card 40, help 900.
     */
    private static final int REPORT_CARD_FRAGMENT_PRIORITY = 40;
    private static final int DEVICE_SECURITY_FRAGMENT_PRIORITY = 1;
    private static final int SETTINGS_UI_FRAGMENT_PRIORITY = 20;
    private static final int HELP_UI_FRAGMENT_PRIORITY = 900;

    public static final String ACTION_SIMCARD_UPDATE = "action_sim_card_update";
    public static final String BLOCK_VALUE = "device_blocked";
    @VisibleForTesting
    protected BlackListListener mBlackListCallback = new SimUpdateListener(this);
    /**
     * Set only in registerConfigChangeListener and cleared in unregisterConfigChangeListener, so
     * it is non-null between onCreate and onDestroy.
     */
    BroadcastReceiver mConfigChangeReceiver;
    private boolean mIsDeviceWakingUp;

    public AntiTheftFeature(@NonNull Context context) {
        super(context);
    }

    protected void registerSimCardLockBlackListListener() {
        SimCardLockBlackListManager.loadSimCardLockList(mContext);
        SimCardLockBlackListManager.addListener(mBlackListCallback);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        registerSimCardLockBlackListListener();
        registerConfigChangeListener();

        // Notification channels exist only from API 26 (O); they are created and then refreshed
        // here, and onDestroy deletes them under the same check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AntiTheftServices.getProvider();
            AntiTheftServices.getChannelManager(mContext).createChannels();
            AntiTheftServices.getProvider();
            AntiTheftServices.getChannelManager(mContext).refreshChannels();
        }

        // Move settings from the default preferences into the RemoteWipeAndLock preferences
        Context context = mContext;
        // settings_version defaults to 0, so an install that never stored it runs the loop once,
        // while a stored 1 or higher skips it. A stored -1 takes two passes: the first (version 0)
        // does nothing, and the second runs the version-1 step.
        int version = context.getSharedPreferences("RemoteWipeAndLock", Context.MODE_PRIVATE).getInt("settings_version", 0);
        while (version <= 0) {
            version++;
            SymLogger.debug("SettingsMigrationhelper",
                    "Migrating settings to version ".concat(String.valueOf(version)));
            // Version-1 step: each legacy key found in the default preferences is copied into
            // RemoteWipeAndLock and then removed from the default file, so a rerun finds nothing
            // left to move; the getX defaults are not reached because contains is checked first.
            if (version == 1) {
                SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                if (defaultSharedPreferences.contains("LongTimeLostMode")) {
                    RemoteWipePrefs.setLongTimeLostMode(context,
                            defaultSharedPreferences.getBoolean("LongTimeLostMode", false));
                    defaultSharedPreferences.edit().remove("LongTimeLostMode").apply();
                }
                if (defaultSharedPreferences.contains("LockTime")) {
                    RemoteWipePrefs.setLockTime(context, defaultSharedPreferences.getLong("LockTime", 0L));
                    defaultSharedPreferences.edit().remove("LockTime").apply();
                }
                if (defaultSharedPreferences.contains("UsingPortalPasscode")) {
                    RemoteWipePrefs.setUsingPortalPasscode(context,
                            defaultSharedPreferences.getBoolean("UsingPortalPasscode", false));
                    defaultSharedPreferences.edit().remove("UsingPortalPasscode").apply();
                }
                if (defaultSharedPreferences.contains("Locate_Frequency")) {
                    RemoteWipePrefs.setPeriodicLocatorFreq(context,
                            defaultSharedPreferences.getInt("Locate_Frequency", 86400));
                    defaultSharedPreferences.edit().remove("Locate_Frequency").apply();
                }
                if (defaultSharedPreferences.contains("sneak_peak_frequency")) {
                    RemoteWipePrefs.setSneakPeekFreq(context,
                            defaultSharedPreferences.getInt("sneak_peak_frequency", -1));
                    defaultSharedPreferences.edit().remove("sneak_peak_frequency").apply();
                }
                // The two sneak-peek interval keys are written directly into RemoteWipeAndLock
                // under new names (min_triggered_sneak_peek_interval,
                // min_scheduled_sneak_peek_interval) rather than through RemoteWipePrefs.
                if (defaultSharedPreferences.contains("sneak_peek_min_triggered_interval")) {
                    int interval = defaultSharedPreferences.getInt("sneak_peek_min_triggered_interval", -1);
                    context.getSharedPreferences("RemoteWipeAndLock", Context.MODE_PRIVATE).edit()
                            .putInt("min_triggered_sneak_peek_interval", interval).apply();
                    defaultSharedPreferences.edit().remove("sneak_peek_min_triggered_interval").apply();
                }
                if (defaultSharedPreferences.contains("sneak_peek_min_scheduled_interval")) {
                    int interval = defaultSharedPreferences.getInt("sneak_peek_min_scheduled_interval", -1);
                    context.getSharedPreferences("RemoteWipeAndLock", Context.MODE_PRIVATE).edit()
                            .putInt("min_scheduled_sneak_peek_interval", interval).apply();
                    defaultSharedPreferences.edit().remove("sneak_peek_min_scheduled_interval").apply();
                }
                if (defaultSharedPreferences.contains("REMOVED")) {
                    RemoteWipePrefs.setSimCardRemoved(context, defaultSharedPreferences.getBoolean("REMOVED", false));
                    defaultSharedPreferences.edit().remove("REMOVED").apply();
                }
                if (defaultSharedPreferences.contains("LastPeriodicLocate")) {
                    RemoteWipePrefs.setLastLocateTime(context,
                            defaultSharedPreferences.getLong("LastPeriodicLocate", 0L));
                    defaultSharedPreferences.edit().remove("LastPeriodicLocate").apply();
                }
                if (defaultSharedPreferences.contains("app_lock_notified_shown")) {
                    RemoteWipePrefs.setBoolean(context, "app_lock_notified_shown",
                            defaultSharedPreferences.getBoolean("app_lock_notified_shown", false));
                    defaultSharedPreferences.edit().remove("app_lock_notified_shown").apply();
                }
                if (defaultSharedPreferences.contains("BatteryDieUploadDate")) {
                    RemoteWipePrefs.setBatteryDeadDate(context,
                            defaultSharedPreferences.getString("BatteryDieUploadDate", ""));
                    defaultSharedPreferences.edit().remove("BatteryDieUploadDate").apply();
                }
                // The version is written last, so if this apply never happens, settings_version
                // stays below 1 and the next onCreate repeats the step for whatever keys remain.
                context.getSharedPreferences("RemoteWipeAndLock", Context.MODE_PRIVATE).edit().putInt("settings_version", version).apply();
            }
        }

        // The controller starts only after migration has finished; onDestroy stops it and then
        // unregisters its receiver.
        final AntiTheftController controller = AntiTheftServices.getProvider().getController(mContext);
        controller.start();
        controller.registerOxygenReceiver();
    }

    @Override
    public void onDestroy() {
        // Teardown runs roughly in reverse of onCreate: the controller first, then the SIM-card
        // listener, the clear-data receiver and, on O and later, the channels.
        super.onDestroy();
        final AntiTheftController controller = AntiTheftServices.getProvider().getController(mContext);
        controller.stop();
        controller.unregisterOxygenReceiver();
        SimCardLockBlackListManager.removeListener(mBlackListCallback);
        unregisterConfigChangeListener();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AntiTheftServices.getProvider();
            AntiTheftServices.getChannelManager(mContext).deleteChannels();
        }
    }

    /**
     * Status 2 hides the feature for every type, including types that would otherwise go to super.
     * Otherwise types 6, 3, 9 and 10 always answer true, and type 2 depends on
     * hasDashboardTopCards, which requires status 0.
     */
    @Override
    public boolean hasFragmentInfo(int type) {
        AntiTheftServices.getProvider();
        // status 2: feature hidden
        if (2 == AntiTheftServices.getStatusProvider(mContext)
                .getStatus()) {
            return false;
        }
        switch (type) {
            case 6: // device security
                return true;
            case 3: // report card summary
                return true;
            case 9: // settings
                return true;
            case 2: // dashboard top cards
                return hasDashboardTopCards();
            case 10: // help
                return true;
            default:
                return super.hasFragmentInfo(type);
        }
    }

    @Override
    public boolean getFragmentInfo(int type, @NonNull List<FragmentInfo> fragmentInfos) {

        // This guard keeps the method in step with hasFragmentInfo, so a hidden feature (status 2)
        // adds nothing and returns false.
        if (!hasFragmentInfo(type)) {
            return false;
        }

        switch (type) {
            case 2:
                // addAll returns false when getDashboardTopCards is empty, so a status-0 dashboard
                // whose card was already shown still reports false.
                return fragmentInfos.addAll(getDashboardTopCards());

            case 3:
                return fragmentInfos.add(
                        new FragmentInfoBuilder(AntiTheftReportCardFragment.class.getName())
                                .setOrder(REPORT_CARD_FRAGMENT_PRIORITY)
                                .build());

            case 6:
                return fragmentInfos.add(
                        new FragmentInfoBuilder(AntiTheftEntryFragment.class.getName())
                                .setOrder(DEVICE_SECURITY_FRAGMENT_PRIORITY)
                                .build());

            case 9:
                return fragmentInfos.add(
                        new FragmentInfoBuilder(AntiTheftSettingsFragment.class.getName())
                                .setOrder(SETTINGS_UI_FRAGMENT_PRIORITY)
                                .build());

            case 10:
                return fragmentInfos.add(
                        new FragmentInfoBuilder(AntitheftHelpFragment.class.getName())
                                .setOrder(HELP_UI_FRAGMENT_PRIORITY)
                                .build());

            // Reached only for types other than 2, 3, 6, 9 and 10 that super.hasFragmentInfo
            // accepted.
            default:
                SymLogger.debug(TAG, "invalid type passed to getFragmentInfo");
                return super.getFragmentInfo(type, fragmentInfos);
        }
    }

    /**
     * Status 2 refuses the shortcut with false. Status 1 opens a fragment intent tagged for the
     * shortcut instead of the target and still returns true. Any other status passes uri to
     * AntiTheftIntentFactory, which is built on the application context.
     */
    @Override
    public boolean handleShortcut(@NonNull Uri uri) {
        AntiTheftServices.getProvider();
        int status = AntiTheftServices.getStatusProvider(mContext).getStatus();
        if (2 == status) {
            SymLogger.debug(TAG, "Cannot process feature shortcut since feature is hidden");
            return false;
        }
        if (1 == status) {
            SymLogger.debug(TAG, "Redirecting feature shortcut to get norton since feature is disabled");
            mContext.startActivity(App.fromContext(mContext).createFragmentIntent("#AntiTheft #Shortcut"));
            return true;
        }

        mContext.startActivity(new AntiTheftIntentFactory(mContext.getApplicationContext())
            .createIntent(uri));
        return true;
    }

    private void registerConfigChangeListener() {
        IntentFilter filter = new IntentFilter();
        // ClearDataReceiver, given this feature, is registered for the clear-all-data action on
        // the broadcast manager from AntiTheftServices; unregisterConfigChangeListener must use
        // that same manager.
        filter.addAction("psl.intent.action.CLEAR_ALL_DATA");
        mConfigChangeReceiver = new ClearDataReceiver(this);
        SymLogger.debug(TAG, "Registering Local broadcast receiver for PSL.");
        AntiTheftServices.getProvider();
        AntiTheftServices.getBroadcastManager(mContext).registerReceiver(mConfigChangeReceiver, filter);
    }

    private void unregisterConfigChangeListener() {
        AntiTheftServices.getProvider();
        AntiTheftServices.getBroadcastManager(mContext).unregisterReceiver(mConfigChangeReceiver);
        mConfigChangeReceiver = null;
    }

    private boolean hasDashboardTopCards() {
        AntiTheftServices.getProvider();
        final int status = AntiTheftServices.getStatusProvider(mContext).getStatus();
        // Only status 0 allows dashboard top cards; statuses 1 and 2 both give false.
        return (0 == status);
    }

    private Collection<FragmentInfo> getDashboardTopCards() {
        List<FragmentInfo> fragmentInfos = new ArrayList<>();
        if (shouldShowAntiTheftCard()) {
            fragmentInfos.add(AntiTheftDashboardCard.createFragmentInfo(mContext));
        }
        return fragmentInfos;
    }

    /**
     * The card is shown when the controller is UNBOUND or security is not enabled, but only while
     * AntiTheftDashboardCard.updateContent has never stamped its timestamp. Example: bound, not
     * enabled and no timestamp gives (false || true) && true = true; once the timestamp exists,
     * neverShown is false and the card is never offered again.
     */
    private boolean shouldShowAntiTheftCard() {
        AntiTheftController controller = AntiTheftServices.getProvider().getController(mContext);
        AntiTheftController.UIStatus uiStatus = controller.getUIStatus();

        boolean needsActivation =  (uiStatus == AntiTheftController.UIStatus.UNBOUND);
        boolean neverShown = !(new CardPreferenceStore(mContext)).hasTimestamp(AntiTheftDashboardCard.class.getName());

        new AntiTheftServices();
        boolean atNotEnabled = !AntiTheftServices.getSecurityState(mContext).isEnabled();

        return (needsActivation || atNotEnabled) && neverShown;
    }

    AntiTheftController getController() {
        return AntiTheftServices.getProvider().getController(mContext);
    }

    /**
     * This is an in-memory flag that stays false until setDeviceWakingUp is called; it is not
     * persisted.
     */
    public boolean isDeviceWakingUp() {
        return mIsDeviceWakingUp;
    }

    public void setDeviceWakingUp(boolean isDeviceWakingUp) {
        mIsDeviceWakingUp = isDeviceWakingUp;
    }
}
