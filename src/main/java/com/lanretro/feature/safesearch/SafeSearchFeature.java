/*
 * Connects the search feature to the host framework and keeps its pieces in step with the license
 * status from SafeSearchFactory. That status is 0 for enabled, 1 for disabled and 2 for hidden,
 * and it decides which fragments are offered, how a shortcut is handled, whether the widget
 * component is enabled and whether an app shortcut is built. onCreate registers a receiver for the
 * config-changed and clear-data actions, syncs the widget state, restores the search bar promo if
 * one was added, and builds the setup state. onDestroy reverses the receiver registration and, on
 * Android O and later, deletes the notification channel. getSafeSearchSetup returns null until
 * onCreate has run.
 */
package com.lanretro.feature.safesearch;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v4.content.LocalBroadcastManager;

import com.lanretro.feature.psl.CheckResult;
import com.lanretro.featurelib.App;
import com.lanretro.featurelib.Feature;
import com.lanretro.featurelib.FragmentInfo;
import com.lanretro.featurelib.FragmentInfoBuilder;
import com.pritario.feature.safesearch.SafeSearchAppWidgetProvider;
import com.lanretro.symlog.SymLogger;

import java.util.List;

/**
 * Feature class for SafeSearch feature
 */
public class SafeSearchFeature extends Feature {

    /**
     * The concatenation yields "intent.action.SAFE_SEARCH_UI_REFRESH"; package-private so other
     * classes in this package can match the action sent by sendBroadcastForUIRefresh.
     */
    static final String INTENT_SAFE_SEARCH_UI_REFRESH = ("intent" + ".action" + ".SAFE_SEARCH_UI_REFRESH");
    private static final String TAG = "SafeSearchFeature"; //$NON-NLS-1$
    /**
     * Order values passed to FragmentInfoBuilder.setOrder for the entry fragment (11) and the help
     * fragment (800).
     */
    private static final int ENTRY_FRAGMENT_PRIORITY = 11;
    private static final int HELP_UI_FRAGMENT_PRIORITY = 800;
    /**
     * Created with this feature at construction, registered in onCreate and set to null in
     * onDestroy, so a second onDestroy skips unregistering.
     */
    private BroadcastReceiver mPSLBroadcastReceiver = new PslConfigReceiver(this);

    /**
     * Assigned at the end of onCreate; null before that.
     */
    private SafeSearchSetupState mSafeSearchSetup;


    /**
     * @param context ApplicationContext
     */
    public SafeSearchFeature(@android.support.annotation.NonNull final Context context) {
        super(context);
    }

    /**
     * Creates Safe Search feature object.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        SymLogger.debug(TAG, "creating safe search feature");

        // Create the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Notification channels exist only from Android O, so channel creation is limited to
            // API 26 and later; the factory calls' return values are not used.
            SafeSearchFactory.getInstance();
            SafeSearchFactory.createSessionHelper();
            ShortcutChannelHelper.createChannel(mContext);
        }


        final IntentFilter filter = new IntentFilter();
        filter.addAction("psl.intent.action.FEATURE_CONFIG_CHANGED");
        filter.addAction("psl.intent.action.CLEAR_ALL_DATA");

        //Registering the broadcast receiver
        SafeSearchFactory.getInstance();
        // The receiver is registered through the factory-made registrar with the two actions added
        // just above.
        SafeSearchFactory.createBroadcastRegistrar(mContext).registerReceiver(mPSLBroadcastReceiver, filter);
        // Runs on every creation, so a license change since the last run is reflected in the
        // widget's enabled state.
        updateWidgetComponent();

        SafeSearchFactory.getInstance();
        // Re-adds the search bar only when the promo helper reports it was added before.
        if (SafeSearchFactory.createPromoViewHelper(mContext).isSearchbarAdded()) {
            SymLogger.debug(TAG, "Restore Searchbar Notification");
            SafeSearchFactory.getInstance();
            SafeSearchFactory.createPromoInstaller();
            PromoInstaller.addSearchBar(mContext);
        }

        SafeSearchFactory.getInstance();
        mSafeSearchSetup = SafeSearchFactory.createSetupState(mContext);
    }

    /**
     * Declare teardown in onDestroy method
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mPSLBroadcastReceiver != null) {
            // Unregister receiver
            LocalBroadcastManager.getInstance(mContext)
                    .unregisterReceiver(mPSLBroadcastReceiver);
            mPSLBroadcastReceiver = null;
        }

        // Delete the notification channel
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            SafeSearchFactory.getInstance();
            SafeSearchFactory.createSessionHelper();
            ShortcutChannelHelper.deleteChannel(mContext);
        }
    }

    /**
     * Tells whether the feature offers a fragment of the given type; none while the feature
     * is hidden.
     *
     * @param fragType Type of fragment
     * @return true if feature fragment info is available false otherwise.
     */
    @Override
    @SuppressLint("SwitchIntDef")
    public boolean hasFragmentInfo(final int fragType) {
        // Starts true; a hidden status clears it, then the switch clears it for any type other
        // than 10 or 5. Example: status 1 with type 5 gives true, while status 2 with type 5 gives
        // false.
        boolean hasFragInfo = true;
        SafeSearchFactory.getInstance();
        CheckResult license = SafeSearchFactory.getSafeSearchLicense(mContext);
        // status 2: feature hidden
        if (2 == license.getStatus()) {
            hasFragInfo = false;
            SymLogger.debug(TAG, "Feature Hidden");
        }

        switch (fragType) {
            case 10:
            case 5:
                break;
            default:
                hasFragInfo = false;
                break;
        }
        return hasFragInfo;
    }

    /**
     * Returns the fragment info
     *
     * @param fragType specific to main or help fragment
     * @param listInfo the list which will contain fragmentInfo object
     * @return true if the fragment info was added
     */
    @Override
    @SuppressLint("SwitchIntDef")
    public boolean getFragmentInfo(final int fragType,
            @NonNull final List<FragmentInfo> listInfo) {
        boolean status = true;
        // Reuses hasFragmentInfo for both the hidden check and the type check, so the switch below
        // only runs for types 10 and 5.
        if (!hasFragmentInfo(fragType)) {
            status = false;
        } else {
            switch (fragType) {
                // help fragment
                case 10:
                    // The result is whatever listInfo.add returns for the single help entry,
                    // ordered 800.
                    status = listInfo.add(
                            new FragmentInfoBuilder(HelpUISafeSearchFragment.class.getName())
                                    .setOrder(HELP_UI_FRAGMENT_PRIORITY).build());
                    break;
                // main fragment
                case 5:
                    // The main entry fragment is ordered 11, ahead of the help fragment's 800.
                    status = listInfo.add(
                            new FragmentInfoBuilder(SafeSearchEntryFragment.class.getName())
                                    .setOrder(ENTRY_FRAGMENT_PRIORITY).build());
                    break;
                default:
                    status = false;
                    break;
            }
        }
        return status;
    }

    /**
     * Handles a feature shortcut
     *
     * @param shortcutUri from the caller
     * @return success status of the shortcut
     */
    @Override
    public boolean handleShortcut(@NonNull final Uri shortcutUri) {
        SafeSearchFactory.getInstance();
        CheckResult srchLicense = SafeSearchFactory.getSafeSearchLicense(mContext);
        int featureStatus = srchLicense.getStatus();

        // status 2: hidden, status 1: disabled
        if (2 == featureStatus) {
            SymLogger.debug(TAG, "Cannot process feature shortcut since feature is hidden");
            return false;
        } else if (1 == featureStatus) {
            SymLogger.debug(TAG, "Redirecting feature shortcut to get norton since "
                    + "feature is disabled");
            // On a disabled status the host app's fragment is opened instead.
            // FLAG_ACTIVITY_NEW_TASK is needed because startActivity is called on a Context that
            // need not be an Activity.
            App nortonApp = App.fromContext(mContext);
            mContext.startActivity(nortonApp.createFragmentIntent("#SafeSearch #Shortcut")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            return true;
        }

        // Reached for status 0 and for any status other than 1 or 2; ShortcutFactory turns the URI
        // into the intent that is launched.
        ShortcutFactory shortcutFactory = new ShortcutFactory(mContext.getApplicationContext());
        Intent it = shortcutFactory.createIntentForUri(shortcutUri);
        mContext.startActivity(it);
        return true;
    }

    /**
     * Enables or disables the widget based on the feature status.
     */
    final void updateWidgetComponent() {
        ComponentName componentName = new ComponentName(mContext,
                SafeSearchAppWidgetProvider.class);
        SafeSearchFactory.getInstance();
        CheckResult safeSearchLicense = SafeSearchFactory.getSafeSearchLicense(mContext);
        int featureStatus = safeSearchLicense.getStatus();
        int state;
        // status 0: feature enabled
        if (0 == featureStatus) {
            state = PackageManager.COMPONENT_ENABLED_STATE_ENABLED;
        } else {
            state = PackageManager.COMPONENT_ENABLED_STATE_DISABLED;
        }

        // DONT_KILL_APP keeps the app process running while the component's state changes.
        mContext.getPackageManager().setComponentEnabledSetting(componentName, state,
                PackageManager.DONT_KILL_APP);
    }

    /**
     * @return the safe search setup
     */
    public SafeSearchSetupState getSafeSearchSetup() {
        return mSafeSearchSetup;
    }

    /**
     * Returns null unless the status is 0; otherwise it returns the ShortcutInfo built by
     * ShortcutFactory.
     */
    @Override
    public ShortcutInfo getAppShortcutInfo() {
        ShortcutInfo shortcutInfo = null;
        SafeSearchFactory.getInstance();
        CheckResult searchLicense = SafeSearchFactory.getSafeSearchLicense(mContext);
        if (0 != searchLicense.getStatus()) {
            SymLogger.debug(TAG, "safe search feature is disabled or hidden");
        } else {
            ShortcutFactory f = new ShortcutFactory(mContext);
            shortcutInfo = f.createShortcut();
        }
        return shortcutInfo;
    }

    /**
     * Sends a local broadcast asking the UI to refresh.
     */
    final void sendBroadcastForUIRefresh() {
        SymLogger.debug(TAG, "Refresh UI");
        // A local broadcast is delivered only inside this app's process.
        Intent intent = new Intent(INTENT_SAFE_SEARCH_UI_REFRESH);
        LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
    }

}
